package com.dalrevex.dj.setting_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.dj.home_module.UnreadNewsFragment;
import com.dalrevex.dj.setting_module.binding.FragmentSettingBinding;
import com.dalrevex.dj.setting_module.customView.dialog.ClearMemoryDialog;
import com.dalrevex.dj.setting_module.customView.dialog.SignOutDialog;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.ApiServer;

/** The mine tab's settings page: the user, clear cache, check update, sign out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Called once before the test so the server exists before any screen is launched; the returned
     * server is not kept here.
     */
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void clearsChecksAndSignsOut() throws Exception {
        ApiServer server = TestApp.server();
        TestApp.signIn("dj_demo", "Demo1234");
        FragmentActivity main = TestApp.launchMain().get();
        TestApp.tapTab(main, 2);
        FragmentSettingBinding page = DataBindingUtil.getBinding(TestApp.fragment(main, UnreadNewsFragment.class).getView());
        TestApp.idle();
        // After idling, the page must show the user's name, the switch text and the version string
        // together; containsAll ignores their order and any other texts.
        assertTrue(TestApp.texts(page.getRoot()).containsAll(java.util.List.of("点睛演示", "开", "V1.0.0")));

        File cached = new File(main.getCacheDir(), "page.tmp");
        // createNewFile returns false if the file already exists, so this also proves the file was
        // made by this test.
        assertTrue(cached.createNewFile());
        page.itemThree.performClick();
        TestApp.tap(TestApp.dialog(main, ClearMemoryDialog.class), "确认");
        assertEquals("清除缓存成功", TestApp.toastOn(main));
        assertFalse(cached.exists());

        // Counts the earlier update checks first, since the server log is shared and may already
        // hold some; the wait below then needs one more, not an exact total.
        int checks = (int) server.calls().stream().filter(c -> c.path.equals("tool/getNewVersion")).count();
        page.itemTwo.performClick();
        TestApp.waitFor(() -> server.calls().stream().filter(c -> c.path.equals("tool/getNewVersion")).count() > checks);

        page.textView.performClick();
        TestApp.tap(TestApp.dialog(main, SignOutDialog.class), "确认");
        // Sign-out finishes asynchronously, so the test waits on the visibility change instead of
        // asserting at once.
        TestApp.waitFor(() -> page.textView.getVisibility() != View.VISIBLE);
    }
}

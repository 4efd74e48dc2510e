package com.dalrevex.dj.setting_module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.dj.business_api.room.DBManager;
import com.dalrevex.dj.business_api.view.SwitchView;
import com.dalrevex.dj.home_module.UnreadNewsFragment;
import com.dalrevex.dj.setting_module.binding.FragmentSettingBinding;
import com.dalrevex.dj.setting_module.push.QPushHandlerService;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J47, J51: the push switch keeps the account's choice and stops or starts the push service registered at start; on connect it sets the account as alias. */
@RunWith(RobolectricTestRunner.class)
public class PushSwitchTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void switchesPushForTheAccount() {
        TestApp.signIn("dj_demo", "Demo1234");
        FragmentActivity main = TestApp.launchMain().get();
        TestApp.tapTab(main, 2);
        FragmentSettingBinding page = DataBindingUtil.getBinding(TestApp.fragment(main, UnreadNewsFragment.class).getView());
        TestApp.idle();
        SwitchView push = page.itemFive.findViewById(R.id.switch_push);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedService() != null) {
            // drops what the start sent
        }

        push.performClick();
        TestApp.waitFor(() -> DBManager.getDB().getPushSettingDao().getCurrentAccountPushStatue("2001") == -1);
        assertEquals("关", push.getText().toString());
        push.performClick();
        TestApp.waitFor(() -> DBManager.getDB().getPushSettingDao().getCurrentAccountPushStatue("2001") == 0);
        Intent connected = shadowOf(app).getNextStartedService();
        assertEquals("connected", connected.getStringExtra("event"));

        Robolectric.buildService(QPushHandlerService.class, connected).create().startCommand(0, 1);
        Intent alias = shadowOf(app).getNextStartedService();
        assertEquals("alias", alias.getStringExtra("event"));
        assertEquals("2001", ((com.qihoo.manufacturer.PushMessageModel) alias.getSerializableExtra("model")).alias);
    }
}

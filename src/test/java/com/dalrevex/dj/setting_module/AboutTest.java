/*
 * Goes from the settings tab's about row to the about page and checks its version text. It then
 * opens the terms of use and checks the title and the URL loaded in its web view. Next it opens
 * the sign screen through ARouter from a bare host activity and checks the privacy page the same
 * way. The page helper reads the last URL from Robolectric's WebView shadow, so it checks what was
 * requested, not what was rendered.
 */
package com.dalrevex.dj.setting_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.dj.business_api.config.ApiConfig;
import com.dalrevex.dj.home_module.UnreadNewsFragment;
import com.dalrevex.dj.setting_module.binding.FragmentSettingBinding;
import com.dalrevex.dj.setting_module.page.about.AboutActivity;
import com.dalrevex.dj.setting_module.page.about.PrivacyActivity;
import com.dalrevex.dj.setting_module.page.about.ProtocolActivity;
import com.dalrevex.sign_module.binding.SignFragmentBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about page and its terms of use; the sign screen's privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void opensAboutTermsAndPrivacy() {
        FragmentActivity main = TestApp.launchMain().get();
        TestApp.tapTab(main, 2);
        // Tab 2 shows the settings page inside UnreadNewsFragment; its binding is taken back from
        // the fragment's root view.
        FragmentSettingBinding settings = DataBindingUtil.getBinding(TestApp.fragment(main, UnreadNewsFragment.class).getView());
        settings.itemOne.performClick();
        TestApp.idle();
        AboutActivity about = (AboutActivity) TestApp.follow(main);
        assertTrue(TestApp.texts(about).contains("版本号V1.0.0"));
        TestApp.tap(about.getWindow().getDecorView(), "用户协议");
        ProtocolActivity terms = (ProtocolActivity) TestApp.follow(about);
        assertTrue(TestApp.texts(terms).contains("用户使用协议"));
        assertEquals(ApiConfig.MarketPaths.host + "/static/setting/protocol.html", page(terms));

        // A bare FragmentActivity gives ARouter a context to navigate from, so the sign screen
        // opens without going through the main screen.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/sign/sign").navigation(host);
        FragmentActivity sign = (FragmentActivity) TestApp.follow(host);
        // The sign screen's fragment is tagged "normal"; its verTextView opens the privacy page.
        SignFragmentBinding normal = DataBindingUtil.getBinding(sign.getSupportFragmentManager().findFragmentByTag("normal").getView());
        normal.verTextView.performClick();
        TestApp.idle();
        PrivacyActivity privacy = (PrivacyActivity) TestApp.follow(sign);
        assertTrue(TestApp.texts(privacy).contains("隐私政策"));
        assertEquals(ApiConfig.MarketPaths.host + "/static/setting/privacy.html", page(privacy));
    }

    /**
     * Both screens keep their WebView under the common_agent_web id from business_api, so one
     * lookup serves both.
     */
    private static String page(FragmentActivity screen) {
        WebView web = screen.findViewById(com.dalrevex.dj.business_api.R.id.common_agent_web);
        return shadowOf(web).getLastLoadedUrl();
    }
}

/*
 * Follows the campaign banner from TempActivitiesManager's refresh into its LiveData, then onto
 * two screens. The first is the sign-in screen, reached through route "/sign/sign". The second is
 * the home screen, reached through "/djm/djm" after a sign-in. On each screen a tap on the
 * banner's view starts DjWebView. On the sign-in screen the WebView's last loaded URL must equal
 * the banner's target_url. The observer is attached before the refresh because the wait reads the
 * value it captures.
 */
package com.dalrevex.dj.business_api;

import static com.dalrevex.testing.TestApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalrevex.dj.business_api.room.entity.DjTempActivitiesInfo;
import com.dalrevex.dj.business_api.temp_activities.TempActivitiesManager;
import com.dalrevex.dj.business_api.view.webview.DjWebView;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.SignDialogBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The campaign banner is fetched into the database, shows on the sign-in and home screens, and a tap opens its page. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void bannerIsStoredAndOpensItsPage() {
        // The banner's target_url is expected to be this page on the local server, and the checks
        // below compare against it.
        String page = TestApp.server().baseUrl() + "/static/event/page.html";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveData<DjTempActivitiesInfo> banner = TempActivitiesManager.getTempActivitiesInfoLiveData();
        // A one-element array lets the lambda store the observed value; observeForever needs no
        // lifecycle owner, so no activity state can stop delivery.
        DjTempActivitiesInfo[] shown = new DjTempActivitiesInfo[1];
        banner.observeForever(info -> shown[0] = info);

        TempActivitiesManager.refreshTempActivitiesInfo();
        // The refresh completes asynchronously, and waitFor polls until the observer has stored a
        // value.
        waitFor(() -> shown[0] != null);
        assertEquals(100, shown[0].getId());
        assertEquals("1", shown[0].getDisplay());
        assertEquals(page, shown[0].getTarget_url());

        // The sign-in screen shows its icon; a tap opens its page.
        ARouter.getInstance().build("/sign/sign").navigation(activity, 8);
        // TestApp.follow builds the activity that the host started, which gives the test the
        // sign-in screen's views.
        SignActivity sign = (SignActivity) TestApp.follow(activity);
        // The sign-in layout is data-bound, so its binding is taken from the content view's first
        // child to reach ruleImage.
        SignDialogBinding screen = DataBindingUtil.getBinding(((ViewGroup) sign.findViewById(android.R.id.content)).getChildAt(0));
        View rule = screen.ruleImage;
        assertEquals(View.VISIBLE, rule.getVisibility());
        rule.performClick();
        Intent opened = shadowOf(sign).getNextStartedActivity();
        assertEquals(DjWebView.class.getName(), opened.getComponent().getClassName());
        // The started intent is built into a running DjWebView so that its WebView's loaded URL
        // can be read.
        DjWebView web = Robolectric.buildActivity(DjWebView.class, opened).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.root_view)).getChildAt(0);
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // So does the home tab.
        TestApp.signIn("dj_demo", "Demo1234");
        ARouter.getInstance().build("/djm/djm").navigation(activity, 8);
        FragmentActivity home = (FragmentActivity) TestApp.follow(activity);
        View entry = home.findViewById(com.dalrevex.dj.home_module.R.id.temp_activities_enter);
        // The home entry becomes visible only after its data arrives, hence the wait rather than
        // an immediate check.
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        assertEquals(DjWebView.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

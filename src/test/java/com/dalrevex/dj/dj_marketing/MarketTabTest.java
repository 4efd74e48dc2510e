package com.dalrevex.dj.dj_marketing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.dalrevex.dj.business_api.config.ApiConfig;
import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;
import com.dalrevex.dj.business_api.utils.QhLoginManager;
import com.dalrevex.dj_android.MainActivity;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/**
 * The marketing tab's page; signed out the tab opens the sign-in screen, signed in to the
 * portal only it shows the page, signed in to both it opens the marketing workspace; the page's
 * login link opens the sign-in screen too, and a sign-in from the main screen tells the page.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTabTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void gatesTheTabBySignIn() {
        MainActivity main = TestApp.launchMain().get();
        WebView web = main.findViewById(R.id.market_web);
        assertEquals(ApiConfig.MarketPaths.host + "/static/zhihui_app/market/", shadowOf(web).getLastLoadedUrl());

        TestApp.tapTab(main, 1);
        Intent sign = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.dalrevex.dj.sign.activity.SignActivity", sign.getComponent().getClassName());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "dianjingapp://login");
        sign = shadowOf(main).getNextStartedActivityForResult().intent;  // the page's own login link
        assertEquals("com.dalrevex.dj.sign.activity.SignActivity", sign.getComponent().getClassName());
        QhLoginInfo portal = new QhLoginInfo();
        portal.name = "portal user";
        QhLoginManager.saveLoginInfos(Collections.singletonList(portal));  // the portal login only
        shadowOf(main).receiveResult(sign, 4104, null);
        assertEquals("javascript:window.dianJingAppLogin(\"1\");", shadowOf(web).getLastEvaluatedJavascript());

        TestApp.tapTab(main, 1);
        assertTrue(main.findViewById(com.dalrevex.dj.home_module.R.id.home_icon).isSelected());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "dianjingapp://callPhone?number=4008000000");
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.idle();
        assertEquals("tel:4008000000", shadowOf(main).getNextStartedActivity().getDataString());

        TestApp.signIn("dj_demo", "Demo1234");
        TestApp.tapTab(main, 1);
        Intent workspace = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DJMarketingActivity.class.getName(), workspace.getComponent().getClassName());
    }
}

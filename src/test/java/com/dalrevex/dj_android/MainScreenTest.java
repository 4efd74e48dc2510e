/*
 * Drives one MainActivity from TestApp.launchMain() through a tab switch, a new intent, a sign-in
 * result and two back presses. The steps must run in this order, because each starts from the tab
 * and login state the one before it left. The login state comes from QhLoginManager: a saved login
 * or a logout changes what tapping tab 1 does.
 */
package com.dalrevex.dj_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dalrevex.dj.business_api.room.entity.QhLoginInfo;
import com.dalrevex.dj.business_api.utils.QhLoginManager;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * The main screen's tab bar (enterprise service first and selected, then marketing); a new
 * intent or a closed sign-in goes back to the first tab; back twice within 2 s leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void tabsResultsIntentsAndDoubleBack() {
        // launchMain() grants the permissions, sets enter_app, builds MainActivity from the
        // splash's intent and idles the looper.
        ActivityController<MainActivity> screen = TestApp.launchMain();
        MainActivity main = screen.get();
        // texts() keeps only shown, non-empty TextView texts under the tab bar, so hidden labels
        // would fail this check.
        assertTrue(TestApp.texts(main.findViewById(R.id.main_bottom)).containsAll(java.util.List.of("企业服务", "营销")));
        assertTrue(main.findViewById(com.rong.cheng.enterprise_service.R.id.eps_icon).isSelected());

        // Only a name is set; with this one login saved, tapping tab 1 selects home_icon instead
        // of starting the sign-in screen.
        QhLoginInfo portal = new QhLoginInfo();
        portal.name = "portal user";
        QhLoginManager.saveLoginInfos(Collections.singletonList(portal));  // signed in to the portal only
        // tapTab() clicks the second child of the tab view at index 1, then idles.
        TestApp.tapTab(main, 1);
        assertTrue(main.findViewById(com.dalrevex.dj.home_module.R.id.home_icon).isSelected());
        // The new intent goes to the running activity, and idle() runs what it posts before the
        // tab is checked.
        screen.newIntent(new Intent(main, MainActivity.class));
        TestApp.idle();
        assertTrue(main.findViewById(com.rong.cheng.enterprise_service.R.id.eps_icon).isSelected());

        QhLoginManager.logout();
        TestApp.tapTab(main, 1);  // signed out: the sign-in screen, closed without a login
        Intent sign = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("com.dalrevex.dj.sign.activity.SignActivity", sign.getComponent().getClassName());
        // receiveResult finds the request code from the recorded intent; 4105 is passed as the
        // result code, with no data intent.
        shadowOf(main).receiveResult(sign, 4105, null);
        assertTrue(main.findViewById(com.rong.cheng.enterprise_service.R.id.eps_icon).isSelected());

        // The first press only shows the toast, so the activity is still running.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // This second press comes straight after the first, inside the two-second window, so the
        // activity finishes.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}

/*
 * Signs in on the CRM tab, opened after tapping the sign-in screen's back image. A wrong password
 * must toast the server's error 20301 and keep the screen open, and the user/manager call must not
 * carry the typed password as is. The right password must close the screen with 4104 and make 4001
 * the current account.
 */
package com.dalrevex.dj.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.LoginBinding2;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.ApiServer;

/** A CRM adviser signs in on the CRM tab (user/manager) and acts for its client account. */
@RunWith(RobolectricTestRunner.class)
public class CrmLoginTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void anAdviserSignsInForItsClients() {
        SignActivity sign = SignScreen.open().get();
        SignScreen.screen(sign).backImage.performClick();
        TestApp.idle();
        LoginBinding2 crm = SignScreen.tab(sign, "crm");
        SignScreen.type(crm.mEditAccountView, "crm_demo");
        SignScreen.type(crm.mEditPassWordView, "Wrong123");
        // The terms box on this tab must be ticked before the login tap counts; idling lets the
        // click's listener run first.
        crm.protocolCheckBox.performClick();
        TestApp.idle();
        crm.loginButton.performClick();
        TestApp.waitFor(() -> "操作失败（20301）".equals(TestApp.toastOn(sign)));
        ApiServer.Call call = TestApp.server().lastCall("user/manager");
        // This only proves the value sent differs from the plain text, not which encryption is
        // used.
        assertNotEquals("Wrong123", call.param("passwd"));  // the password goes encrypted
        assertFalse(sign.isFinishing());

        // The same tab and typed account are reused; only the password is replaced.
        SignScreen.type(crm.mEditPassWordView, "Crm12345");
        crm.loginButton.performClick();
        TestApp.waitFor(sign::isFinishing);
        assertEquals(4104, shadowOf(sign).getResultCode());
        assertEquals("4001", AccountManager.getCurrentChildAccountId());
    }
}

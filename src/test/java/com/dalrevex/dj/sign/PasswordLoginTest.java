/*
 * Signs in with account and password on the normal tab. The login button must stay disabled until
 * the terms box is ticked. The tap must then close the screen with result 4104 and make 2001 the
 * current account.
 */
package com.dalrevex.dj.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.SignFragmentBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account and password on the normal tab; the screen closes with 4104, signed in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void signsInWithAccountAndPassword() {
        SignActivity sign = SignScreen.open().get();
        SignFragmentBinding normal = SignScreen.tab(sign, "normal");
        SignScreen.type(normal.mEditAccountView, "dj_demo");
        SignScreen.type(normal.mEditPassWordView, "Demo1234");
        assertFalse(normal.loginButton.isEnabled());  // the terms are not yet agreed to
        normal.agreeCheckBox.performClick();
        // Runs the main looper so the checkbox's listener updates the button before its state is
        // read.
        TestApp.idle();
        assertTrue(normal.loginButton.isEnabled());
        normal.loginButton.performClick();

        // The login round trip is asynchronous, so the test waits for the screen to finish instead
        // of asserting at once.
        TestApp.waitFor(sign::isFinishing);
        assertEquals(4104, shadowOf(sign).getResultCode());
        assertEquals("2001", AccountManager.getCurrentChildAccountId());
    }
}

package com.dalrevex.dj.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.SignFragmentBinding;
import com.dalrevex.sign_module.binding.SignVerificationBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.PassportApi;

/** Mobile number and SMS code on the mobile tab, with the 120 s wait before a new code, for another number too. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void signsInWithAnSmsCode() {
        PassportApi passport = TestApp.server().passport;
        SignActivity sign = SignScreen.open().get();
        SignFragmentBinding normal = SignScreen.tab(sign, "normal");
        normal.helpTextView.performClick();
        TestApp.idle();
        SignVerificationBinding mobile = SignScreen.tab(sign, "mobile");
        assertTrue(mobile.getRoot().isShown());

        SignScreen.type(mobile.mEditMobileView, "13800000001");
        mobile.verCodeButton.performClick();
        TestApp.waitFor(() -> passport.smsCodes.containsKey("13800000001"));
        // The button is disabled only when the request comes back, so this is awaited apart from
        // the code reaching the server.
        TestApp.waitFor(() -> !mobile.verCodeButton.isEnabled());
        assertEquals("验证码已发送", TestApp.toastOn(sign));
        // The countdown starts from 120 s and a second or two may pass before the text is read;
        // the pattern 1[12]\d accepts 110 through 129.
        assertTrue(mobile.verCodeButton.getText().toString().matches("重新发送\\(1[12]\\d\\)"));
        // One second past the 120 s countdown, so the button's reset has run by the time it is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(mobile.verCodeButton.isEnabled());
        assertEquals("获取验证码", mobile.verCodeButton.getText().toString());
        // Another number on the same screen: its code goes out with the verify token of the first.
        SignScreen.type(mobile.mEditMobileView, "13800000003");
        mobile.verCodeButton.performClick();
        TestApp.waitFor(() -> passport.smsCodes.containsKey("13800000003"));
        // The first number is typed back so the login is checked against its code, not the second
        // number's.
        SignScreen.type(mobile.mEditMobileView, "13800000001");

        SignScreen.type(mobile.mEditVerificationView, passport.smsCodes.get("13800000001")[0]);
        mobile.protocolCheckBox.performClick();
        TestApp.idle();
        mobile.loginButton.performClick();
        TestApp.waitFor(sign::isFinishing);
        assertEquals(4104, shadowOf(sign).getResultCode());
        assertEquals("2001", AccountManager.getCurrentChildAccountId());
        assertFalse(passport.smsCodes.containsKey("13800000001"));  // a code serves once
    }
}

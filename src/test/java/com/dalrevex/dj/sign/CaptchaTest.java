package com.dalrevex.dj.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.SignFragmentBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.PassportApi;

/**
 * After wrong passwords the server asks for the image captcha; the screen loads it, a tap
 * loads another, a wrong answer brings a new one, and the right one signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    /** The answer of the captcha handed out last. */
    private static String lastAnswer(PassportApi passport) {
        synchronized (passport.captchas) {
            List<String> answers = new ArrayList<>(passport.captchas.values());
            return answers.get(answers.size() - 1);
        }
    }

    @Test
    public void asksForTheCaptchaAfterWrongPasswords() {
        PassportApi passport = TestApp.server().passport;
        SignActivity sign = SignScreen.open().get();
        SignFragmentBinding normal = SignScreen.tab(sign, "normal");
        normal.agreeCheckBox.performClick();
        SignScreen.type(normal.mEditAccountView, "dj_demo");
        SignScreen.type(normal.mEditPassWordView, "Wrong1234");
        for (int failed = 1; failed <= 2; failed++) {
            normal.loginButton.performClick();
            int expected = failed;
            TestApp.waitFor(() -> passport.failures.getOrDefault("dj_demo", 0) == expected);
            TestApp.waitFor(() -> "账号或密码错误".equals(TestApp.toastOn(sign)));
        }
        assertFalse(normal.mEditVerView.isShown());

        normal.loginButton.performClick();
        TestApp.waitFor(() -> normal.mEditVerView.isShown() && normal.verImageView.getDrawable() != null);
        assertFalse(normal.loginButton.isEnabled());  // until four characters are typed
        normal.verImageView.performClick();  // another image
        TestApp.waitFor(() -> passport.captchas.size() == 2);

        SignScreen.type(normal.mEditPassWordView, "Demo1234");
        SignScreen.type(normal.mEditVerView, "0000");
        TestApp.idle();
        assertTrue(normal.loginButton.isEnabled());
        normal.loginButton.performClick();
        TestApp.waitFor(() -> "图形码错误".equals(TestApp.toastOn(sign)));
        assertEquals(2, passport.captchas.size());  // the one answered is spent, a new one shown

        SignScreen.type(normal.mEditVerView, lastAnswer(passport));
        normal.loginButton.performClick();
        TestApp.waitFor(sign::isFinishing);
        assertEquals(4104, shadowOf(sign).getResultCode());
    }
}

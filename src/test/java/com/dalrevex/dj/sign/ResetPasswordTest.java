package com.dalrevex.dj.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dalrevex.dj.sign.activity.ForgetPWActivity;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.RegisterBinding;
import com.dalrevex.sign_module.binding.SignFragmentBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import standin.ApiServer;
import standin.PassportApi;

/** A forgotten password is reset with an SMS code; an unknown number and a short password are refused. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void resetsThePassword() {
        PassportApi passport = TestApp.server().passport;
        SignActivity sign = SignScreen.open().get();
        SignFragmentBinding normal = SignScreen.tab(sign, "normal");
        normal.actionTextView.performClick();
        TestApp.idle();
        ForgetPWActivity screen = SignScreen.follow(sign, ForgetPWActivity.class).get();
        // As on the register screen, the binding belongs to the first child of the content frame.
        RegisterBinding form = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));

        SignScreen.type(form.mEditMobileView, "13900000009");
        form.verCodeButton.performClick();
        TestApp.waitFor(() -> "请输入已注册的手机号".equals(TestApp.toastOn(screen)));

        // The same form is reused for the registered number; only the mobile field is retyped.
        SignScreen.type(form.mEditMobileView, "13800000003");
        form.verCodeButton.performClick();
        TestApp.waitFor(() -> passport.smsCodes.containsKey("13800000003"));
        SignScreen.type(form.mEditVerificationView, passport.smsCodes.get("13800000003")[0]);
        SignScreen.type(form.mEditPassWordView, "short");
        // Ticked before the button is checked, so only the short password can be what keeps it
        // disabled.
        form.protocolCheckBox.performClick();
        TestApp.idle();
        assertFalse(form.registerButton.isEnabled());
        SignScreen.type(form.mEditPassWordView, "NewPass123");
        TestApp.idle();
        form.registerButton.performClick();
        TestApp.waitFor(screen::isFinishing);
        assertEquals(ApiServer.md5("NewPass123".getBytes(StandardCharsets.UTF_8)), passport.find("13800000003").password);
    }
}

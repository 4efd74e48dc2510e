package com.dalrevex.dj.sign;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.dalrevex.dj.business_api.utils.AccountManager;
import com.dalrevex.dj.sign.activity.BindMobileActivity;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.LoginBinding;
import com.dalrevex.testing.TestApp;

import androidx.databinding.DataBindingUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.PassportApi;

/**
 * A QQ user with no account binds a mobile number with an SMS code; back on the sign-in
 * screen the login completes as that number's account.
 */
@RunWith(RobolectricTestRunner.class)
public class BindMobileTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    @Test
    public void bindsAMobileNumberAndSignsIn() {
        PassportApi passport = TestApp.server().passport;
        ActivityController<SignActivity> signScreen = SignScreen.open();
        SignActivity sign = signScreen.get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Without this package installed the platform login is refused with a toast, as
        // ThirdPartyLoginTest shows for WeChat and Weibo.
        shadowOf(sign.getPackageManager()).installPackage(qq);
        SignScreen.screen(sign).shareImage.performClick();
        TestApp.waitFor(() -> shadowOf(sign).peekNextStartedActivity() != null);

        ActivityController<BindMobileActivity> bindScreen = SignScreen.follow(sign, BindMobileActivity.class);
        LoginBinding bind = DataBindingUtil.getBinding(bindScreen.get().findViewById(android.R.id.content));
        // Falls back to the binding found from the mobile field when the content view itself
        // carries none.
        bind = bind != null ? bind : DataBindingUtil.findBinding(bindScreen.get().findViewById(com.dalrevex.sign_module.R.id.mEditMobileView));
        SignScreen.type(bind.mEditMobileView, "13800000001");
        bind.verCodeView.performClick();
        TestApp.waitFor(() -> passport.smsCodes.containsKey("13800000001"));
        // smsCodes maps a number to an array; its first element is the code typed in.
        SignScreen.type(bind.mEditVerificationView, passport.smsCodes.get("13800000001")[0]);
        bind.protocolCheckBox.performClick();
        TestApp.idle();
        bind.loginButton.performClick();
        TestApp.waitFor(bindScreen.get()::isFinishing);

        // Resuming the sign-in screen is what carries the login on after the bind screen returns;
        // the 300 ms of main-looper time lets delayed posts from the resume run before the wait.
        signScreen.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestApp.waitFor(sign::isFinishing);
        assertEquals(4104, shadowOf(sign).getResultCode());
        assertEquals("2001", AccountManager.getCurrentChildAccountId());
        assertEquals(1, passport.bindings.size());
    }
}

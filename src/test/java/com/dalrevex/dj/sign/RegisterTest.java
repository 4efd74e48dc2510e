package com.dalrevex.dj.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dalrevex.dj.sign.activity.RegisterActivity;
import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.R;
import com.dalrevex.sign_module.binding.FragmentMessageBinding;
import com.dalrevex.sign_module.binding.SignFragmentBinding;
import com.dalrevex.testing.TestApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.ApiServer;
import standin.PassportApi;

/**
 * Registering a mobile number: a short password keeps the button off, a weak one is refused,
 * a registered number offers to sign in instead, a new one is registered and signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @BeforeClass
    public static void startServer() {
        TestApp.server();
    }

    private static FragmentMessageBinding fill(RegisterActivity screen, String mobile, String password) {
        PassportApi passport = TestApp.server().passport;
        // The form's binding belongs to the first child of the content frame, not the frame
        // itself.
        FragmentMessageBinding form = DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
        SignScreen.type(form.mEditMobileView, mobile);
        form.verCodeButton.performClick();
        TestApp.waitFor(() -> passport.smsCodes.containsKey(mobile));
        SignScreen.type(form.mEditVerificationView, passport.smsCodes.get(mobile)[0]);
        SignScreen.type(form.mEditPassWordView, password);
        if (!form.protocolCheckBox.isChecked()) {
            form.protocolCheckBox.performClick();
        }
        TestApp.idle();
        return form;
    }

    @Test
    public void registersANewNumber() {
        PassportApi passport = TestApp.server().passport;
        ActivityController<SignActivity> signScreen = SignScreen.open();
        SignActivity sign = signScreen.get();
        SignFragmentBinding normal = SignScreen.tab(sign, "normal");

        normal.registerTextView.performClick();
        TestApp.idle();
        ActivityController<RegisterActivity> first = SignScreen.follow(sign, RegisterActivity.class);
        FragmentMessageBinding form = fill(first.get(), "13800000001", "1234");
        assertFalse(form.loginButton.isEnabled());
        SignScreen.type(form.mEditPassWordView, "12345678");
        TestApp.idle();
        form.loginButton.performClick();
        TestApp.waitFor(() -> "密码过于简单，请重新设置".equals(TestApp.toastOn(first.get())));
        SignScreen.type(form.mEditPassWordView, "Strong123");
        form.loginButton.performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        // The one-element array lets the lambda keep the dialog it finds for use after the wait.
        TestApp.waitFor(() -> (dialog[0] = (DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag("AbstractDialog")) != null);
        TextView said = dialog[0].getView().findViewById(R.id.mMobileHasView);
        assertEquals("手机号+8613800000001已注册", said.getText().toString());
        dialog[0].getView().findViewById(R.id.mToLoginView).performClick();
        // Tapping the dialog's sign-in link must finish the register screen. Robolectric does not
        // tear down a finishing activity on its own, so the controller does it here.
        assertEquals(true, first.get().isFinishing());
        first.pause().stop().destroy();

        // Each tap of the link starts a new RegisterActivity, which is followed from the sign-in
        // screen's next started intent.
        normal.registerTextView.performClick();
        TestApp.idle();
        ActivityController<RegisterActivity> second = SignScreen.follow(sign, RegisterActivity.class);
        fill(second.get(), "13900000000", "Strong123").loginButton.performClick();
        TestApp.waitFor(second.get()::isFinishing);
        PassportApi.User user = passport.find("13900000000");
        assertNotNull(user);
        assertEquals(ApiServer.md5("Strong123".getBytes(StandardCharsets.UTF_8)), user.password);

        // Back on the sign-in screen the new user is signed in, and told it has no account yet.
        signScreen.pause().resume();
        // Advances the main looper's clock by 300 ms so delayed work posted on resume can run
        // before the toast is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        TestApp.waitFor(() -> "暂未使用该手机号绑定点睛账户".equals(TestApp.toastOn(sign)));
    }
}

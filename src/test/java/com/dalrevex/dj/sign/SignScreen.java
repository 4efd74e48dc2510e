package com.dalrevex.dj.sign;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.dalrevex.dj.sign.activity.SignActivity;
import com.dalrevex.sign_module.binding.SignDialogBinding;
import com.dalrevex.testing.TestApp;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The sign-in screen ("/sign/sign", for a result) as the app opens it. */
final class SignScreen {
    private SignScreen() {
    }

    /** From the launcher: signed out, the main screen's marketing tab asks to sign in. */
    static ActivityController<SignActivity> open() {
        FragmentActivity main = TestApp.launchMain().get();
        TestApp.tapTab(main, 1);
        return follow(main, SignActivity.class);
    }

    /** Opens the activity that the given one started last, as the system would. */
    static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        TestApp.idle();
        return controller;
    }

    static SignDialogBinding screen(SignActivity sign) {
        return DataBindingUtil.getBinding(((ViewGroup) sign.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The binding of a tab: "normal", "crm" or "mobile". */
    static <T extends ViewDataBinding> T tab(SignActivity sign, String tag) {
        return DataBindingUtil.getBinding(sign.getSupportFragmentManager().findFragmentByTag(tag).getView());
    }

    static void type(EditText field, String text) {
        field.requestFocus();
        field.setText(text);
    }
}

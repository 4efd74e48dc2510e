package com.dalrevex.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard of a view's window, and leaving the screen a view is on.
 */
public class ActivityUtils {
    public static void hideKeyboard(View view) {
        if (view != null) {
            inputMethods(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        if (view != null) {
            view.requestFocus();
            inputMethods(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** A back button: finishes the activity that holds the view. */
    public static void onBackClick(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    private static InputMethodManager inputMethods(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

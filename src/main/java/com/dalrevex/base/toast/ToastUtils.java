/*
 * Shows short toasts through one reused Toast. The first call builds it from an application
 * context, found through the top activity or the stored Application. Later calls only replace the
 * text, so the duration chosen at creation stays.
 */
package com.dalrevex.base.toast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

import com.dalrevex.base.activity.ActivityStack;

@SuppressLint("ShowToast")
public class ToastUtils {
    private static Toast toast;

    public static void show(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    private static void showToast(String s, int toastDuration) {
        if(toast == null){
            Activity currentActivity = ActivityStack.getTopActivity();
            if (currentActivity != null) {
                // Using the application context keeps the cached Toast from holding an Activity
                // alive after that activity closes.
                toast = Toast.makeText(currentActivity.getApplication(), s, toastDuration);
            } else {
                toast = Toast.makeText(ActivityStack.getApplication(), s, toastDuration);
            }
        } else {
            toast.setText(s);
        }
        toast.show();
    }
}

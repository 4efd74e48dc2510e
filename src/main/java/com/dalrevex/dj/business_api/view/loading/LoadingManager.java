/*
 * Keeps at most one loading dialog per activity class name and shows or dismisses it on whichever
 * activity is on top of ActivityStack. Only FragmentActivity hosts are used, and other activities
 * are ignored. Errors are logged rather than thrown, and the calls are synchronized on the class.
 */
package com.dalrevex.dj.business_api.view.loading;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.dalrevex.base.activity.ActivityStack;
import com.dalrevex.base.log.Logger;

import java.util.WeakHashMap;

public class LoadingManager {
    private static final WeakHashMap<String, LoadingDialog> dialogCache = new WeakHashMap<>();

    public static void show() {
        // An empty message makes LoadingDialog hide its text.
        showWithMessage("");
    }

    public static synchronized void showWithMessage(String message) {
        try {
            Activity activity = ActivityStack.getTopActivity();

            if (activity instanceof FragmentActivity) {
                // Keyed by class name, so two instances of one activity class share a dialog.
                String tag = activity.getClass().getName();
                LoadingDialog dialog = dialogCache.get(tag);

                if (dialog == null) {
                    dialog = new LoadingDialog();
                    dialogCache.put(tag, dialog);
                }

                dialog.setMessage(message);
                dialog.show((FragmentActivity) activity);
            }
        } catch (Exception e) {
            Logger.logError("LoadingManager show" + e.getMessage());
        }
    }

    public static synchronized void dismiss() {
        try {
            Activity activity = ActivityStack.getTopActivity();

            if (activity instanceof FragmentActivity) {
                String tag = activity.getClass().getName();
                LoadingDialog dialog = dialogCache.get(tag);

                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            Logger.logError("LoadingManager dismiss" + e.getMessage());
        }
    }

    /**
     * tag must be an activity class name, matching the keys built by showWithMessage and dismiss.
     */
    public static synchronized void removeFromCache(String tag) {
        dialogCache.remove(tag);
    }

}

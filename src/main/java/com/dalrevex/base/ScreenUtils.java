package com.dalrevex.base;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

public class ScreenUtils {
    /**
     * True when the context is an activity whose window hides the status bar.
     */
    public static boolean isFullScreen(Context context) {
        return context instanceof Activity && (((Activity) context).getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}

/*
 * Converts dp and sp to pixels using the current display metrics and reads the screen size in
 * pixels. It also looks up the status bar and navigation bar heights by name; both go through
 * systemDimension, which searches the dimen resources of the "android" package.
 */
package com.dalrevex.base;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public class DensityUtils {
    /**
     * Takes any number, as callers pass both whole and fractional dp.
     */
    public static float dpToPx(Context context, Number dp) {
        // On a display of density 2.0, 16 dp gives 32.0 px; the float result is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.floatValue(), context.getResources().getDisplayMetrics());
    }

    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // getIdentifier returns 0 when no resource has the name, so a missing dimension gives a
        // height of 0 instead of a lookup failure.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

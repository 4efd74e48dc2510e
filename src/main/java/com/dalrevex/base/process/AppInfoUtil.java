/*
 * Reads the app's version name from the package manager and builds an identifying string from the
 * package, the version and the Android release.
 */
package com.dalrevex.base.process;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfoUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package is not found the version is empty, so getAppInfo still returns a
            // string such as "com.x.y/;Android 14".
            return "";
        }
    }

    /**
     * The app, its version and the system, for a user agent: "com.x.y/1.0.0;Android 14".
     */
    public static String getAppInfo(Context context) {
        return context.getPackageName() + "/" + getVersionName(context) + ";Android " + Build.VERSION.RELEASE;
    }
}

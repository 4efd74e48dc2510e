/*
 * Each call gives a new wrapper over the "push_sdk" preferences, written with apply().
 */
package com.qihoo.pushsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the push SDK's stored settings (the SDK is a push service, not served). */
public class SharePreferenceUtils {
    private final SharedPreferences preferences;

    private SharePreferenceUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("push_sdk", Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getInstance(Context context) {
        return new SharePreferenceUtils(context);
    }

    public void setOppoPushVersionCode(int versionCode) {
        preferences.edit().putInt("oppo_push_version_code", versionCode).apply();
    }

    public void setManufacturerDeviceToken(String token) {
        preferences.edit().putString("manufacturer_device_token", token).apply();
    }
}

package com.qihoo.sdk.qhdeviceid;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the vendor's device-id SDK, which is not served: the id is the system's
 * ANDROID_ID, whatever kind is asked for.
 */
public class QHDevice {
    public static String a(Context context, int kind) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}

package com.coloros.mcssdk;

import android.content.Context;
import android.provider.Settings;

import com.coloros.mcssdk.d.b;

/**
 * Stand-in for the OPPO push SDK's client (a push service, not served), under the names the app
 * calls: c() is the client, a(...) registers the app with its key and secret and answers at once
 * with this device's token (code 0), e() unregisters and g() is the SDK's version code.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private b callback;

    public static a_2 c() {
        return INSTANCE;
    }

    public void a(Context context, String appKey, String appSecret, b callback) {
        this.callback = callback;
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.a(0, "oppo-" + appKey + "-" + device);
    }

    public void e() {
        if (callback != null) {
            callback.a(0);
            callback = null;
        }
    }

    public int g() {
        return 1;
    }
}

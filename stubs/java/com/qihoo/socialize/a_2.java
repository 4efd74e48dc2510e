package com.qihoo.socialize;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the social sign-in SDK (not served), under the name the app calls it: QQ, WeChat
 * and Weibo are sign-in services, not rebuilt. Authorizing on a platform answers at once for the
 * user of this device: an id that stays the same for the platform (as openid, uid and WeChat's
 * code) and a new access token.
 */
public class a_2 {
    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context.getApplicationContext());
    }

    public void a(Activity activity, String platform, SocializeListener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String id = platform.toLowerCase() + "-" + (device == null ? "device" : device);
        Map<String, String> result = new HashMap<>();
        result.put("openid", id);
        result.put("uid", id);
        result.put("code", id);
        result.put("access_token", UUID.randomUUID().toString());
        activity.runOnUiThread(() -> listener.onComplete(platform, 0, result));
    }
}

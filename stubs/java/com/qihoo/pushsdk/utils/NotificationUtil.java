package com.qihoo.pushsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.qihoo.manufacturer.PushMessageModel;

import java.net.URISyntaxException;

/**
 * Stand-in for the push SDK's click actions (the SDK is a push service, not served): open the app,
 * an activity of it (jumpTo, an intent URI) or a web page, with the message under "key_message".
 */
public class NotificationUtil {
    public static void openApp(Context context, PushMessageModel message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            context.startActivity(launch.putExtra("key_message", message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void openAppActivityWithUri(Context context, PushMessageModel message) {
        try {
            Intent intent = Intent.parseUri(message.jumpTo, 0);
            context.startActivity(intent.putExtra("key_message", message).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (URISyntaxException | RuntimeException e) {
            openApp(context, message);
        }
    }

    public static void openSystemWeb(Context context, PushMessageModel message) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(message.jumpTo)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}

package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;

/**
 * Stand-in for Xiaomi's push client (a push service, not served): setting an alias answers the
 * app's receiver with the set-alias result at once; unregistering has nothing to undo here.
 */
public class MiPushClient {
    public static void setAlias(Context context, String alias, String category) {
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
                .putExtra("type", "command")
                .putExtra("message", new MiPushCommandMessage("set-alias", Collections.singletonList(alias), 0, null)));
    }

    public static void unregisterPush(Context context) {
    }
}

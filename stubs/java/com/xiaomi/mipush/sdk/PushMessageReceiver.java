package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Xiaomi's push receiver (a push service, not served). The app subclasses it; a
 * broadcast of ACTION with "type" (register, command, arrived, clicked, message) and "message"
 * reaches the matching callback.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";

    /**
     * Callbacks run at once inside onReceive, where Xiaomi's SDK queues the intent for its own
     * service and calls back later on a worker thread; other types are ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Object message = intent.getSerializableExtra("message");
        switch (String.valueOf(intent.getStringExtra("type"))) {
            case "register":
                onReceiveRegisterResult(context, (MiPushCommandMessage) message);
                break;
            case "command":
                onCommandResult(context, (MiPushCommandMessage) message);
                break;
            case "arrived":
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case "clicked":
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            case "message":
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
        }
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}

package com.qihoo.manufacturer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push SDK's callback service (the SDK is a push service, not served). The app
 * subclasses it; PushClientAgent starts it with an "event" extra (connected, disconnected, token,
 * alias, message, clicked) and a PushMessageModel under "model", which reach the matching callback.
 */
public abstract class PushIntentService extends Service {
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_MODEL = "model";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            PushMessageModel model = (PushMessageModel) intent.getSerializableExtra(EXTRA_MODEL);
            switch (String.valueOf(intent.getStringExtra(EXTRA_EVENT))) {
                case "connected":
                    onConnected();
                    break;
                case "disconnected":
                    onDisconnected();
                    break;
                case "token":
                    onToken(model);
                    break;
                case "alias":
                    onSetAlias(model);
                    break;
                case "message":
                    onReceivePassThroughMessage(model);
                    break;
                case "clicked":
                    onNotificationMessageClicked(model);
                    break;
            }
        }
        return START_NOT_STICKY;
    }

    public abstract void onConnected();

    public abstract void onDisconnected();

    public abstract void onToken(PushMessageModel model);

    public abstract void onSetAlias(PushMessageModel model);

    public abstract void onReceivePassThroughMessage(PushMessageModel model);

    public abstract void onNotificationMessageClicked(PushMessageModel model);
}

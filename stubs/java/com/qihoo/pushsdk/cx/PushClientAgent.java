package com.qihoo.pushsdk.cx;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.qihoo.manufacturer.PushIntentService;
import com.qihoo.manufacturer.PushMessageModel;

/**
 * Stand-in for the push SDK's client (the SDK is a push service, not served). It keeps the app's
 * callback service and tells it, by starting it, that the connection is up (start), down (stop) or
 * that an alias was set; no server is contacted.
 */
public class PushClientAgent {
    private static final PushClientAgent INSTANCE = new PushClientAgent();

    private Class<? extends PushIntentService> service;
    private boolean needRestart;
    private boolean started;

    public static PushClientAgent getInstance() {
        return INSTANCE;
    }

    public void registerPushIntentService(Application application, Class<? extends PushIntentService> service) {
        this.service = service;
    }

    public boolean getNeedRestart() {
        return needRestart;
    }

    public void setNeedRestart(boolean needRestart) {
        this.needRestart = needRestart;
    }

    public void start(Context context) {
        started = true;
        deliver(context, "connected", null);
    }

    public void stop(Context context) {
        if (started) {
            started = false;
            deliver(context, "disconnected", null);
        }
    }

    public void setAlias(Context context, String alias) {
        PushMessageModel model = new PushMessageModel();
        model.alias = alias;
        deliver(context, "alias", model);
    }

    /** Starts the app's callback service with the event; PushMessageManager hands on the makers' events. */
    public void deliver(Context context, String event, PushMessageModel model) {
        if (service == null) {
            return;
        }
        context.startService(new Intent(context, service)
                .putExtra(PushIntentService.EXTRA_EVENT, event)
                .putExtra(PushIntentService.EXTRA_MODEL, model));
    }
}

package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.e.a;
import com.coloros.mcssdk.e.d;

/**
 * Stand-in for the OPPO push SDK's service (a push service, not served). The app subclasses it;
 * messages and command results it would receive are handed to a(...), which has nothing to show
 * here: a tapped notification reaches the app through its click activity.
 */
public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void a(Context context, d eventMessage) {
    }

    public void a(Context context, a commandMessage) {
    }
}

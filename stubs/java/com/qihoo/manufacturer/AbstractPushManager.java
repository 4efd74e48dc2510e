package com.qihoo.manufacturer;

import android.content.Context;

/**
 * Stand-in for the push SDK's contract of a phone maker's push glue (the SDK is a push service, not
 * served), with the members the app's glue implements.
 */
public interface AbstractPushManager {
    String getToken(Context context);

    void setSilentTime(Context context, int startHour, int endHour);

    void register(Context context);

    void unregister(Context context);

    void turnOnPush(Context context);

    void turnOffPush(Context context);
}

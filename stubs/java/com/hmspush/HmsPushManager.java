package com.hmspush;

import android.app.Application;

/**
 * Stand-in for Huawei's push wrapper (a push service, not served): unregistering has nothing to
 * undo here.
 */
public class HmsPushManager {
    public HmsPushManager(Application application) {
    }

    public void unregister(Application application) {
    }
}

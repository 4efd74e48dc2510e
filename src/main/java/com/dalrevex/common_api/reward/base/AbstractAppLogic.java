/*
 * Base for startup hooks run by AppLogicManager: the Application is set first, then onCreate runs
 * the subclass's appInitLogic. The other lifecycle callbacks are empty hooks that a subclass may
 * override.
 */
package com.dalrevex.common_api.reward.base;

import android.app.Application;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

public abstract class AbstractAppLogic {
    protected Application mApplication;

    public void setApplication(@NonNull Application application) {
        this.mApplication = application;
    }

    public void onCreate() {appInitLogic();}
    public abstract void appInitLogic();
    public void onTerminate() {}

    public void onConfigurationChanged(Configuration newConfig) {}
    public void onLowMemory() {}
    public void onTrimMemory(int level) {}
}

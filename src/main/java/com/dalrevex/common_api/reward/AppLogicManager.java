/*
 * Runs application-level startup hooks. Each logic object that AppLogicLoader returns for the
 * given Application receives that Application and then has onCreate called, in the loader's order.
 */
package com.dalrevex.common_api.reward;

import android.app.Application;

import com.dalrevex.common_api.reward.base.AbstractAppLogic;
import com.dalrevex.common_api.reward.loader.AppLogicLoader;

public class AppLogicManager {

    private static class SingletonHolder {
        private static final AppLogicManager mInstance = new AppLogicManager();
    }

    public static AppLogicManager getInstance() {
        return SingletonHolder.mInstance;
    }

    public void initLogics(Application application) {
        for (AbstractAppLogic logic : AppLogicLoader.load(application)) {
            logic.setApplication(application);
            logic.onCreate();
        }
    }
}

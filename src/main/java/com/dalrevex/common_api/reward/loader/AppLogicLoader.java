package com.dalrevex.common_api.reward.loader;

import android.app.Application;

import com.dalrevex.common_api.reward.base.AbstractAppLogic;
import com.dalrevex.common_api.reward.base.AbstractAppLogicCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Yields the app's logics, in order, from the cache that the app hands in at its start.
 */
public class AppLogicLoader {
    private static AbstractAppLogicCache cache;

    public static void setCache(AbstractAppLogicCache appLogicCache) {
        cache = appLogicCache;
    }

    public static List<AbstractAppLogic> load(Application application) {
        return cache == null ? new ArrayList<>() : cache.getCache();
    }
}

package com.dalrevex.dj.business_api.app;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none at hand. getInstance(app).init() at the
 * start makes it available.
 */
public class AppContextHolder {
    private static AppContextHolder holder;
    private final Application application;

    private AppContextHolder(Application application) {
        this.application = application;
    }

    public static AppContextHolder getInstance(Application application) {
        return new AppContextHolder(application);
    }

    public void init() {
        holder = this;
    }

    public static Context getContext() {
        return holder.application;
    }
}

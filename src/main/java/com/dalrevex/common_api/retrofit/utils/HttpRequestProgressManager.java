/*
 * Process-wide registry of request progress listeners that fans each start, response, failure and
 * end event out to every registered callback in the order they were added. Callbacks must not add
 * or remove callbacks while an event is being dispatched, because the for-each loop would then
 * throw ConcurrentModificationException.
 */
package com.dalrevex.common_api.retrofit.utils;

import java.util.ArrayList;

public class HttpRequestProgressManager {
    private ArrayList<HttpProgressCallback> mCallbacks;

    public interface HttpProgressCallback<T> {
        void start(String url);
        void response(T msg);
        void onFailure(Throwable t);
        void end(String url);
    }

    private static class Factory {
        private static final HttpRequestProgressManager mInstance = new HttpRequestProgressManager();
    }

    public static HttpRequestProgressManager getInstance() {
        return Factory.mInstance;
    }

    private HttpRequestProgressManager() {
        mCallbacks = new ArrayList<>();
    }

    /**
     * Duplicates are allowed: a callback added twice gets each event twice, and one removeCallback
     * drops only the first copy.
     */
    public <T> void addCallback(HttpProgressCallback<T> callback) {
        mCallbacks.add(callback);
    }

    public void removeCallback(HttpProgressCallback callback) {
        mCallbacks.remove(callback);
    }

    public void start(String url) {
        for (HttpProgressCallback callback : mCallbacks) {
            callback.start(url);
        }
    }

    /**
     * The callbacks are raw-typed, so every callback receives msg whatever type it was declared
     * with.
     */
    public <T> void response(T msg) {
        for (HttpProgressCallback callback : mCallbacks) {
            callback.response(msg);
        }
    }

    public void onFailure(Throwable t) {
        for (HttpProgressCallback callback : mCallbacks) {
            callback.onFailure(t);
        }
    }

    public void end(String url) {
        for (HttpProgressCallback callback : mCallbacks) {
            callback.end(url);
        }
    }

}

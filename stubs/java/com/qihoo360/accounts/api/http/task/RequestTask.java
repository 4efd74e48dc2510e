/*
 * execute() runs read() on a shared cached pool and posts onSuccess or onError to the main thread;
 * response headers are kept only after a successful read, and filter names match them only in
 * lowercase.
 */
package com.qihoo360.accounts.api.http.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qihoo360.accounts.api.http.HttpExecutor;
import com.qihoo360.accounts.api.http.HttpRequest;
import com.qihoo360.accounts.api.http.HttpRequestConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the account SDK (not served): runs a request off the main thread and reports on
 * the main thread.
 */
abstract class RequestTask<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final HttpRequest request;
    private final List<String> filter;
    private Map<String, String> responseHeaders = new HashMap<>();

    RequestTask(Context context, HttpRequest request, List<String> respHeaderFilterList) {
        this.request = request;
        this.filter = respHeaderFilterList;
    }

    abstract T read(HttpExecutor executor) throws Exception;

    protected abstract void onSuccess(T response);

    public abstract void onError(Exception exception);

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    /** The reply's headers that the request asked for. */
    public Map<String, String> getFilteredHeaders() {
        Map<String, String> filtered = new HashMap<>();
        if (filter != null) {
            for (String name : filter) {
                if (responseHeaders.containsKey(name)) {
                    filtered.put(name, responseHeaders.get(name));
                }
            }
        }
        return filtered;
    }

    public void execute() {
        HttpRequestConfig config = new HttpRequestConfig();
        config.setUrl(request.getUrl());
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            config.addHeader(header.getKey(), header.getValue());
        }
        config.setParams(request.getParams());
        EXECUTOR.execute(() -> {
            HttpExecutor executor = new HttpExecutor(config);
            try {
                T response = read(executor);
                responseHeaders = executor.getResponseHeaders();
                MAIN.post(() -> onSuccess(response));
            } catch (Exception e) {
                MAIN.post(() -> onError(e));
            }
        });
    }
}

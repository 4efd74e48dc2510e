/*
 * Base callback for ChxCall: start and end report the URL to HttpRequestProgressManager, response
 * unpacks the body and forwards to the abstract onResponse, and failures reach onFailure, whose
 * default also reports to the progress manager.
 */
package com.dalrevex.common_api.retrofit.callback;

import com.dalrevex.common_api.retrofit.adapter.ChxCall;
import com.dalrevex.common_api.retrofit.utils.HttpRequestProgressManager;

import retrofit2.Response;

public abstract class ChxCallback<T> {

    public void start(String url) {
        HttpRequestProgressManager.getInstance().start(url);
    }

    public void end(String url) {
        HttpRequestProgressManager.getInstance().end(url);
    }

    /**
     * The body is read once and reused. For non-2xx, onResponse runs only when an error body
     * exists. Any Throwable, including from onResponse, is caught and passed to onFailure.
     */
    public void response(ChxCall<T> call, Response<T> response) {
        try {
            T data = response.body();
            // The progress manager receives the body even for non-2xx, where body() is null.
            HttpRequestProgressManager.getInstance().response(data);
            if (response.isSuccessful()) {
                //请求成功时用已取出的body重新构造响应
                onResponse(call, Response.success(data, response.raw()));
            } else {
                if (response.errorBody() != null) {
                    onResponse(call, Response.error(response.errorBody(), response.raw()));
                }
            }
        } catch (Throwable t) {
            failure(call, t);
        }
    }

    /**
     * Final so that every failure, including one thrown inside onResponse, funnels into the
     * overridable onFailure.
     */
    public final void failure(ChxCall<T> call, Throwable t) {
        onFailure(call, t);
    }

    /**
     * Does nothing by default; override to react to cancellation.
     */
    public void onCancel() {
    }

    abstract protected void onResponse(ChxCall<T> call, Response<T> response);

    protected void onFailure(ChxCall<T> call, Throwable t) {
        HttpRequestProgressManager.getInstance().onFailure(t);
    }
}

/*
 * Contract for the request handle that Retrofit service methods return when declared as Chx of a
 * body type; execute and enqueue take a ChxCallback so lifecycle events reach it, while cancel,
 * clone and request mirror a Retrofit Call.
 */
package com.dalrevex.common_api.retrofit.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrevex.common_api.retrofit.callback.ChxCallback;

import okhttp3.Request;

import retrofit2.Response;

public interface Chx<T> extends Cloneable {

    /**
     * 同步网络请求
     */
    Response<T> execute(@Nullable ChxCallback<T> callback);

    /**
     * 异步网络请求
     */
    void enqueue(@NonNull ChxCallback<T> callback);

    /**
     * 网络请求是否已执行
     */
    boolean isExecuted();

    /**
     * 取消请求
     */
    void cancel();

    /**
     * 网络请求是否已取消
     */
    boolean isCanceled();

    /**
     * 网络请求信息
     */
    Request request();

    /**
     * 复制网络请求实例
     */
    Chx<T> clone();
}

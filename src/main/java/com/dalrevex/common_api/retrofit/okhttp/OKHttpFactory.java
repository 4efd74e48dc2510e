/*
 * Holds one process-wide OkHttpClient.Builder, preset with the Route-based base URL interceptor
 * and default timeouts of 5 s read, 10 s write and 30 s connect. Setters change that shared
 * builder in place and return the same instance for chaining. builder() makes a new client from
 * the builder's current state, so settings made by any caller carry into every client built
 * afterwards.
 */
package com.dalrevex.common_api.retrofit.okhttp;

import com.dalrevex.common_api.retrofit.interceptor.BaseUrlInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OKHttpFactory {

    private final OkHttpClient.Builder mClient;

    /**
     * Holder class: the instance is created on the first call to Builder(), and class
     * initialization makes that lazy creation thread-safe.
     */
    private static class Factory {
        private final static OKHttpFactory mInstance = new OKHttpFactory();
    }

    public static OKHttpFactory Builder() {
        return Factory.mInstance;
    }

    private OKHttpFactory() {
        mClient = new OkHttpClient.Builder();
        // Added first, so it runs before any interceptor added later through addInterceptor.
        mClient.addInterceptor(new BaseUrlInterceptor());
        /*添加超时设置*/
        mClient.readTimeout(5L, TimeUnit.SECONDS);
        mClient.writeTimeout(10L, TimeUnit.SECONDS);
        mClient.connectTimeout(30L, TimeUnit.SECONDS);

    }

    /**
     * @param delay:延迟时间，单位：s
     */
    public OKHttpFactory setReadTimeOut(Long delay) {
        mClient.readTimeout(delay, TimeUnit.SECONDS);
        return this;
    }

    /**
     * @param delay:延迟时间，单位：s
     */
    public OKHttpFactory setWriteTimeOut(Long delay) {
        mClient.writeTimeout(delay, TimeUnit.SECONDS);
        return this;
    }

    /**
     * @param delay:延迟时间，单位：s
     */
    public OKHttpFactory setConnectTimeOut(Long delay) {
        mClient.connectTimeout(delay, TimeUnit.SECONDS);
        return this;
    }

    /**
     * @param delay:延迟时间，单位：s
     */
    public OKHttpFactory setTimeOut(Long delay) {
        setReadTimeOut(delay);
        setWriteTimeOut(delay);
        setConnectTimeOut(delay);
        return this;
    }

    public OKHttpFactory setCookieJar(CookieJar cookieJar) {
        mClient.cookieJar(cookieJar);
        return this;
    }

    public OKHttpFactory addInterceptor(Interceptor interceptor) {
        mClient.addInterceptor(interceptor);
        return this;
    }

    public OKHttpFactory addNetworkInterceptor(Interceptor netInterceptor) {
        mClient.addNetworkInterceptor(netInterceptor);
        return this;
    }

    public OkHttpClient builder() {
        return mClient.build();
    }
}

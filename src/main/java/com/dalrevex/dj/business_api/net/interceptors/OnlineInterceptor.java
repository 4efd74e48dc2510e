/*
 * When switched on through the shared instance, adds the query parameter online=1 to every request
 * URL. When switched off, requests pass through unchanged. The flag can be changed at any time,
 * and each request reads it as it passes.
 */
package com.dalrevex.dj.business_api.net.interceptors;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 开启时在请求 URL 上附加 online=1 参数
 */
public class OnlineInterceptor implements Interceptor {
    private boolean enabled = false;

    private OnlineInterceptor() {
    }

    private static class SingletonHolder {
        private static final OnlineInterceptor INSTANCE = new OnlineInterceptor();
    }

    public static OnlineInterceptor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        if (enabled) {
            HttpUrl httpUrl = request.url();
            HttpUrl.Builder builder = httpUrl.newBuilder();
            // addQueryParameter appends, so a URL that already has an online parameter ends up
            // with two values for it.
            builder.addQueryParameter("online", "1");
            httpUrl = builder.build();
            request = request.newBuilder().url(httpUrl).build();
        }

        return chain.proceed(request);
    }
}

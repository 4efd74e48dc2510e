/*
 * Keeps one process-wide Retrofit instance, built lazily through the nested holder class on the
 * first get(), and hands out service interfaces wrapped in a dynamic proxy. When a tag is given,
 * each object a proxied method returns is registered with the shared CallManager under that tag,
 * so cancelRequestByTag can later cancel the whole group.
 */
package com.dalrevex.common_api.retrofit;

import com.dalrevex.common_api.retrofit.call.CallManager;
import com.dalrevex.common_api.retrofit.okhttp.OKHttpFactory;
import com.dalrevex.common_api.retrofit.retrofit.RetrofitFactory;

import java.lang.reflect.Proxy;

import retrofit2.Retrofit;

public class RetrofitManager {

    private Retrofit mRetrofit;
    private CallManager mCallManager;

    private RetrofitManager() {
        mRetrofit = RetrofitFactory.Builder().setClient(OKHttpFactory.Builder().builder()).builder();
        mCallManager = CallManager.getInstance();
    }

    public static RetrofitManager get() {
        return Factory.MANAGER;
    }

    private static class Factory {

        private static final RetrofitManager MANAGER = new RetrofitManager();

    }

    public <T> T create(Class<T> tClass) {
        return create(null, tClass);
    }

    public <T> T create(String tag, Class<T> tClass) {
        final Object object = mRetrofit.create(tClass);
        // Untagged services still go through the proxy but register nothing.
        return (T) Proxy.newProxyInstance(tClass.getClassLoader(), new Class[]{tClass}, (proxy, method, args) -> {
            Object result = method.invoke(object, args);
            if (tag != null) {
                mCallManager.addRequestWithTag(tag, result);
            }
            return result;
        });
    }

    public void cancelRequestByTag(String tag) {
        mCallManager.cancelRequestByTag(tag);
    }

}

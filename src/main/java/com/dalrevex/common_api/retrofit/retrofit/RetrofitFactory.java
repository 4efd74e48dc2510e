/*
 * Holds one process-wide Retrofit.Builder, seeded with a ChxFactory call adapter that is given a
 * MainThreadExecutor. Setters change that shared builder and return the same instance. builder()
 * builds a Retrofit from the builder's current state, so the base URL must be set first. Call
 * adapter factories added later rank after the ChxFactory one.
 */
package com.dalrevex.common_api.retrofit.retrofit;

import com.dalrevex.common_api.retrofit.adapter.ChxFactory;
import com.dalrevex.common_api.retrofit.executor.MainThreadExecutor;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitFactory {
    private final Retrofit.Builder mBuilder;

    private static class Factory {
        private static final RetrofitFactory mInstance = new RetrofitFactory();
    }

    public static RetrofitFactory Builder() {
        return Factory.mInstance;
    }

    private RetrofitFactory() {
        mBuilder = new Retrofit.Builder();
        mBuilder.addCallAdapterFactory(ChxFactory.create(new MainThreadExecutor()));
    }

    public RetrofitFactory setBaseUrl(String url) {
        mBuilder.baseUrl(url);
        return this;
    }

    public RetrofitFactory addCallAdapterFactory(CallAdapter.Factory adapter) {
        mBuilder.addCallAdapterFactory(adapter);
        return this;
    }

    public RetrofitFactory addConverterFactory(Converter.Factory adapter) {
        mBuilder.addConverterFactory(adapter);
        return this;
    }

    public RetrofitFactory setClient(OkHttpClient client) {
        mBuilder.client(client);
        return this;
    }

    /**
     * Retrofit's build throws IllegalStateException when no base URL has been set.
     */
    public Retrofit builder() {
        return mBuilder.build();
    }
}

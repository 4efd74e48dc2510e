/*
 * Call adapter built by ChxFactory: it reports the stored body type to Retrofit for converter
 * lookup and wraps each Retrofit Call in a ChxCall that posts callbacks on the stored executor.
 */
package com.dalrevex.common_api.retrofit.adapter;

import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;

public class ChxCallAdapter implements CallAdapter<Object, ChxCall<?>> {

    private Type type;
    private Executor mExecutor;

    public ChxCallAdapter(Executor executor, Type type) {
        this.mExecutor = executor;
        this.type = type;
    }

    @Override
    public Type responseType() {
        return type;
    }

    @Override
    public ChxCall<Object> adapt(Call<Object> call) {
        return new ChxCall<>(mExecutor, call);
    }
}

/*
 * Call adapter factory that serves only service methods returning a parameterized Chx, building a
 * ChxCallAdapter with the executor passed to create.
 */
package com.dalrevex.common_api.retrofit.adapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

public class ChxFactory extends CallAdapter.Factory {


    private Executor mExecutor;

    private ChxFactory(Executor executor) {
        this.mExecutor = executor;
    }

    public static ChxFactory create(Executor executor) {
        return new ChxFactory(executor);
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit try its other adapter factories; a raw Chx with no type
        // argument is refused as well.
        if (getRawType(returnType) != Chx.class || !(returnType instanceof ParameterizedType)) {
            return null;
        }
        // For Chx<User>, the upper bound of the first type argument, User, becomes the body type.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new ChxCallAdapter(mExecutor, responseType);
    }
}

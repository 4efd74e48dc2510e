/*
 * Wraps a Retrofit Call and reports its lifecycle to a ChxCallback: start before the request, then
 * one of onCancel, response or failure, then end, with the outcome callbacks posted to the
 * executor supplied by the adapter. After the network part returns, both paths sweep the shared
 * CallManager registry of finished calls.
 */
package com.dalrevex.common_api.retrofit.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrevex.common_api.retrofit.call.CallManager;
import com.dalrevex.common_api.retrofit.callback.ChxCallback;

import java.util.concurrent.Executor;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChxCall<T> implements Chx<T> {

    private final Call<T> mCall;
    Executor mExecutor;

    ChxCall(Executor executor, Call<T> call) {
        this.mExecutor = executor;
        this.mCall = call;
    }

    @Override
    public Response<T> execute(@Nullable ChxCallback<T> callback) {
        if (callback != null) {
            callback.start(mCall.request().url().toString());
        }
        // Stays null when execute throws, so a failed synchronous call returns null to its caller.
        Response<T> response = null;
        try {
            response = mCall.execute();
            // The sweep drops every registered call that is executed or canceled, this one
            // included; it is skipped only when this call was canceled.
            if (!mCall.isCanceled()) {
                CallManager.getInstance().cancelRequest();
            }

            if (callback != null) {
                // Copied into final locals because the lambda runs later on the executor.
                final ChxCall<T> call = this;
                final Response<T> finalResponse = response;
                mExecutor.execute(() -> {
                    if (call.mCall.isCanceled()) {
                        callback.onCancel();
                    } else if (finalResponse.isSuccessful()) {
                        callback.response(call, finalResponse);
                    } else {
                        callback.failure(call, new Exception(finalResponse.raw().message()));
                    }
                    //请求结束
                    callback.end(call.mCall.request().url().toString());
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The sweep also runs on failure, so finished calls do not linger under their tags.
            CallManager.getInstance().cancelRequest();
            if (callback != null) {
                final ChxCall<T> call = this;
                mExecutor.execute(() -> {
                    callback.failure(call, e);
                    //请求结束
                    callback.end(call.mCall.request().url().toString());
                });
            }
        }
        return response;
    }


    @Override
    public void enqueue(@NonNull ChxCallback<T> callback) {
        callback.start(mCall.request().url().toString());
        mCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (!call.isCanceled()) {
                    CallManager.getInstance().cancelRequest();
                }
                ChxCall<T> call1 = ChxCall.this;
                mExecutor.execute(() -> {
                    // Non-2xx responses also reach callback.response, which branches on
                    // isSuccessful and the error body.
                    if (call.isCanceled()) {
                        callback.onCancel();
                    } else {
                        callback.response(call1, response);
                    }
                    callback.end(call.request().url().toString());
                });
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                CallManager.getInstance().cancelRequest();
                ChxCall<T> call1 = ChxCall.this;
                mExecutor.execute(() -> {
                    callback.failure(call1, t);
                    callback.end(call.request().url().toString());
                });
            }
        });
    }

    @Override
    public boolean isExecuted() {
        return mCall.isExecuted();
    }

    @Override
    public void cancel() {
        mCall.cancel();
    }

    @Override
    public boolean isCanceled() {
        return mCall.isCanceled();
    }

    @Override
    public ChxCall<T> clone() {
        // The clone wraps a fresh, unexecuted Call with the same executor and is not registered
        // under any tag.
        return new ChxCall<>(mExecutor, mCall.clone());
    }

    @Override
    public Request request() {
        return mCall.request();
    }

}

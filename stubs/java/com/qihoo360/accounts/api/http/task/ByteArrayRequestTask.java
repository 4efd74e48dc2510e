package com.qihoo360.accounts.api.http.task;

import android.content.Context;

import com.qihoo360.accounts.api.http.HttpExecutor;
import com.qihoo360.accounts.api.http.HttpRequest;

import java.util.List;

/**
 * Stand-in for the account SDK (not served): a request whose reply is bytes, such as an image.
 */
public abstract class ByteArrayRequestTask extends RequestTask<byte[]> {
    public ByteArrayRequestTask(Context context, HttpRequest request, List<String> respHeaderFilterList) {
        super(context, request, respHeaderFilterList);
    }

    @Override
    byte[] read(HttpExecutor executor) throws Exception {
        return executor.requestBytes();
    }
}

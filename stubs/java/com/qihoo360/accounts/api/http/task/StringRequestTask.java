/*
 * read() passes the UTF-8 reply text through the request's decodeResponse before onSuccess.
 */
package com.qihoo360.accounts.api.http.task;

import android.content.Context;

import com.qihoo360.accounts.api.http.HttpExecutor;
import com.qihoo360.accounts.api.http.HttpRequest;

import java.util.List;

/**
 * Stand-in for the account SDK (not served): a request whose reply is text.
 */
public abstract class StringRequestTask extends RequestTask<String> {
    private final HttpRequest request;

    public StringRequestTask(Context context, HttpRequest request) {
        this(context, request, null);
    }

    public StringRequestTask(Context context, HttpRequest request, List<String> respHeaderFilterList) {
        super(context, request, respHeaderFilterList);
        this.request = request;
    }

    @Override
    String read(HttpExecutor executor) throws Exception {
        return request.decodeResponse(executor.requestString());
    }
}

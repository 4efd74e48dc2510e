/*
 * Fetches a captcha image by sending the UserIntf.getCaptcha action through a byte-array request
 * task. On success it hands the listener a CaptchaData holding the raw image bytes and the value
 * of the server's sc response header. Request failures reach the listener as a single error code.
 */
package com.qihoo360.accounts.api.request;

import android.content.Context;

import com.qihoo360.accounts.api.http.HttpRequestException;
import com.qihoo360.accounts.api.http.task.ByteArrayRequestTask;
import com.qihoo360.accounts.api.request.listener.CaptchaListener;
import com.qihoo360.accounts.api.request.model.CaptchaData;
import com.qihoo360.accounts.api.request.support.ApiRequest;
import com.qihoo360.accounts.api.request.support.ServerConfig;

import java.util.ArrayList;

public class CaptchaRequester {

    private final Context context;
    private final ServerConfig config;
    private final CaptchaListener listener;

    public CaptchaRequester(Context context, ServerConfig config, CaptchaListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    public final void requestCaptcha() {
        ApiRequest request = new ApiRequest(context, config, "UserIntf.getCaptcha");
        ArrayList<String> respHeaderFilterList = new ArrayList<>();
        // sc goes in the header filter list given to the task, and onSuccess reads the same header
        // name back from the response headers.
        respHeaderFilterList.add("sc");
        new ByteArrayRequestTask(context, request, respHeaderFilterList) {
            @Override
            protected void onSuccess(byte[] response) {
                CaptchaData captchaInfo = new CaptchaData();
                captchaInfo.image = response;
                captchaInfo.sc = (String) getResponseHeaders().get("sc");
                listener.onSuccess(captchaInfo);
            }

            @Override
            public void onError(Exception exception) {
                // An HttpRequestException supplies its own code; any other exception becomes
                // 20107, the same fallback the other requesters here use.
                int errorCode = (exception instanceof HttpRequestException) ? ((HttpRequestException) exception)
                        .getErrorCode() : 20107;
                listener.onError(errorCode);
            }
        }.execute();
    }
}

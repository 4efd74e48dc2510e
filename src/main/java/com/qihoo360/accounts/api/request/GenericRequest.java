/*
 * Sends an arbitrary account-API action with caller-supplied body params and headers, then parses
 * the string response into a GenericResult for one GenericRequestListener. request() builds a
 * parser from an optional response format and response key, then delegates to requestWithParser().
 * requestWithParser() checks connectivity, assembles the ApiRequest and starts a RequestTask. The
 * task applies the parser, attaches the full and filtered response headers to the result, and
 * routes it to onSuccess or onError by its errorCode.
 */
package com.qihoo360.accounts.api.request;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.accounts.api.CoreConstant;
import com.qihoo360.accounts.api.http.HttpRequest;
import com.qihoo360.accounts.api.http.HttpRequestException;
import com.qihoo360.accounts.api.http.task.StringRequestTask;
import com.qihoo360.accounts.api.request.listener.GenericRequestListener;
import com.qihoo360.accounts.api.request.support.ApiRequest;
import com.qihoo360.accounts.api.request.support.ServerConfig;
import com.qihoo360.accounts.api.request.support.parser.GenericResult;
import com.qihoo360.accounts.api.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GenericRequest {

    private final Context context;
    private final ServerConfig config;
    private final GenericRequestListener listener;

    public GenericRequest(Context context, ServerConfig config, GenericRequestListener listener) {
        this.context = context;
        this.config = config;
        this.listener = listener;
    }

    /**
     * Turns the raw response body into a GenericResult. Whatever it returns is used as-is: a null
     * result or one with a nonzero errorCode is reported as an error.
     */
    public interface ResponseParser {
        GenericResult parser(String content);
    }

    public final void request(String action, Map<String, String> params, Map<String, String> headers, ArrayList<String> respHeaderFilterList, final CoreConstant.ResponseDataType responseFormat, final String responseKey) {
        // custom parser
        ResponseParser parser = new ResponseParser() {
            @Override
            public GenericResult parser(String content) {
                GenericResult resultParser;
                // A null format falls back to GenericResult's no-argument constructor. An empty or
                // null responseKey leaves the result's own key setting untouched.
                if (responseFormat == null) {
                    resultParser = new GenericResult();
                } else {
                    resultParser = new GenericResult(responseFormat);
                }
                if (!TextUtils.isEmpty(responseKey)) {
                    resultParser.setResponseKey(responseKey);
                }
                // The boolean from parse() is ignored here, so a failed parse still returns a
                // result object, and the outcome depends only on its errorCode.
                resultParser.parse(content);
                return resultParser;
            }
        };

        requestWithParser(action,params,headers,respHeaderFilterList,parser);
    }


    public final void requestWithParser(final String action, Map<String, String> params, Map<String, String> headers, ArrayList<String> respHeaderFilterList,final ResponseParser parser) {

        // When offline, the listener is called synchronously on the caller's thread, and no
        // request is built or sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            listener.onError(10001, 20100, "网络异常，连接服务器时出错", null);
            return;
        }

        // action
        ApiRequest request = new ApiRequest(context, config, action);
        // body param
        if (params != null) {
            for (Map.Entry<String, String> set : params.entrySet()) {
                request.addParam(set.getKey(), set.getValue());
            }
        }
        // header param
        if (headers != null) {
            for (Map.Entry<String, String> set : headers.entrySet()) {
                request.addHeader(set.getKey(), set.getValue());
            }
        }

        new RequestTask(context, request, respHeaderFilterList, parser).execute();
    }

    class RequestTask extends StringRequestTask {

        private ResponseParser parser;

        private RequestTask(Context context, HttpRequest request, List<String> respHeaderFilterList, ResponseParser parser) {
            super(context, request, respHeaderFilterList);
            this.parser = parser;
        }

        @Override
        protected void onSuccess(String response) {
            GenericResult result = null;

            // parser format
            if (parser != null) {
                // A supplied parser decides the result alone. The default GenericResult parse runs
                // only when requestWithParser() was given a null parser, and a failed default
                // parse yields null.
                result = parser.parser(response);

            } else {
                result = new GenericResult();
                boolean success = result.parse(response);
                if (!success) {
                    result = null;
                }
            }

            // Headers are attached only to a non-null result, so the error branch below may still
            // pass a result that carries them.
            if (result != null) {
                Map<String, String> respHeaders = getResponseHeaders();
                Map<String, String> respFilterHeaders = getFilteredHeaders();
                result.setHeaders(respHeaders);
                result.setFilterHeaders(respFilterHeaders);
            }
            // .callback listener.
            if (result == null || result.errorCode != 0) {
                // A null result reports code 0 with an empty message and no result object.
                // Otherwise the server's errorCode and errorMessage are passed along with the
                // result.
                int code = ((result != null) ? result.errorCode : 0);
                String msg = (result != null) ? result.errorMessage : "";
                listener.onError(10000, code, msg, result);
            } else {
                listener.onSuccess(result);
            }
        }

        @Override
        public void onError(Exception exception) {
            // .callback listener.
            int errorCode = (exception instanceof HttpRequestException) ? ((HttpRequestException) exception)
                    .getErrorCode() : 20107;

            // The message comes straight from the exception and may be null; no result object
            // exists on this path.
            listener.onError(10001, errorCode, exception.getMessage(), null);
        }
    }
}

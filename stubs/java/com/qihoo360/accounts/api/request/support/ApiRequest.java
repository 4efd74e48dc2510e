package com.qihoo360.accounts.api.request.support;

import android.content.Context;

import com.qihoo360.accounts.api.http.HttpRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the account SDK (not served): a call of the account server, posted to its host
 * with the action as the form's "method" and the app's package as "from".
 */
public class ApiRequest implements HttpRequest {
    private final ServerConfig config;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public ApiRequest(Context context, ServerConfig config, String action) {
        this.config = config;
        params.put("method", action);
        params.put("from", context.getPackageName());
    }

    public ApiRequest addParam(String name, String value) {
        params.put(name, value);
        return this;
    }

    public ApiRequest addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    @Override
    public String getUrl() {
        return config.getHost();
    }

    @Override
    public Map<String, String> getParams() {
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getCookie() {
        return headers.get("Cookie");
    }

    @Override
    public String decodeResponse(String body) {
        return body;
    }
}

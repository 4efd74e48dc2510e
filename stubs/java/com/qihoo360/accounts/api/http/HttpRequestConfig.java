package com.qihoo360.accounts.api.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the account SDK (not served): the address, headers and form of one request.
 */
public class HttpRequestConfig {
    String url;
    final Map<String, String> headers = new LinkedHashMap<>();
    Map<String, String> params = new LinkedHashMap<>();

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}

package com.qihoo360.accounts.api.request.support.parser;

import com.qihoo360.accounts.api.CoreConstant;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the account SDK (not served): any reply; getJsonObject is the part under the
 * response key (the whole reply without one), null when absent.
 */
public class GenericResult extends CommonResult {
    private String responseKey;
    private Map<String, String> headers = new HashMap<>();
    private Map<String, String> filterHeaders = new HashMap<>();

    public GenericResult() {
    }

    public GenericResult(CoreConstant.ResponseDataType format) {
    }

    public void setResponseKey(String responseKey) {
        this.responseKey = responseKey;
    }

    public JSONObject getJsonObject() {
        if (json == null) {
            return null;
        }
        return responseKey == null ? json : json.optJSONObject(responseKey);
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setFilterHeaders(Map<String, String> filterHeaders) {
        this.filterHeaders = filterHeaders;
    }

    public Map<String, String> getFilterHeaders() {
        return filterHeaders;
    }
}

package com.qihoo360.accounts.api.http;

import java.util.Map;

/**
 * Stand-in for the account SDK (not served): a request to the account server.
 */
public interface HttpRequest {
    String getUrl();

    Map<String, String> getParams();

    Map<String, String> getHeaders();

    String decodeResponse(String body);
}

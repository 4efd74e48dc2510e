/*
 * Builds a URL-encoded form from the config's params (a null value is sent as empty) and posts it
 * with 10-second timeouts. It fails with 20105 on any status but 200, 20104 on a timeout or 20103
 * on other I/O errors. Header names are stored lowercased.
 */
package com.qihoo360.accounts.api.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the account SDK (not served): posts the form and reads the reply, keeping its
 * headers (a repeated header, such as Set-Cookie, joined by "\n").
 */
public class HttpExecutor {
    private final HttpRequestConfig config;
    private final Map<String, String> responseHeaders = new HashMap<>();

    public HttpExecutor(HttpRequestConfig config) {
        this.config = config;
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public String requestString() throws HttpRequestException {
        return new String(requestBytes(), StandardCharsets.UTF_8);
    }

    public byte[] requestBytes() throws HttpRequestException {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> param : config.params.entrySet()) {
                form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(config.url).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            for (Map.Entry<String, String> header : config.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status != 200) {
                throw new HttpRequestException(20105, "HTTP " + status, null);
            }
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    responseHeaders.put(header.getKey().toLowerCase(), String.join("\n", header.getValue()));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toByteArray();
            }
        } catch (SocketTimeoutException e) {
            throw new HttpRequestException(20104, e.getMessage(), e);
        } catch (IOException e) {
            throw new HttpRequestException(20103, e.getMessage(), e);
        }
    }
}

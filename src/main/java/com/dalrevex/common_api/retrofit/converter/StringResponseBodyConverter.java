/*
 * Turns a response body into a String by reading it fully with ResponseBody.string(), which
 * consumes the body.
 */
package com.dalrevex.common_api.retrofit.converter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringResponseBodyConverter implements Converter<ResponseBody, String> {
    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}

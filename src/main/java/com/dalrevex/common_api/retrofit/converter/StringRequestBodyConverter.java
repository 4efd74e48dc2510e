/*
 * Lets Retrofit send a String argument as a raw text/plain body in UTF-8; the media type is built
 * once and shared by every call.
 */
package com.dalrevex.common_api.retrofit.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class StringRequestBodyConverter implements Converter<String, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.get("text/plain; charset=UTF-8");

    @Override
    public RequestBody convert(String value) {
        return RequestBody.create(MEDIA_TYPE, value);
    }
}

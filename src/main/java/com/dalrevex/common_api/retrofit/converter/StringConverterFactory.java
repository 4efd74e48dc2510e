/*
 * Converter factory that claims only the plain String type, handing request bodies to
 * StringRequestBodyConverter and response bodies to StringResponseBodyConverter.
 */
package com.dalrevex.common_api.retrofit.converter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (String.class.equals(type))
            return new StringRequestBodyConverter();
        // For any other type the base Factory returns null, so Retrofit asks the next registered
        // converter factory.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (String.class.equals(type))
            return new StringResponseBodyConverter();
        return super.responseBodyConverter(type, annotations, retrofit);
    }

}

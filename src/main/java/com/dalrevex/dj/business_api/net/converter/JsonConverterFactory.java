package com.dalrevex.dj.business_api.net.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.dalrevex.common_api.retrofit.typeAdapter.StringNullAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Its response converter rewrites non-zero errno bodies before Gson parses them; see
 * GsonResponseBodyConverter.
 */
public class JsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for
     * conversion. Encoding to JSON and decoding from JSON (when no charset is specified by a
     * header) will use UTF-8.
     */
    public static JsonConverterFactory createDefault() {
        GsonBuilder builder = new GsonBuilder();
        // Registered for String only, so every String field uses this adapter when reading and
        // writing. Other types keep Gson defaults.
        builder.registerTypeAdapter(String.class, new StringNullAdapter());//处理null字符串
        return create(builder.create());
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON and
     * decoding from JSON (when no charset is specified by a header) will use UTF-8.
     */
    public static JsonConverterFactory create(Gson gson) {
        // Fails at setup time rather than on the first request.
        if (gson == null) throw new NullPointerException("gson == null");
        return new JsonConverterFactory(gson);
    }

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                          Retrofit retrofit) {
        // Request and response converters share one Gson, so registered adapters apply in both
        // directions.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                         Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}

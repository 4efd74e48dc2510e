/*
 * Rewrites the scheme, host and port of each outgoing Retrofit request to those of the URL in a
 * Route annotation on the called service method, keeping the request's path and query. A request
 * with no Invocation tag, no Route, an empty value or a value HttpUrl cannot parse goes out
 * unchanged.
 */
package com.dalrevex.common_api.retrofit.interceptor;

import java.io.IOException;

import com.dalrevex.common.route.Route;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Invocation;

public class BaseUrlInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        // Retrofit attaches this tag to the requests it builds; requests made straight through
        // OkHttp carry none.
        Invocation invocation = originalRequest.tag(Invocation.class);

        if (invocation == null) {
            return chain.proceed(originalRequest);
        }

        Route annotation = invocation.method().getAnnotation(Route.class);
        // A missing Route, or an empty value, keeps the request's own URL.
        if (annotation == null || "".equals(annotation.value())) {
            return chain.proceed(originalRequest);
        }

        HttpUrl parse;

        try {
            parse = HttpUrl.get(annotation.value());
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return chain.proceed(originalRequest);
        }

        HttpUrl.Builder builder = originalRequest.url().newBuilder();
        // Any path in the Route value is ignored; only its scheme, host and port replace the
        // originals.
        builder.scheme(parse.scheme()).host(parse.host()).port(parse.port());

        Request request = originalRequest.newBuilder().url(builder.build()).build();

        return chain.proceed(request);
    }
}

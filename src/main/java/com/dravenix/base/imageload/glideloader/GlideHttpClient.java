/*
 * Builds one shared OkHttpClient on first call and returns that same instance afterward. Its
 * interceptor copies each entry of DefaultGlideModule.headers onto every outgoing request just
 * before it is sent. The map is read per request, so changes to it after the client is built still
 * reach later requests.
 */
package com.dravenix.base.imageload.glideloader;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The OkHttp client Glide downloads images with. Every request carries DefaultGlideModule.headers
 * (the Referer that ImageInitializer sets).
 */
public final class GlideHttpClient {
    private static OkHttpClient client;

    /**
     * Synchronized so that two threads calling at once cannot each build a client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request.Builder request = chain.request().newBuilder();
                            // A null map sends the request unchanged.
                            Map<String, String> headers = DefaultGlideModule.headers;
                            if (headers != null) {
                                for (Map.Entry<String, String> header : headers.entrySet()) {
                                    if (header.getKey() != null && header.getValue() != null) {
                                        // header() replaces any value the request already has
                                        // under that name; entries with a null key or value are
                                        // skipped.
                                        request.header(header.getKey(), header.getValue());
                                    }
                                }
                            }
                            return chain.proceed(request.build());
                        }
                    })
                    .build();
        }
        return client;
    }
}

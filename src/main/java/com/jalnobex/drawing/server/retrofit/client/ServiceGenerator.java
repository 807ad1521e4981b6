/*
 * Creates Retrofit service proxies over a plain OkHttp client with 30-second timeouts and a Gson
 * converter, without the cache, logging or TLS setup.
 */
package com.jalnobex.drawing.server.retrofit.client;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ServiceGenerator {

    public static final ServiceGenerator INSTANCE = new ServiceGenerator();

    /**
     * Each call builds a new client and Retrofit instance for the given interface.
     */
    public final <S> S createService(Class<S> serviceClass) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.connectTimeout(30, TimeUnit.SECONDS);
        client.readTimeout(30, TimeUnit.SECONDS);
        client.writeTimeout(30, TimeUnit.SECONDS);
        OkHttpClient builtClient = client.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Relative endpoint paths in serviceClass resolve against this fixed base URL.
        builder.baseUrl("http://example.com");
        builder.addConverterFactory(GsonConverterFactory.create());
        builder.client(builtClient);
        Retrofit retrofit = builder.build();

        return retrofit.create(serviceClass);
    }
}

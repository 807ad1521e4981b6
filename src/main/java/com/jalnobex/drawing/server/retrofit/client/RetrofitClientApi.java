/*
 * Builds RetrofitClient proxies backed by a configured OkHttp client. That client has a 10 MiB
 * disk cache in the app cache directory, 30-second timeouts, redirect following, header logging,
 * and an interceptor that sets GET cache headers from the connectivity state. On API 16 through 21
 * it also installs a TLS 1.2 socket factory and a custom connection spec list. Callers get an
 * instance from Companion.getInstance(context) and then call getRetrofitClient(baseUrl), which
 * builds a fresh OkHttpClient and Retrofit each time.
 */
package com.jalnobex.drawing.server.retrofit.client;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cache;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ConnectivityHelper;
import unnamed.Logger;

public final class RetrofitClientApi {
    public static final Companion Companion = new Companion();
    /**
     * Read for the cache directory and, on every GET, for the connectivity check in the
     * interceptor.
     */
    public final Context context;

    public RetrofitClientApi(Context context) {
        this.context = context;
    }

    /**
     * Changes the builder only when SDK_INT is 16 through 21 inclusive: SDK 21 takes the branch,
     * SDK 22 gets the builder back untouched. It modifies and returns the same builder.
     */
    private OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN && android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                // Passing null key and trust managers makes the context use the platform defaults.
                sc.init(null, null, new SecureRandom());
                client.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()));

                ConnectionSpec cs = ConnectionSpec.COMPATIBLE_TLS;
                ConnectionSpec.Builder cs2 = new ConnectionSpec.Builder(cs);
                cs2.supportsTlsExtensions(true);
                // Allowing 1.1 and 1.0 as well lets servers without TLS 1.2 still connect.
                cs2.tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0);
                cs2.cipherSuites(
                        CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, CipherSuite.TLS_ECDHE_ECDSA_WITH_RC4_128_SHA, CipherSuite.TLS_ECDHE_RSA_WITH_RC4_128_SHA,
                        CipherSuite.TLS_DHE_RSA_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_DSS_WITH_AES_128_CBC_SHA, CipherSuite.TLS_DHE_RSA_WITH_AES_256_CBC_SHA);
                ConnectionSpec cs3 = cs2.build();

                // The custom spec is listed ahead of COMPATIBLE_TLS, the spec it was copied from, and
                // CLEARTEXT.
                ArrayList<ConnectionSpec> specList = new ArrayList<>();
                specList.add(cs3);
                specList.add(ConnectionSpec.COMPATIBLE_TLS);
                specList.add(ConnectionSpec.CLEARTEXT);
                client.connectionSpecs(specList);
            } catch (Exception exc) {
                Logger.INSTANCE.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return client;
    }

    private Interceptor getInterceptor() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // HEADERS logs request and response lines and headers but not bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        return httpLoggingInterceptor;
    }

    private OkHttpClient getNewHttpClient() {
        File cacheDir = context.getCacheDir();
        // Caps the cache at 10 * 1024 * 1024 = 10,485,760 bytes.
        Cache cache = new Cache(cacheDir, 10 * 1024 * 1024);

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.followSslRedirects(true);
        client.followRedirects(true);
        client.retryOnConnectionFailure(true);
        client.connectTimeout(30, TimeUnit.SECONDS);
        client.writeTimeout(30, TimeUnit.SECONDS);
        client.readTimeout(30, TimeUnit.SECONDS);
        client.cache(cache);
        // Added before the cache interceptor, so it runs first and logs the request without the
        // Cache-Control header set below.
        client.addInterceptor(getInterceptor());
        client.addInterceptor(new Interceptor() {
            @Override
            public final Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                // Only GET requests are rewritten; other methods pass through unchanged.
                if (Intrinsics.areEqual(request.method(), "GET")) {
                    if (ConnectivityHelper.Companion.getInstance(context).isOnline()) {
                        Request.Builder newBuilder = request.newBuilder();
                        // Online: a cached response up to 60 seconds old may be reused.
                        newBuilder.header("Cache-Control", "public, max-age=60");
                        request = newBuilder.build();
                    } else {
                        Request.Builder newBuilder2 = request.newBuilder();
                        // Offline: only-if-cached forbids the network and accepts entries up to
                        // 604800 seconds (7 days) stale; with no usable entry OkHttp answers 504.
                        newBuilder2.header("Cache-Control", "public, only-if-cached, max-stale=604800");
                        request = newBuilder2.build();
                    }
                }

                return chain.proceed(request);
            }
        });

        // The return value is not needed because the method changes this same builder.
        enableTls12OnPreLollipop(client);
        return client.build();
    }

    /**
     * Retrofit throws if baseUrl is malformed or its path does not end in '/'.
     */
    public final RetrofitClient getRetrofitClient(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getNewHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(RetrofitClient.class);
    }

    public static final class Companion {

        /**
         * Builds a new instance on every call and caches nothing, so the method lock and class
         * lock only serialize construction.
         */
        public final synchronized RetrofitClientApi getInstance(Context context) {
            RetrofitClientApi api;
            synchronized (RetrofitClientApi.class) {
                api = new RetrofitClientApi(context);
            }
            return api;
        }

    }
}

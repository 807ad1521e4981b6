package com.jalnobex.drawing.server.retrofit.client;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import unnamed.ConnectivityHelper;
import unnamed.LI;
import unnamed.Logger;
import unnamed.PH;
import unnamed.SI;
import unnamed.WI;
import unnamed.WK;
import unnamed.dM;
import unnamed.gM;
import unnamed.jJ;
import unnamed.nJ;
import unnamed.qJ;
import unnamed.uJ;
import unnamed.yJ;

public final class RetrofitClientApi {
    public static final Companion Companion = new Companion();
    public final Context context;

    public RetrofitClientApi(Context context) {
        this.context = context;
    }

    /**
     * Only API levels 16 through 21 inclusive are changed. Any exception is logged, and the
     * builder is still returned, possibly partly configured.
     */
    private nJ.a enableTls12OnPreLollipop(nJ.a client) {
        if (android.os.Build.VERSION.SDK_INT >= 16 && android.os.Build.VERSION.SDK_INT <= 21) {
            try {
                SSLContext sc = SSLContext.getInstance("TLSv1.2");
                sc.init(null, null, new SecureRandom());
                client.a(new Tls12SocketFactory(sc.getSocketFactory()));

                WI cs = WI.sY;
                WI.a cs2 = new WI.a(cs);
                cs2.ba(true);
                cs2.a(yJ.TLS_1_2, yJ.TLS_1_1, yJ.TLS_1_0);
                cs2.a(
                        SI.RX, SI.VX, SI.bX, SI.tX, SI.sX, SI.CX, SI.DX, SI.qX, SI.AX,
                        SI.yW, SI.xW, SI.EW);
                WI cs3 = cs2.build();

                // The custom spec is listed ahead of WI.sY, the spec it was copied from, and
                // WI.tY.
                ArrayList<WI> specList = new ArrayList<>();
                specList.add(cs3);
                specList.add(WI.sY);
                specList.add(WI.tY);
                client.o(specList);
            } catch (Exception exc) {
                Logger.INSTANCE.e("OkHttpTLSCompat", "Error while setting TLS 1.2", exc);
            }
        }

        return client;
    }

    private jJ getInterceptor() {
        WK httpLoggingInterceptor = new WK();
        httpLoggingInterceptor.a(WK.a.HEADERS);
        return httpLoggingInterceptor;
    }

    private nJ getNewHttpClient() {
        File cacheDir = context.getCacheDir();
        // 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB) of response cache in the app cache
        // directory.
        LI cache = new LI(cacheDir, 10 * 1024 * 1024);

        nJ.a client = new nJ.a();
        client.ca(true);
        client.da(true);
        client.ea(true);
        client.b(30, TimeUnit.SECONDS);
        client.d(30, TimeUnit.SECONDS);
        client.c(30, TimeUnit.SECONDS);
        client.a(cache);
        client.a(getInterceptor());
        client.a(new jJ() {
            @Override
            public final uJ intercept(jJ.a chain) throws IOException {
                qJ request = chain.ga();
                // Only GET requests get a Cache-Control header; other methods pass through
                // unchanged.
                if (PH.f(request.method(), "GET")) {
                    if (ConnectivityHelper.Companion.getInstance(context).isOnline()) {
                        qJ.a newBuilder = request.newBuilder();
                        // When online, a cached response may be reused for up to 60 seconds.
                        newBuilder.header("Cache-Control", "public, max-age=60");
                        request = newBuilder.build();
                        request.Op().Po();
                    } else {
                        qJ.a newBuilder2 = request.newBuilder();
                        // When offline, answer only from cache, accepting entries up to 604800 s
                        // (7 days) stale.
                        newBuilder2.header("Cache-Control", "public, only-if-cached, max-stale=604800");
                        request = newBuilder2.build();
                    }
                }

                return chain.b(request);
            }
        });

        enableTls12OnPreLollipop(client);
        return client.build();
    }

    /**
     * Each call builds a new client, cache handle and interceptors.
     */
    public final RetrofitClient getRetrofitClientApi(String baseUrl) {
        dM retrofit = new dM.a()
                .ub(baseUrl)
                .a(getNewHttpClient())
                .a(gM.create())
                .build();

        return retrofit.create(RetrofitClient.class);
    }

    public static final class Companion {

        /**
         * Returns a new instance on every call; nothing is kept between calls.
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

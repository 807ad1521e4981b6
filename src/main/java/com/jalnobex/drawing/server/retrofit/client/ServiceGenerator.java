package com.jalnobex.drawing.server.retrofit.client;

import java.util.concurrent.TimeUnit;

import unnamed.dM;
import unnamed.gM;
import unnamed.nJ;

public final class ServiceGenerator {

    public static final ServiceGenerator INSTANCE = new ServiceGenerator();

    public final <S> S createService(Class<S> serviceClass) {
        // Builds a new client and service on every call; all three timeouts are 30 seconds.
        nJ.a client = new nJ.a();
        client.b(30, TimeUnit.SECONDS);
        client.c(30, TimeUnit.SECONDS);
        client.d(30, TimeUnit.SECONDS);
        nJ builtClient = client.build();

        dM.a builder = new dM.a();
        // The base URL is fixed here, not taken from callers.
        builder.ub("http://example.com");
        builder.a(gM.create());
        builder.a(builtClient);
        dM retrofit = builder.build();

        return retrofit.create(serviceClass);
    }
}

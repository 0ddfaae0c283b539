package app.net;

import fc.b0_2;

import gc.g_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import pb.w;

import r9.h_2;

/**
 * Each new instance replaces the shared static client and builder output, so callers should go
 * through getInstance.
 */
public final class AppContainer {

    public static b0_2 retrofit;

    public static w client;

    public static AppContainer instance = null;

    public AppContainer() {
        w.b_2 clientBuilder = new w.b_2();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.a();
        client = new w(clientBuilder);
        b0_2.a_2 retrofitBuilder = new b0_2.a_2();
        retrofitBuilder.a("https://ipapi.co/json/");
        w httpClient = client;
        Objects.requireNonNull(httpClient, "client == null");
        retrofitBuilder.b = httpClient;
        // This builder registers hc.a_2 rather than JsonConverterFactory, so bodies here skip the
        // encrypting converters.
        retrofitBuilder.d.add(new hc.a_2(new h_2()));
        retrofitBuilder.e.add(new g_2());
        retrofit = retrofitBuilder.b();
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static AppContainer getInstance() {
        if (instance == null) {
            synchronized (AppContainer.class) {
                instance = new AppContainer();
            }
        }
        return instance;
    }

}

package app.net;

import fc.b0_2;

import gc.g_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import pb.w;

import r9.h_2;

/**
 * Same setup as AppContainer, but with JsonConverterFactory, so every request and response body
 * through this builder is compressed and encrypted.
 */
public final class ProxyServiceHolder {

    public static b0_2 retrofit;

    public static w client;

    public static ProxyServiceHolder instance = null;

    public ProxyServiceHolder() {
        w.b_2 clientBuilder = new w.b_2();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.a();
        ProxyServiceHolder.client = new w(clientBuilder);
        b0_2.a_2 retrofitBuilder = new b0_2.a_2();
        retrofitBuilder.a("https://api.backend.example");
        w httpClient = ProxyServiceHolder.client;
        Objects.requireNonNull(httpClient, "client == null");
        retrofitBuilder.b = httpClient;
        // This is the only converter factory registered here, so it handles every body type.
        retrofitBuilder.d.add(new JsonConverterFactory(new h_2()));
        retrofitBuilder.e.add(new g_2());
        retrofit = retrofitBuilder.b();
    }

    public static ProxyServiceHolder getInstance() {
        if (instance == null) {
            synchronized (ProxyServiceHolder.class) {
                instance = new ProxyServiceHolder();
            }
        }
        return instance;
    }

}

package app.net;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Same setup as AppContainer, but with JsonConverterFactory, so every request and response body
 * through this builder is compressed and encrypted.
 */
public final class ProxyServiceHolder {

    public static Retrofit retrofit;

    public static OkHttpClient client;

    public static volatile ProxyServiceHolder instance = null;

    public ProxyServiceHolder() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(15000, unit);
        ProxyServiceHolder.client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base address is the setting app.api.url.
        retrofitBuilder.baseUrl(System.getProperty("app.api.url", "https://api.backend.example"));
        OkHttpClient httpClient = ProxyServiceHolder.client;
        Objects.requireNonNull(httpClient, "client == null");
        retrofitBuilder.client(httpClient);
        // This is the only converter factory registered here, so it handles every body type.
        retrofitBuilder.addConverterFactory(new JsonConverterFactory(new Gson()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
    }

    /**
     * The backend service, made from retrofit on the first get() and reused while retrofit
     * stays the same (a new instance, after instance is set to null, builds a new one).
     */
    public static final ServiceProvider serviceProvider = new ServiceProvider();

    public static final class ServiceProvider {
        private ApiService service;
        private Retrofit source;

        public synchronized ApiService get() {
            getInstance();
            if (service == null || source != retrofit) {
                source = retrofit;
                service = retrofit.create(ApiService.class);
            }
            return service;
        }
    }

    public static ProxyServiceHolder getInstance() {
        if (instance == null) {
            synchronized (ProxyServiceHolder.class) {
                if (instance == null) {
                    instance = new ProxyServiceHolder();
                }
            }
        }
        return instance;
    }

}

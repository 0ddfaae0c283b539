package app.net;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each new instance replaces the shared static client and builder output, so callers should go
 * through getInstance.
 */
public final class AppContainer {

    public static Retrofit retrofit;

    public static OkHttpClient client;

    public static volatile AppContainer instance = null;

    public AppContainer() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        clientBuilder.connectTimeout(15000, unit);
        client = clientBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base address is the setting app.location.url; fetchLocation's "json" is resolved
        // against it.
        retrofitBuilder.baseUrl(System.getProperty("app.location.url", "https://ipinfo.io/"));
        OkHttpClient httpClient = client;
        Objects.requireNonNull(httpClient, "client == null");
        retrofitBuilder.client(httpClient);
        // This builder registers GsonConverterFactory, not JsonConverterFactory, so bodies skip the
        // encrypting converters.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        retrofit = retrofitBuilder.build();
    }

    /**
     * The location service, made from retrofit on the first getValue() and reused while retrofit
     * stays the same (a new instance, after instance is set to null, builds a new one).
     */
    public static final Api api = new Api();

    public static final class Api {
        private ApiService service;
        private Retrofit source;

        public synchronized ApiService getValue() {
            getInstance();
            if (service == null || source != retrofit) {
                source = retrofit;
                service = retrofit.create(ApiService.class);
            }
            return service;
        }
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static AppContainer getInstance() {
        if (instance == null) {
            synchronized (AppContainer.class) {
                if (instance == null) {
                    instance = new AppContainer();
                }
            }
        }
        return instance;
    }

}

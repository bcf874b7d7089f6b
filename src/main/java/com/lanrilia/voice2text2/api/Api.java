package com.lanrilia.voice2text2.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The backend client: Retrofit over OkHttp with RxJava calls and JSON answers, one per host type.
 * The system property {@link #HOST_PROPERTY}, when set, replaces the host, e.g.
 * "http://127.0.0.1:8090/" for the backend stand-in on this machine.
 */
public class Api {
    public static final String HOST_PROPERTY = "voice2text2.api.host";
    /** Asks every cache between here and the backend for a fresh answer. */
    public static final String CACHE_CONTROL = "no-cache";

    private static final Map<String, ApiService> SERVICES = new HashMap<>();

    public static synchronized ApiService getDefault(int hostType) {
        String host = System.getProperty(HOST_PROPERTY, ApiConstants.getHost(hostType));
        ApiService service = SERVICES.get(host);
        if (service == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(host)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            SERVICES.put(host, service);
        }
        return service;
    }
}

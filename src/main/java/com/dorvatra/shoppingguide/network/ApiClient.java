/*
 * Builds a new Retrofit ApiService on every call, with Gson to decode JSON and the RxJava2 adapter
 * so service methods return Flowable. Nothing is cached.
 */
package com.dorvatra.shoppingguide.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the Retrofit service of the content server.
 */
public class ApiClient {

    /** The content server's address. */
    public static final String BASE_URL = "http://api.catalog.example/";

    /** A system property that, when set, replaces the base URL that the callers give. */
    public static final String BASE_URL_PROPERTY = "api.base.url";

    public static ApiService create(String baseUrl) {
        // System.getProperty returns baseUrl when the property is unset, so a set api.base.url
        // overrides every caller's argument. Retrofit rejects a base URL that doesn't end in '/',
        // because the routes are relative.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}

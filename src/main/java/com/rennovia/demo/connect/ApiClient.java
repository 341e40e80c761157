/*
 * Creates a new Retrofit instance and APIService proxy on every call, with Gson turning JSON
 * bodies into the model classes.
 */
package com.rennovia.demo.connect;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of APIService. The server's base URL is the system property api.url,
 * read at each call so that a run or a test can point the app at a server on this machine.
 */
public class ApiClient {

    private static final String BASE_URL = "https://shortfilm.example/";

    public static APIService getApiService() {
        // Retrofit requires a base URL that ends in a slash; the default has one, and so does the
        // mock server URL that Helper.pointAt sets.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(APIService.class);
    }
}

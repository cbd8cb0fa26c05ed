/*
 * Process-wide application object. It exposes itself through a static field and holds an event
 * tracker and a lazily built Retrofit API service.
 */
package com.freeit.java;

import android.app.Application;

import com.freeit.java.network.ApiService;

import analytics.EventTracker;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import sql.database.programming.coding.db.dbms.R;

public class PhApplication extends Application {
    public static PhApplication instance;
    public EventTracker eventTracker;
    private ApiService apiService;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set only here, so any code that reads it before the application is created
        // sees null.
        instance = this;
        eventTracker = new EventTracker();
    }

    public ApiService getApiService() {
        // The service is built on the first call from the base_url string with a Gson converter;
        // later calls return that same instance.
        if (apiService == null)
            apiService = new Retrofit.Builder().baseUrl(getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
        return apiService;
    }
}

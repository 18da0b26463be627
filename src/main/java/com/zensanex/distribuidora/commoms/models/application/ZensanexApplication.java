package com.zensanex.distribuidora.commoms.models.application;

import android.app.Application;
import android.content.Context;

/**
 * The application object. It keeps the application context for the classes that have none of
 * their own (Distributor, VolleyQueue, services, fragments, Util).
 */
public class ZensanexApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}

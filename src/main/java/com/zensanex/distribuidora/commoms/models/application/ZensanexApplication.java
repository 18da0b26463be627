/*
 * Android calls onCreate once per process, before any activity, service or receiver, so the static
 * context is set before others read it and Realm is configured before its first default instance
 * is opened.
 */
package com.zensanex.distribuidora.commoms.models.application;

import android.app.Application;
import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The application object. It keeps the application context for the classes that have none of
 * their own (Distributor, VolleyQueue, services, fragments, Util), and sets up the default Realm:
 * the app's module, at schema version 3, which Migration leads to.
 */
public class ZensanexApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stays null until onCreate has run, so it is read only after that.
        context = getApplicationContext();

        // Realm.init must come before the configuration is built.
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(3)
                .migration(new Migration())
                .modules(new ZensanexModule())
                .build());
    }

    public static Context getAppContext() {
        return context;
    }
}

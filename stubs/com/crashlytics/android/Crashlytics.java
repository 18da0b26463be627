// Stand-in for Crashlytics' com.crashlytics.android.Crashlytics (not served by any registry; a
// crash-report service): a plain stand-in that writes what it is given to the Android log.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

/**
 * The crash-report kit. getInstance gives the kit Fabric started, or, before that, one of its own,
 * so the app's error paths can report at any time.
 */
public class Crashlytics extends Kit {

    private static Crashlytics instance;

    public final CrashlyticsCore core = new CrashlyticsCore();

    @Override
    protected void onStart() {
        synchronized (Crashlytics.class) {
            instance = this;
        }
    }

    public static synchronized Crashlytics getInstance() {
        // Before Fabric.with the library throws IllegalStateException here; this stub makes an
        // unstarted kit instead.
        if (instance == null) {
            instance = new Crashlytics();
        }
        return instance;
    }

    public static void setUserIdentifier(String identifier) {
        getInstance().core.setUserIdentifier(identifier);
    }

    public static void setUserEmail(String email) {
        getInstance().core.setUserEmail(email);
    }

    public static void setUserName(String name) {
        getInstance().core.setUserName(name);
    }
}

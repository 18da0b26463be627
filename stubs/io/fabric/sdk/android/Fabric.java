// Stand-in for Fabric's io.fabric.sdk.android.Fabric (not served by any registry; a crash-report
// service): a plain stand-in that lets the app run.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Starts the kits. Only the first call starts any; later calls return the same Fabric.
 */
public class Fabric {

    private static Fabric singleton;

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
            for (Kit kit : kits) {
                kit.onStart();
            }
        }
        return singleton;
    }
}

// Stand-in for Fabric's io.fabric.sdk.android.Kit (not served by any registry; a crash-report
// service): a plain stand-in that lets the app run.
package io.fabric.sdk.android;

/**
 * A service that Fabric.with starts.
 */
public abstract class Kit {

    /** Called once by Fabric.with. */
    protected abstract void onStart();
}

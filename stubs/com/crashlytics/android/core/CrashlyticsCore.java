// Stand-in for Crashlytics' com.crashlytics.android.core.CrashlyticsCore (not served by any
// registry; a crash-report service): a plain stand-in that writes to the Android log.
package com.crashlytics.android.core;

import android.util.Log;

/**
 * Keeps the user the reports are about and writes each logged exception, with that user, to the
 * Android log.
 */
public class CrashlyticsCore {

    private static final String TAG = "Crashlytics";

    private String userIdentifier;
    private String userEmail;
    private String userName;

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void logException(Throwable throwable) {
        // Only writes to the Android log; the library records a non-fatal report to send later.
        Log.e(TAG, "Exception (user " + userIdentifier + ", " + userName + ", " + userEmail + ")",
                throwable);
    }
}

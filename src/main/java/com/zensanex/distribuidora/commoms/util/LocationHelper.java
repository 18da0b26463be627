/*
 * Compares two Location fixes by age, then accuracy, then provider to decide whether the new one
 * should replace the kept one; it is a single static method that keeps no state.
 */
package com.zensanex.distribuidora.commoms.util;

import android.location.Location;

/**
 * Chooses between a new location fix and the best one kept so far.
 */
public class LocationHelper {

    /**
     * Two minutes in milliseconds, the unit of Location.getTime().
     */
    private static final long TWO_MINUTES = 2 * 60 * 1000;

    /**
     * A fix is better when there is no current one, when it is more than two minutes newer, or,
     * within those two minutes, when it is more accurate, or newer and not less accurate, or newer,
     * at most 200 m less accurate and from the same provider. A fix more than two minutes older
     * is never better.
     */
    public static boolean isBetterLocation(Location location, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }
        // Positive when the new fix is more recent; for example, a fix 90,000 ms newer stays
        // inside the window and goes on to the accuracy checks.
        long timeDelta = location.getTime() - currentBestLocation.getTime();
        if (timeDelta > TWO_MINUTES) {
            return true;
        } else if (timeDelta < -TWO_MINUTES) {
            return false;
        }
        boolean newer = timeDelta > 0;
        // Accuracy is a radius in metres, so a negative delta means a tighter fix; the cast drops
        // the fraction, so a fix 0.7 m better or worse counts as 0, equal.
        int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
        // Two null providers count as the same provider.
        boolean sameProvider = location.getProvider() == null
                ? currentBestLocation.getProvider() == null
                : location.getProvider().equals(currentBestLocation.getProvider());

        return accuracyDelta < 0
                || (newer && accuracyDelta <= 0)
                || (newer && accuracyDelta <= 200 && sameProvider);
    }
}

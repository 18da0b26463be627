// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLng (the served package needs
// Google Play services, a host program): a plain stand-in.
package com.google.android.gms.maps.model;

/**
 * A point in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        // Kept unclamped and unwrapped, unlike the library.
        this.latitude = latitude;
        this.longitude = longitude;
    }
}

// Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition (the served package
// needs Google Play services, a host program): a plain stand-in.
package com.google.android.gms.maps.model;

/**
 * Where the camera looks (target) and how close (zoom).
 */
public final class CameraPosition {

    /**
     * Lacks the library's tilt and bearing.
     */
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

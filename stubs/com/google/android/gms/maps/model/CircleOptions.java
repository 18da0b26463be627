// Stand-in for Google Maps' com.google.android.gms.maps.model.CircleOptions (the served package
// needs Google Play services, a host program): a plain stand-in.
package com.google.android.gms.maps.model;

/**
 * The circle to add to a map. The stand-in draws no map, so the stroke and fill are not kept.
 */
public final class CircleOptions {

    LatLng center;
    double radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }
}

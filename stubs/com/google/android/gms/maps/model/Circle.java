// Stand-in for Google Maps' com.google.android.gms.maps.model.Circle (the served package needs
// Google Play services, a host program): a plain stand-in that keeps the circle and draws nothing.
package com.google.android.gms.maps.model;

/**
 * A circle on the map: its centre, radius in metres and visibility. It starts visible.
 */
public final class Circle {

    private LatLng center;
    private double radius;
    private boolean visible = true;

    public Circle(CircleOptions options) {
        this.center = options.center;
        this.radius = options.radius;
    }

    public void setCenter(LatLng center) {
        this.center = center;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

/*
 * Builds the address of a static map image from one coordinate and a zoom level, using the same
 * point both as the map centre and as the marker position.
 */
package com.zensanex.distribuidora.user.address;

/**
 * A static map picture of the company's spot: centred on it, with a marker there, at the zoom
 * level the address picker chose for the service radius.
 */
public class StaticMapModel {

    /**
     * Base endpoint; getUrl appends every query parameter to it.
     */
    private static final String URL = "https://maps.googleapis.com/maps/api/staticmap";

    private final double lat;
    private final double lon;
    private final int zoom;

    public StaticMapModel(double lat, double lon, int zoom) {
        this.lat = lat;
        this.lon = lon;
        this.zoom = zoom;
    }

    /**
     * For example lat -8.05, lon -34.9 and zoom 13 give
     * ".../staticmap?center=-8.05,-34.9&zoom=13&size=600x300&markers=-8.05,-34.9".
     */
    public String getUrl() {
        String point = lat + "," + lon;
        // The image size is fixed, so only the point and the zoom vary between instances.
        return URL + "?center=" + point + "&zoom=" + zoom + "&size=600x300&markers=" + point;
    }
}

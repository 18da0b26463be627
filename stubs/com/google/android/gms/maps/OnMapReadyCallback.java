// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback (the served package
// needs Google Play services, a host program): a plain stand-in.
package com.google.android.gms.maps;

/**
 * Told when the map of a SupportMapFragment is ready.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}

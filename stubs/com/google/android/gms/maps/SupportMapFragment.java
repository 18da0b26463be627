// Stand-in for Google Maps' com.google.android.gms.maps.SupportMapFragment (the served package
// needs Google Play services, a host program): a plain stand-in that draws no map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment holding one GoogleMap. Its view is blank: no tiles are drawn.
 */
public class SupportMapFragment extends Fragment {

    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    /**
     * Calls onMapReady with this fragment's map on the main Looper.
     */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // The library demands the main thread and waits for its view; this stub does neither.
        if (map == null) {
            map = new GoogleMap();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}

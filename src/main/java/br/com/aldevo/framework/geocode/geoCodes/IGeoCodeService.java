/*
 * Keeps URL building and sending apart from parsing: each IGeoCode implementation owns one
 * service.
 */
package br.com.aldevo.framework.geocode.geoCodes;

import com.android.volley.Response;

/**
 * Sends a provider's geocoding requests. The listener receives the response body as a String.
 */
public interface IGeoCodeService {

    /**
     * callListener is a raw Listener, so any listener type compiles here; the providers pass a
     * Listener<String>.
     */
    void buscaPorGeoPoint(double lat, double lon, Response.Listener callListener,
                          Response.ErrorListener errorListener);

    void buscaPorString(double lat, double lon, String endereco, Response.Listener callListener,
                        Response.ErrorListener errorListener);
}

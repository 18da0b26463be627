/*
 * Joins the base URL, one query parameter and the fixed parameters, and passes the URL with both
 * listeners to VolleyHelper.callVoley. It keeps no state and parses nothing.
 */
package br.com.aldevo.framework.geocode.geoCodes.googleGeoCode;

import br.com.aldevo.framework.geocode.geoCodes.IGeoCodeService;
import br.com.aldevo.framework.utils.Utils;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

/**
 * Builds Google Geocoding request URLs and hands them to VolleyHelper.
 */
public class GoogleGeoCodeService implements IGeoCodeService {

    /**
     * Reverse: "...json?latlng=-23.5,-46.6&sensor=false...". Search: "...json?address=...". The
     * parameters follow either.
     */
    public final String google_maps = "https://maps.googleapis.com/maps/api/geocode/json?";
    public final String google_maps_latlng = "latlng=";
    public final String google_maps_address = "address=";
    /**
     * Starts with "&" because it always follows latlng or address, which already sit after the "?"
     * of the base URL. language=pt-br asks for Portuguese names in the answer.
     */
    public final String google_maps_parametros = "&sensor=false&language=pt-br&key=YOUR_GOOGLE_MAPS_KEY";

    @Override
    public void buscaPorGeoPoint(double lat, double lon, Response.Listener callListener, Response.ErrorListener errorListener) {
        // The coordinates print through Double.toString, so a value below 0.001 in magnitude
        // appears in scientific notation, such as "5.0E-4".
        String url = google_maps + google_maps_latlng + lat + "," + lon + google_maps_parametros;
        VolleyHelper.callVoley(callListener, errorListener, url);
    }

    /**
     * Latitude and longitude are not sent; the search uses only the text.
     */
    @Override
    public void buscaPorString(double lat, double lon, String endereco, Response.Listener callListener, Response.ErrorListener errorListener) {
        String url = google_maps + google_maps_address + Utils.getStringEnconded(endereco) + google_maps_parametros;
        VolleyHelper.callVoley(callListener, errorListener, url);
    }
}

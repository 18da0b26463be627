/*
 * Each search joins the base URL, a path or query, and the fixed parameters, then passes the URL
 * with both listeners to VolleyHelper.callVoley. Nothing is parsed here.
 */
package br.com.aldevo.framework.geocode.geoCodes.bingGeoCode;

import br.com.aldevo.framework.geocode.geoCodes.IGeoCodeService;
import br.com.aldevo.framework.utils.Utils;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

/**
 * Builds Bing Maps Locations request URLs and hands them to VolleyHelper.
 */
public class BingGeoCodeService implements IGeoCodeService {

    /**
     * Reverse: ".../Locations/-23.5,-46.6?o=json&key=...". Search: ".../Locations?q=...&o=json&key=...".
     */
    public final String bing_maps = "https://dev.virtualearth.net/REST/v1/Locations";
    public final String bing_maps_address = "?q=";
    /**
     * Joined with "?" for a reverse lookup, whose URL has no query yet, and with "&" after the q
     * parameter for a text search.
     */
    public final String bing_maps_parametros = "o=json&key=YOUR_BING_MAPS_KEY";

    @Override
    public void buscaPorGeoPoint(double lat, double lon, Response.Listener callListener, Response.ErrorListener errorListener) {
        // The doubles print through Double.toString, so a coordinate below 0.001 in magnitude
        // appears in scientific notation: 0.0005 becomes "5.0E-4".
        String url = bing_maps + "/" + lat + "," + lon + "?" + bing_maps_parametros;
        VolleyHelper.callVoley(callListener, errorListener, url);
    }

    /**
     * Latitude and longitude are not sent; the search uses only the text.
     */
    @Override
    public void buscaPorString(double lat, double lon, String endereco, Response.Listener callListener, Response.ErrorListener errorListener) {
        String url = bing_maps + bing_maps_address + Utils.getStringEnconded(endereco) + "&" + bing_maps_parametros;
        VolleyHelper.callVoley(callListener, errorListener, url);
    }
}

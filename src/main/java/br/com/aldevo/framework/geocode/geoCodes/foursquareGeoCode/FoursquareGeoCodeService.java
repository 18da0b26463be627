/*
 * Builds each request URL by string concatenation and passes it with both listeners to
 * VolleyHelper.callVoley. It keeps no state and parses nothing.
 */
package br.com.aldevo.framework.geocode.geoCodes.foursquareGeoCode;

import br.com.aldevo.framework.geocode.geoCodes.IGeoCodeService;
import br.com.aldevo.framework.utils.Utils;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

/**
 * Builds Foursquare venue search URLs and hands them to VolleyHelper. Both searches look around
 * lat/lon ("ll"); the text search adds the text as the query.
 */
public class FoursquareGeoCodeService implements IGeoCodeService {

    /**
     * Ends with "ll=" so the coordinates follow directly, as in
     * "...search?ll=-23.5,-46.6&client_id=...".
     */
    public final String foursquare_venues = "https://api.foursquare.com/v2/venues/search?ll=";
    public final String foursquare_query = "&query=";
    /**
     * v is the API version date the answers follow.
     */
    public final String foursquare_parametros = "&client_id=YOUR_FOURSQUARE_CLIENT_ID&client_secret=YOUR_FOURSQUARE_CLIENT_SECRET&v=20180601";

    @Override
    public void buscaPorGeoPoint(double lat, double lon, Response.Listener callListener, Response.ErrorListener errorListener) {
        // The client parameters always come last, after the coordinates.
        String url = foursquare_venues + lat + "," + lon + foursquare_parametros;
        VolleyHelper.callVoley(callListener, errorListener, url);
    }

    @Override
    public void buscaPorString(double lat, double lon, String endereco, Response.Listener callListener, Response.ErrorListener errorListener) {
        // The query text goes through Utils.getStringEnconded and sits between the coordinates and
        // the fixed parameters, as in ll=-23.5,-46.6&query=<text>&client_id=....
        String url = foursquare_venues + lat + "," + lon + foursquare_query + Utils.getStringEnconded(endereco) + foursquare_parametros;
        VolleyHelper.callVoley(callListener, errorListener, url);
    }
}

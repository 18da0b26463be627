/*
 * Sends coordinate lookups to a reverse geocoding endpoint through VolleyHelper.callVoley and
 * turns down text searches outright.
 */
package br.com.aldevo.framework.geocode.geoCodes.vadetaxiGeo;

import br.com.aldevo.framework.exceptions.GeoCodeNotFoundException;
import br.com.aldevo.framework.geocode.geoCodes.IGeoCodeService;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

public class VaDeTaxiService implements IGeoCodeService {

    private final String vadetaxi_maps_address = "http://geo.reverse-service.example/reverseGeocode?coordinate=";

    @Override
    public void buscaPorGeoPoint(double latitude, double longitude, Response.Listener responseSusses, Response.ErrorListener errorListeners) {
        // The coordinate parameter is "lat,lon" in default double formatting, e.g. -23.5 and -46.6
        // give coordinate=-23.5,-46.6.
        VolleyHelper.callVoley(responseSusses, errorListeners,vadetaxi_maps_address+latitude+","+longitude);
    }

    /**
     * Reports failure on the calling thread before returning, with no network request and all
     * arguments ignored.
     */
    @Override
    public void buscaPorString(double latitude, double longitude, String endereco, Response.Listener responseSusses, Response.ErrorListener errorListeners) {
        // The service only geocodes positions, so a text search finds nothing.
        errorListeners.onErrorResponse(new GeoCodeNotFoundException());
    }
}

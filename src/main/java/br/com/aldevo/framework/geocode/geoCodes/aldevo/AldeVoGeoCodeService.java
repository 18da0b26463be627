/*
 * Builds request URLs for an OSM-style geocoding service and hands them, with the caller's
 * listeners, to VolleyHelper.callVoley. One method does reverse lookup by coordinates, the other
 * does a text search.
 */
package br.com.aldevo.framework.geocode.geoCodes.aldevo;

import br.com.aldevo.framework.geocode.geoCodes.IGeoCodeService;
import br.com.aldevo.framework.utils.Utils;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

public class AldeVoGeoCodeService implements IGeoCodeService {

    /**
     * The reverse endpoint already carries its format parameter, so lat and lon are appended with
     * & rather than ?.
     */
    public final String osm_maps = "http://geocode.osm-service.example/reverse?format=json";
    public final String osm_maps_lat = "&lat=";
    public final String osm_maps_lon = "&lon=";

    public final String osm_maps_address = "http://geocode.osm-service.example/search?q=";
    public final String osm_maps_address_tipo = "&format=json&polygon=1&addressdetails=1";

    @Override
    public void buscaPorGeoPoint(double latitude, double longitude, Response.Listener responseSusses, Response.ErrorListener errorListeners) {
        VolleyHelper.callVoley(responseSusses, errorListeners,osm_maps+osm_maps_lat+latitude+osm_maps_lon+longitude);
    }

    @Override
    public void buscaPorString(double latitude, double longitude, String endereco, Response.Listener responseSusses, Response.ErrorListener errorListeners) {
        // Latitude and longitude are not sent for text searches. The text goes through
        // Utils.getStringEnconded before it follows q=, and the suffix asks for JSON with address
        // details.
        VolleyHelper.callVoley(responseSusses, errorListeners,osm_maps_address+ Utils.getStringEnconded(endereco) +osm_maps_address_tipo);
    }
}

/*
 * Builds the reverse and search request URLs from constant parts and passes each one, with the
 * caller's listeners, to VolleyHelper.
 */
package br.com.aldevo.framework.geocode.geoCodes.osmGeoCode;

import br.com.aldevo.framework.geocode.geoCodes.IGeoCodeService;
import br.com.aldevo.framework.utils.Utils;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

public class OSMGeoCodeService implements IGeoCodeService {

    /**
     * The reverse base already carries format=json, so each coordinate part that follows begins
     * with &.
     */
    public final String osm_maps  = "https://nominatim.openstreetmap.org/reverse?format=json";
    public final  String osm_maps_lat  = "&lat=";
    public final  String osm_maps_lon  = "&lon=";

    public final String osm_maps_address  = "https://nominatim.openstreetmap.org/search?q=";
    public final String osm_maps_address_tipo  = "&format=json&polygon=1&addressdetails=1";

    /**
     * Example: lat -23.5 and lon -46.6 give the base followed by &lat=-23.5&lon=-46.6.
     */
    @Override
    public void buscaPorGeoPoint(double lat, double lon, Response.Listener callListener, Response.ErrorListener errorListener)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(osm_maps);
        builder.append(osm_maps_lat).append(lat);
        builder.append(osm_maps_lon).append(lon);
        String url = builder.toString();
        VolleyHelper.callVoley(callListener, errorListener, url);
    }

    @Override
    public void buscaPorString(double lat,double lon,String endereco, Response.Listener callListener, Response.ErrorListener errorListener)
    {
        StringBuilder builder = new StringBuilder();
        // The encoded address sits between the search base and the format options.
        // addressdetails=1 asks for the address object that OSMGeoCode maps from.
        builder.append(osm_maps_address).append(Utils.getStringEnconded(endereco)).append(osm_maps_address_tipo);
        String url = builder.toString();
        VolleyHelper.callVoley(callListener, errorListener, url);
    }

}

/*
 * Builds the request URLs for reverse lookup by coordinates and for forward lookup by text. It
 * appends credentials and fixed query parameters to constant base addresses, then hands each URL,
 * with the caller's listeners, to VolleyHelper.
 */
package br.com.aldevo.framework.geocode.geoCodes.hereGeoCode;

import br.com.aldevo.framework.geocode.geoCodes.IGeoCodeService;
import br.com.aldevo.framework.utils.Utils;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

public class HereGeoCodeService implements IGeoCodeService {


    /**
     * Credential query parts. The second starts with & because it is always appended right after
     * the first.
     */
    public final String here_maps_App_Id = "app_id=YOUR_HERE_APP_ID";
    public final String here_maps_App_Code = "&app_code=YOUR_HERE_APP_CODE";

    public final String here_maps_address  = "https://geocoder.cit.api.here.com/6.2/geocode.json?";
    public final String here_maps_address_parametro  = "&gen=5&searchtext=";

    public final String here_maps_reverse  = "https://reverse.geocoder.cit.api.here.com/6.2/reversegeocode.json?";
    public final String here_maps_reverse_parametro  = "&gen=5&prox=";
    public final String here_maps_reverse_tipo       = "&mode=retrieveAddresses";

    /**
     * Example: lat -23.5 and lon -46.6 end the query with prox=-23.5,-46.6, followed by the mode
     * parameter. Coordinates use Java's default double-to-string formatting.
     */
    @Override
    public void buscaPorGeoPoint(double lat, double lon, Response.Listener callListener, Response.ErrorListener errorListener)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(here_maps_reverse).append(here_maps_App_Id).append(here_maps_App_Code);
        builder.append(here_maps_reverse_parametro + lat).append(",").append(lon);
        builder.append(here_maps_reverse_tipo);
        String url = builder.toString();
        VolleyHelper.callVoley(callListener, errorListener, url);
    }

    @Override
    public void buscaPorString(double lat,double lon,String endereco, Response.Listener callListener, Response.ErrorListener errorListener)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(here_maps_address).append(here_maps_App_Id).append(here_maps_App_Code);
        // The address is encoded through Utils before it is appended as the search text.
        builder.append(here_maps_address_parametro + Utils.getStringEnconded(endereco));
        String url = builder.toString();

        VolleyHelper.callVoley(callListener, errorListener, url);
    }


}

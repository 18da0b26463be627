/*
 * Builds a Google Directions request URL from the two positions and passes it to VolleyHelper with
 * the caller's listeners. The URL pieces are kept as public constants.
 */
package br.com.aldevo.framework.route.routes.google;

import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.route.routes.IRouteService;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

public class GoogleRouteService  implements IRouteService {

    public final String URL_ROUTE_GOOGLE = "https://maps.googleapis.com/maps/api/directions/json";
    public final String ROUTE_GOOGLE_SENSOR_FALSE = "?sensor=false";
    public final String ROUTE_GOOGLE_ORIGIN = "&origin=";
    public final String ROUTE_GOOGLE_DESTINATION = "&destination=";
    public final String ROUTE_GOOGLE_UNITS_METRIC = "&units=metric";
    public final String ROUTE_GOOGLE_LANGUAGE = "&language=pt-br";

    @Override
    public void buscaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener onSuccess, Response.ErrorListener onFail) {
        // The sensor parameter comes first because it carries the '?' that opens the query string;
        // the rest are appended with '&'. Positions are written as latitude,longitude, and the
        // request asks for metric units and Brazilian Portuguese text.
        String URL = URL_ROUTE_GOOGLE + ROUTE_GOOGLE_SENSOR_FALSE + ROUTE_GOOGLE_ORIGIN +
                origem.getLatitude()+","+origem.getLongitude() +ROUTE_GOOGLE_DESTINATION+ destino.getLatitude()+","+destino.getLongitude()
                +ROUTE_GOOGLE_UNITS_METRIC +ROUTE_GOOGLE_LANGUAGE;
        VolleyHelper.callVoley(onSuccess, onFail, URL);
    }

    @Override
    public void calculaDistanciaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener onSuccess, Response.ErrorListener onFail) {

    }
}

/*
 * Builds a Bing driving-route request from the two positions and passes it to VolleyHelper with
 * the caller's listeners.
 */
package br.com.aldevo.framework.route.routes.bing;

import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.route.routes.IRouteService;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

public class BingRouteService  implements IRouteService {

    @Override
    public void buscaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener onSuccess, Response.ErrorListener onFail) {

        final String ROUTE_BING_URL = "https://dev.virtualearth.net/REST/V1/Routes/Driving?o=json";
        final String ROUTE_BING_ORIGIN = "&wp.0=";
        final String ROUTE_BING_DESTINATION = "&wp.1=";
        final String KEY = "&key=YOUR_BING_MAPS_KEY";
        final String ROUTE_BING_PARAM = "&routePathOutput=Points&distanceUnit=km";

        // Each waypoint is written as latitude,longitude. The trailing parameters ask for the path
        // as points and for distances in kilometres, and BingRoute.montaRota depends on both.
        String URL = ROUTE_BING_URL + ROUTE_BING_ORIGIN + origem.getLatitude()+","+origem.getLongitude()+
                ROUTE_BING_DESTINATION + destino.getLatitude()+","+destino.getLongitude() +KEY+ ROUTE_BING_PARAM;


        VolleyHelper.callVoley(onSuccess, onFail, URL);

    }

    @Override
    public void calculaDistanciaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener onSuccess, Response.ErrorListener onFail) {

    }
}

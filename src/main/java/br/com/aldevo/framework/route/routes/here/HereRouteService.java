/*
 * Builds the HERE calculateroute GET URL with two waypoints, each written as
 * geo!latitude,longitude. The URL asks for the fastest car route without traffic, in metric units,
 * with Portuguese (Brazil) text. It passes the URL and the listeners to VolleyHelper.callVoley,
 * and HereRoute parses the reply string.
 */
package br.com.aldevo.framework.route.routes.here;

import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.route.routes.IRouteService;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.Response;

public class HereRouteService implements IRouteService {

    @Override
    public void buscaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener response, Response.ErrorListener errorResponse) {
        String pointAStart = "&waypoint0=geo!" + origem.getLatitude() + "," + origem.getLongitude();
        String pointB = "&waypoint1=geo!" + destino.getLatitude() + "," + destino.getLongitude();
        String url = "https://route.api.here.com/routing/7.2/calculateroute.json?app_id=YOUR_HERE_APP_ID&app_code=YOUR_HERE_APP_CODE" + pointAStart + pointB + "&mode=fastest;car;traffic:disabled&metricSystem=metric&language=pt-br";
        VolleyHelper.callVoley(response, errorResponse, url);
    }

    @Override
    public void calculaDistanciaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener response, Response.ErrorListener errorResponse) {

    }
}

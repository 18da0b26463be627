/*
 * Builds GET URLs for the route service and adds requests to the shared Volley queue from
 * VolleyHelper. Replies and errors go straight to the listeners passed in, which AldeVoRoute
 * supplies. buscaRota asks for the full geometry, while calculaDistanciaRota switches off geometry
 * and alternatives. Each new route search cancels earlier ones that share its tag; distance
 * requests use a different tag and are not cancelled by this class.
 */
package br.com.aldevo.framework.route.routes.aldevo;

import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.route.routes.IRouteService;
import br.com.aldevo.framework.utils.Constants;
import br.com.aldevo.framework.utils.volley.CustomRequestHeaderGeoCodes;
import br.com.aldevo.framework.utils.volley.VolleyHelper;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * Classe responsavel por conectar com a rota OSRM
 */
public class AldeVoRouteService implements IRouteService {
    /**
     * buscaRota concatenates these pieces in order. Only the first one starts with '?', so the
     * order matters, giving viaroute?z=14&output=json&loc=LAT,LNG&loc=LAT,LNG&instructions=false.
     */
    private final String URL_ROUTE = "https://routes.service.example/viaroute";
    private final String ROUTE_ZOOM = "?z=14";
    private final String ROUTE_OUTPUT = "&output=json";
    private final String ROUTE_LOC = "&loc=";
    private final String ROUTE_INSTRUCTIONS = "&instructions=false";

    @Override
    public void buscaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener response, Response.ErrorListener errorResponse) {
        String pontoA = ROUTE_LOC + origem.getLatitude() + Constants.VIRGULA + origem.getLongitude();
        String pontoB = ROUTE_LOC + destino.getLatitude() + Constants.VIRGULA + destino.getLongitude();
        String URL = URL_ROUTE + ROUTE_ZOOM + ROUTE_OUTPUT + pontoA + pontoB + ROUTE_INSTRUCTIONS;
        callVoleyBuscaRota(response, errorResponse, URL);
    }

    private void callVoleyBuscaRota(Response.Listener response, Response.ErrorListener errorResponse, String url) {
        // Cancelling by tag before adding means an older route search will not deliver its
        // response once a newer one is queued.
        VolleyHelper.getRequestQueue().cancelAll("geoCode"); // Cancel
        CustomRequestHeaderGeoCodes jsObjRequest = new CustomRequestHeaderGeoCodes(Request.Method.GET, url, response, errorResponse);
        jsObjRequest.setTag("geoCode");
        // Initial timeout is 60 s, with up to 2 retries; Volley's backoff multiplier of 2 makes
        // the timeout longer on each retry.
        jsObjRequest.setRetryPolicy( new DefaultRetryPolicy(60000, 2, 2f));
        VolleyHelper.getRequestQueue().add(jsObjRequest);
    }

    @Override
    public void calculaDistanciaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener response, Response.ErrorListener errorResponse) {
        String pontoA = origem.getLatitude() + Constants.VIRGULA + origem.getLongitude();
        String pontoB = destino.getLatitude() + Constants.VIRGULA + destino.getLongitude();
        // The reply carries no geometry or alternatives. That is enough, because
        // AldeVoRoute.calculaDistanciaRota reads only route_summary.
        String URL = "https://routes.service.example/viaroute?loc=" + pontoA + "&loc=" + pontoB + "&instructions=false&alt=false&geometry=false&output=json";

        //envia o request
        CustomRequestHeaderGeoCodes jsObjRequest = new CustomRequestHeaderGeoCodes(Request.Method.GET, URL, response, errorResponse);
        // This tag differs from the route-search tag, so the cancelAll in callVoleyBuscaRota
        // leaves distance requests running.
        jsObjRequest.setTag("distancia_geocode");
        jsObjRequest.setRetryPolicy( new DefaultRetryPolicy(60000, 2, 2f));
        VolleyHelper.getRequestQueue().add(jsObjRequest);
    }
}

/*
 * Adapts the Google Directions JSON API to IRoute. The service fetches the response, montaRota
 * parses it with Gson, and each route's overview polyline is decoded into positions. Parse
 * failures reach onFail as RouteNotFoundException, and distance requests answer at once with an
 * empty string.
 */
package br.com.aldevo.framework.route.routes.google;

import br.com.aldevo.framework.exceptions.RouteNotFoundException;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.models.Rota;
import br.com.aldevo.framework.route.routes.IRoute;
import br.com.aldevo.framework.utils.enums.RouteEnum;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class GoogleRoute implements IRoute {

    private GoogleRouteService googleRouteService = new GoogleRouteService();

    public List<Rota> montaRota(String response) throws RouteNotFoundException {
        try {
            Gson gson = new Gson();
            GoogleRouteModel googleRouteModel = gson.fromJson(response, GoogleRouteModel.class);
            List<Rota> rotas = new ArrayList<>();
            for (GoogleRouteModel.Route route:googleRouteModel.getRoutes()) {
                Rota rota = new Rota();
                rota.setRouteEnum(RouteEnum.GOOGLE);
                // Only the first leg's distance value is used for the route.
                rota.setDistancia(route.getLegs().get(0).getDistance().getValue());
                rota.setPosicoesDaRota(decodePolylinePoints(route.getOverview_polyline().getPoints()));
                rotas.add(rota);
            }
            return rotas;
        } catch (Exception e) {
            throw new RouteNotFoundException(e);
        }
    }

    /**
     * Decodes Google's encoded polyline format. Each coordinate is a delta from the previous one,
     * stored as a variable-length run of 5-bit chunks with the sign folded into the low bit, in
     * units of 1e-5 degrees.
     */
    private List<GeoPosicao> decodePolylinePoints(final String encodedPolyline)
    {
        List<GeoPosicao> polylineCoordinates = new ArrayList<>();

        int index = 0, len = encodedPolyline.length();
        int lat = 0, lng = 0;

        while (index < len)
        {
            int b, shift = 0, result = 0;
            do
            {
                // Each character minus 63 gives 6 bits: the low 5 are data, least significant
                // chunk first, and 0x20 means more chunks follow. For example, '_' gives 32
                // (continue, data 0) and '?' gives 0 (stop).
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1F) << shift;
                shift += 5;
            } while (b >= 0x20);
            // Undoes the sign folding: an odd result is negative, so 3 becomes ~1 = -2, while 2
            // becomes 1.
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do
            {
                b = encodedPolyline.charAt(index++) - 63;
                result |= (b & 0x1F) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            // The running totals are in 1e-5 degrees, so a lat total of 3850000 gives 38.5.
            GeoPosicao posicao = new GeoPosicao((((double) lat / 1E5)),
                    (((double) lng / 1E5)));
            polylineCoordinates.add(posicao);
        }
        return polylineCoordinates;
    }

    public void buscaRota(final GeoPosicao origem, final GeoPosicao destino, final Response.Listener<List<Rota>> onSuccess, final Response.ErrorListener onFail) {
        googleRouteService.buscaRota(origem, destino, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    onSuccess.onResponse(montaRota(response));
                } catch (RouteNotFoundException e) {
                    onFail.onErrorResponse(e);
                }
            }
        }, onFail);
    }


    @Override
    public void calculaDistanciaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener<String> onSuccess, Response.ErrorListener onFail) {
        onSuccess.onResponse("");
    }
}

/*
 * Turns replies from the route service into the app's route and distance values. buscaRota and
 * calculaDistanciaRota pass the request to AldeVoRouteService and wrap the caller's listeners, so
 * the JSON is parsed inside the Volley success callback. montaRota builds a single Rota holding
 * distance, time and the decoded geometry. decodePolylinePoints turns the geometry string into
 * GeoPosicao points by adding up deltas. Network errors go straight to the caller's error
 * listener.
 */
package br.com.aldevo.framework.route.routes.aldevo;

import br.com.aldevo.framework.exceptions.RouteNotFoundException;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.models.Rota;
import br.com.aldevo.framework.route.routes.IRoute;
import br.com.aldevo.framework.utils.enums.RouteEnum;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Calcula a decodificação de um polinino para um
 * mapa utilizando AldeVo
 */
public class AldeVoRoute implements IRoute {

    private AldeVoRouteService  aldeVoRouteService;

    public AldeVoRoute() {
        aldeVoRouteService = new AldeVoRouteService();
    }

    @Override
    public void calculaDistanciaRota(GeoPosicao origem, GeoPosicao destino, final Response.Listener<String> onSuccess, Response.ErrorListener onFail) {
        aldeVoRouteService.calculaDistanciaRota(origem, destino, new Response.Listener<String>() {
            /**
             * On response da chamada Volley
             */
            @Override
            public void onResponse(String response) {
                String distancia;
                // A reply that cannot be parsed or lacks route_summary, including a null body
                // (which Gson maps to null), is not reported as an error: the caller's success
                // listener receives an empty string instead.
                try {
                    AldevoRouteModel route = new Gson().fromJson(response, AldevoRouteModel.class);
                    // Example: total_distance 12345 gives 12345/1000f = 12.345, which is passed on
                    // as "12.345".
                    distancia = String.valueOf((float)route.route_summary.total_distance/1000f);
                }catch (Exception ex){
                    ex.printStackTrace();
                    distancia = "";
                }
                onSuccess.onResponse(distancia);
            }
        }, onFail);
    }

    @Override
    public void buscaRota(GeoPosicao origem, GeoPosicao destino, final Response.Listener<List<Rota>> onSuccess, final Response.ErrorListener onFail) {
        aldeVoRouteService.buscaRota(origem, destino, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Parse failures become RouteNotFoundException and go to onFail, the same
                    // listener that receives Volley's network errors, so the caller has a single
                    // error path.
                    onSuccess.onResponse(montaRota(response));
                } catch (RouteNotFoundException ex) {
                    onFail.onErrorResponse(ex);
                }
            }
        }, onFail);
    }

    @Override
    public List<Rota> montaRota(String response) throws RouteNotFoundException {
        // Any exception while parsing or decoding is wrapped in RouteNotFoundException, such as a
        // null reply, a missing route_summary or a truncated geometry string. Only one Rota is
        // produced here; alternatives in the model are ignored.
        try {
            List<Rota> rotas = new ArrayList<>();
            AldevoRouteModel result = new Gson().fromJson(response, AldevoRouteModel.class);
            Rota r = new Rota();
            r.setRouteEnum(RouteEnum.ALDEVO);
            r.setDistancia(result.route_summary.total_distance);
            r.setTempo(result.route_summary.total_time);
            r.setPosicoesDaRota(decodePolylinePoints(result.route_geometry));
            rotas.add(r);
            return rotas;
        } catch (Exception ex) {
            throw new RouteNotFoundException(ex);
        }
    }

    /**
     * Decodifica uma polyline codificada.
     *
     * @param encodedString - string codificada
     * @return lista de coordenadas para ser desenhado no mapa
     */
    private List<GeoPosicao> decodePolylinePoints(String encodedString) {
        List<GeoPosicao> poly = new ArrayList<GeoPosicao>();
        // lat and lng are running sums, because each pair of values in the string is a delta from
        // the previous point.
        int index = 0, len = encodedString.length();
        int lat = 0, lng = 0;

        // An empty string yields an empty list.
        while (index < len) {
            int b, shift = 0, result = 0;
            do {
                // Each character minus 63 carries 5 data bits, and bit 0x20 means another chunk
                // follows. Example: 'A' gives 2, which has no continuation bit, so result is 2.
                b = encodedString.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            // The lowest bit is the sign. Even values are shifted right (2 becomes 1). Odd values
            // are inverted after the shift ('@' gives 1, then ~0 = -1).
            int dlat = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lat += dlat;

            shift = 0;
            result = 0;
            do {
                // If the string ends after a latitude value or in the middle of a chunk, charAt
                // throws StringIndexOutOfBoundsException here, and montaRota turns it into
                // RouteNotFoundException.
                b = encodedString.charAt(index++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);
            int dlng = (((result & 1) != 0) ? ~(result >> 1) : (result >> 1));
            lng += dlng;

            GeoPosicao p = new GeoPosicao(lat, lng);
            poly.add(p);
        }

        return poly;
    }
}

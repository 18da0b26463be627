/*
 * Adapts Bing Maps routing to IRoute. The service fetches the JSON, montaRota parses it with Gson
 * into Rota objects tagged BING, and parse failures reach onFail as RouteNotFoundException.
 * Distance requests answer at once with an empty string and make no network call.
 */
package br.com.aldevo.framework.route.routes.bing;

import br.com.aldevo.framework.exceptions.RouteNotFoundException;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.models.Rota;
import br.com.aldevo.framework.route.routes.IRoute;
import br.com.aldevo.framework.utils.enums.RouteEnum;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BingRoute  implements IRoute {

    private BingRouteService bingRouteService = new BingRouteService();

    public void buscaRota(final GeoPosicao origem, final GeoPosicao destino, final Response.Listener<List<Rota>> onSuccess, final Response.ErrorListener onFail) {
        bingRouteService.buscaRota(origem, destino, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    onSuccess.onResponse(montaRota(response));
                } catch (RouteNotFoundException e) {
                    onFail.onErrorResponse(e);
                }
            }
        }, onFail);

    }

    /**
     * Any exception while parsing is wrapped in RouteNotFoundException, including a null body or a
     * missing or empty array.
     */
    public List<Rota> montaRota(String response) throws RouteNotFoundException {
        try {
            Gson gson = new Gson();
            BingRouteModel bingRouteModel = gson.fromJson(response, BingRouteModel.class);
            List<Rota> rotas = new ArrayList<>();
            // Builds one Rota per resource set, using only that set's first resource.
            for (BingRouteModel.Resourceset resourceset:bingRouteModel.getResourceSets()) {
                Rota rota = new Rota();
                rota.setRouteEnum(RouteEnum.BING);
                // The request asks for kilometres, so multiplying by 1000 gives metres: 12.5 km
                // becomes 12500.
                rota.setDistancia(resourceset.getResources()[0].getTravelDistance()* 1000);
                rota.setPosicoesDaRota(getPosicoes(resourceset.getResources()[0].getRoutePath().getLine().getCoordinates()));
                rotas.add(rota);
            }
            return rotas;

        } catch (Exception e) {
            throw new RouteNotFoundException(e);
        }
    }

    private List<GeoPosicao> getPosicoes(float[][] coordinates) {
        List<GeoPosicao> geoPosicaos = new ArrayList<>();
        for (float[] coordinate:coordinates) {
            // The first element goes to the first constructor argument, the slot GoogleRoute fills
            // with latitude.
            geoPosicaos.add(new GeoPosicao(coordinate[0], coordinate[1]));
        }
        return geoPosicaos;
    }

    public void calculaDistanciaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener<String> onSuccess, Response.ErrorListener onFail) {
        onSuccess.onResponse("");
    }
}

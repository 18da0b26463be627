/*
 * Adapts the HERE routing reply to the app's list of Rota. buscaRota sends the request through
 * HereRouteService and parses the JSON with montaRota in the success callback. Parse failures go
 * to the same error listener as network errors. Each route in the reply becomes one Rota built
 * from its first leg, with points taken from that leg's maneuvers. calculaDistanciaRota makes no
 * request.
 */
package br.com.aldevo.framework.route.routes.here;

import br.com.aldevo.framework.exceptions.RouteNotFoundException;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.models.Rota;
import br.com.aldevo.framework.route.routes.IRoute;
import br.com.aldevo.framework.utils.enums.RouteEnum;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HereRoute implements IRoute {

    private HereRouteService hereRouteService;

    public HereRoute() {
        hereRouteService = new HereRouteService();
    }

    /**
     * Busca uma rota através do algoritmo HERE
     */
    @Override
    public void buscaRota(GeoPosicao origem, GeoPosicao destino, final Response.Listener<List<Rota>> onSuccess, final Response.ErrorListener onFail) {
        hereRouteService.buscaRota(origem, destino, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    onSuccess.onResponse(montaRota(response));
                } catch (RouteNotFoundException ex) {
                    onFail.onErrorResponse(ex);
                }
            }
        }, onFail);
    }

    @Override
    public List<Rota> montaRota(String response) throws RouteNotFoundException {
        //adiciona a rota transformando String JSON no objeto Rota utilizado na aplicação
        try {
            List<Rota> rotas = new ArrayList<>();
            HereRouteModel result = new Gson().fromJson(response, HereRouteModel.class);
            for (HereRouteModel.Route rota : result.getResponse().getRoute()) {
                Rota r = new Rota();
                r.setRouteEnum(RouteEnum.HERE);
                // Only leg 0 is read, and tempo is never set for HERE routes.
                r.setDistancia(rota.getLeg()[0].getLength());
                r.setPosicoesDaRota(GetPosicoes(rota.getLeg()[0].getManeuver()));
                rotas.add(r);
            }
            return rotas;
        } catch (Exception e) {
            throw new RouteNotFoundException(e);
        }
    }

    /**
     * Makes one GeoPosicao per maneuver, in reply order, so the drawn line has as many points as
     * the leg has maneuvers. A null array throws here, and montaRota wraps the exception.
     */
    private List<GeoPosicao> GetPosicoes(HereRouteModel.Maneuver[] maneuver) {
        List<GeoPosicao> pontos = new ArrayList<>();
        for (HereRouteModel.Maneuver manevra : maneuver) { //cada manevra é um trecho
            pontos.add(new GeoPosicao(manevra.getPosition().getLatitude(),manevra.getPosition().getLongitude()));
        }
        return pontos;
    }

    @Override
    public void calculaDistanciaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener<String> response, Response.ErrorListener errorResponse) {
        // Answers at once with an empty string and sends no request; this is the same empty value
        // AldeVoRoute gives for a distance it cannot parse.
        response.onResponse(""); //não usado nao implementado
    }
}

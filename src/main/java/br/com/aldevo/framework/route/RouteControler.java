/*
 * Finds routes between two positions by asking the provider chosen by RouteFactory. When a
 * provider fails or returns no routes, it advances the factory to its next code and asks again.
 * getPrimeiraRota starts at the factory's first code and forwards only the first route. Later
 * attempts go through getiRoute, which checks connectivity and that a provider exists before each
 * request.
 */
package br.com.aldevo.framework.route;

import br.com.aldevo.framework.exceptions.NoConnectivityException;
import br.com.aldevo.framework.exceptions.RouteNotFoundException;
import br.com.aldevo.framework.geocode.Factory;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.models.Rota;
import br.com.aldevo.framework.route.routes.IRoute;
import br.com.aldevo.framework.route.routes.aldevo.AldeVoRoute;
import br.com.aldevo.framework.utils.InternetControler;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

public class RouteControler {

    /**
     * This is a separate instance from the one RouteFactory holds, and only getDistanciaRota uses
     * it.
     */
    private static AldeVoRoute aldeVoRoute = new AldeVoRoute();

    /**
     * Returns null after reporting the failure to onFail: NoConnectivityException when there is no
     * network, or RouteNotFoundException when the factory has no current provider. Callers must
     * stop on null.
     */
    private  static IRoute getiRoute(final Response.ErrorListener onFail){
        if(!InternetControler.isNetworkConnected(Factory.getContext())){
            onFail.onErrorResponse(new NoConnectivityException());
            return  null;
        }
        IRoute iRouteCode = RouteFactory.getFactory().getFactoryCode();
        if(iRouteCode == null) {
            RouteFactory.getFactory().getPrimeiroFactoryCode();
            onFail.onErrorResponse(new RouteNotFoundException());
            return null;
        }
        return iRouteCode;
    }

    /**
     * @param usarPrimeiro - Se for true usa-se o PRIMEIRO codigo da factory
     * */
    private  static void getRota(boolean usarPrimeiro, final GeoPosicao origem, final GeoPosicao destino, final Response.Listener<List<Rota>> onSuccess, final Response.ErrorListener onFail) {
        // The first attempt takes the factory's first provider directly, without the connectivity
        // check; only retries go through getiRoute.
        IRoute iRouteCode = usarPrimeiro?
                RouteFactory.getFactory().getPrimeiroFactoryCode():
                getiRoute(onFail);

        if(iRouteCode == null) return;

        iRouteCode.buscaRota(origem, destino, new Response.Listener<List<Rota>>() {
            public void onResponse(List<Rota> response) {
                // An empty list counts as a failure, so onSuccess only ever sees at least one
                // route. getPrimeiraRota relies on this when it reads index 0.
                if(response.size() == 0){
                    erroGetRota(origem, destino, onSuccess, onFail);
                }else if(onSuccess!=null){
                    onSuccess.onResponse(response);
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                erroGetRota(origem, destino, onSuccess, onFail);
            }
        });

    }

    /**
     * Moves the factory to its next provider and retries. The retries stop on a non-empty result,
     * or when getiRoute reports a failure through onFail and returns null.
     */
    private static void erroGetRota(GeoPosicao origem, GeoPosicao destino, Response.Listener<List<Rota>> onSuccess, Response.ErrorListener onFail) {
        RouteFactory.getFactory().setaProximoFactoryCode();
        getRota(false, origem, destino, onSuccess, onFail);
    }

    /**
     * @param onFail - recebe o erro se nenhuma rota for encontrada
     * @param  onSuccess - recebe a primeira rota encontrada
     * **/
    public static void getPrimeiraRota(GeoPosicao origem, GeoPosicao destino, final Response.Listener<Rota> onSuccess, Response.ErrorListener onFail) {
        getRota(true, origem, destino, new Response.Listener<List<Rota>>() {
            public void onResponse(List<Rota> response) {
                onSuccess.onResponse(response.get(0));
            }
        }, onFail);
    }

    /**
     * Always uses the AldeVo provider, bypassing the factory order and the fallback chain.
     */
    public static void getDistanciaRota(GeoPosicao origem, GeoPosicao destino, Response.Listener<String> onSuccess, Response.ErrorListener onFail) {
        aldeVoRoute.calculaDistanciaRota(origem, destino, onSuccess, onFail);
    }
}

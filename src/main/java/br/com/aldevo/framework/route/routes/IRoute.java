/*
 * Sets the contract for each route provider. buscaRota fetches and delivers parsed routes
 * asynchronously. montaRota turns a raw response body into routes or throws
 * RouteNotFoundException. calculaDistanciaRota delivers a distance as text.
 */
package br.com.aldevo.framework.route.routes;

import br.com.aldevo.framework.exceptions.RouteNotFoundException;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.models.Rota;

import com.android.volley.Response;

import java.util.List;

public interface IRoute {

    void buscaRota(final GeoPosicao origem, final GeoPosicao destino, final Response.Listener<List<Rota>> onSuccess, final Response.ErrorListener onFail);

    void calculaDistanciaRota(final GeoPosicao origem, final GeoPosicao destino, final Response.Listener<String> onSuccess, final Response.ErrorListener onFail);

    List<Rota> montaRota(String response) throws RouteNotFoundException;


}

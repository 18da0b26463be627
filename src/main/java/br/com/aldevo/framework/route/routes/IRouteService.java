/*
 * Request layer beneath a provider: it builds the provider's request from two positions and hands
 * the untyped listeners to the HTTP call. Parsing is left to the IRoute side.
 */
package br.com.aldevo.framework.route.routes;

import br.com.aldevo.framework.models.GeoPosicao;

import com.android.volley.Response;

public interface IRouteService {

    void buscaRota(final GeoPosicao origem, final GeoPosicao destino, final Response.Listener onSuccess, final Response.ErrorListener onFail);

    void calculaDistanciaRota(final GeoPosicao origem, final GeoPosicao destino, final Response.Listener onSuccess, final Response.ErrorListener onFail);



}

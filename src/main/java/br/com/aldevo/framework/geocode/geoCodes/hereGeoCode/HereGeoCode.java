/*
 * Adapts a raw-string geocoding service to IGeoCode. Each search method forwards its arguments to
 * a HereGeoCodeService and wraps the caller's success listener, so the JSON text that comes back
 * is turned into a list of Endereco by montaGeoCode before the caller sees it. The caller's error
 * listener is also handed to the service for the request itself. Parse failures reach that same
 * listener as GeoCodeNotFoundException.
 */
package br.com.aldevo.framework.geocode.geoCodes.hereGeoCode;

import br.com.aldevo.framework.exceptions.GeoCodeNotFoundException;
import br.com.aldevo.framework.geocode.geoCodes.IGeoCode;
import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.utils.enums.GeoCodeEnum;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class HereGeoCode implements IGeoCode
{
    /**
     * The service holds only final string constants, so an instance shares no mutable state with
     * its callers.
     */
    private HereGeoCodeService hereGeoCodeService = new HereGeoCodeService();

    @Override
    public void buscaPorGeoPoint(double lat, double lon,
                                 final Response.Listener<List<Endereco>> responseReqSuccesPorLatLon,
                                 final Response.ErrorListener reqErrorPorLatLon)
    {
        // The adapter runs montaGeoCode on the body. GeoCodeNotFoundException is handed to
        // onErrorResponse, which takes a VolleyError, so it is a VolleyError, and the caller gets
        // a single error path for request and parse failures.
        hereGeoCodeService.buscaPorGeoPoint(lat,lon,new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                try {
                    responseReqSuccesPorLatLon.onResponse(montaGeoCode(response));
                } catch (GeoCodeNotFoundException e) {
                    reqErrorPorLatLon.onErrorResponse(e);
                }
            }
        },reqErrorPorLatLon);

    }

    @Override
    public void buscaPorString(double lat, double lon,String address,
                               final Response.Listener<List<Endereco>> responseReqSuccesPorEndereco,
                               final Response.ErrorListener reqErrorPorEndereco)
    {
        // Same wrapping as the reverse lookup, with the address passed to the service next to lat
        // and lon.
        hereGeoCodeService.buscaPorString(lat,lon,address,new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response) {
                try {
                    responseReqSuccesPorEndereco.onResponse(montaGeoCode(response));
                } catch (GeoCodeNotFoundException e) {
                    reqErrorPorEndereco.onErrorResponse(e);
                }
            }
        },reqErrorPorEndereco);
    }

    /**
     * Walks Response.View, then each view's Result list, and builds one Endereco per result in
     * that order. Each is tagged GeoCodeEnum.HERE and gets the street, the label as full address,
     * postal code, city, state, country and the display position. An empty View list yields an
     * empty list, which still goes to the success listener.
     */
    @Override
    public List<Endereco> montaGeoCode(String response) throws GeoCodeNotFoundException {
        HereGeoCodeModel result=null;
        List<Endereco> listEndereco = new ArrayList<>();
        try {
            result = new Gson().fromJson(response,HereGeoCodeModel.class);
            for (HereGeoCodeModel.View view:result.getResponse().getView()) {
                for (HereGeoCodeModel.Result location : view.getResult()) {
                    // A result lacking Location, Address or DisplayPosition throws
                    // NullPointerException here. That result is logged and skipped, while the
                    // other results are kept.
                    try {
                        Endereco endereco = new Endereco();
                        endereco.setGeoCodeEnum(GeoCodeEnum.HERE);
                        endereco.setRua(location.getLocation().getAddress().getStreet());
                        endereco.setEnderecoCompleto(location.getLocation().getAddress().getLabel());
                        endereco.setCep(location.getLocation().getAddress().getPostalCode());
                        endereco.setCidade(location.getLocation().getAddress().getCity());
                        endereco.setEstado(location.getLocation().getAddress().getState());
                        endereco.setPais(location.getLocation().getAddress().getCountry());
                        endereco.setGeoPosicao(new GeoPosicao(location.getLocation().getDisplayPosition().getLatitude(),
                                location.getLocation().getDisplayPosition().getLongitude()));

                        listEndereco.add(endereco);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e)
        {
           // Anything caught here, such as unparseable JSON, a missing Response or View list, or a
           // null Result list inside a view, aborts the whole conversion. It surfaces as
           // GeoCodeNotFoundException with the cause attached.
           throw new GeoCodeNotFoundException(e);
        }
        return listEndereco;
    }

}

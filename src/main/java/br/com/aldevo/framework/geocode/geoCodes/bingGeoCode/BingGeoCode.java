/*
 * Both searches give the service a String listener. That listener parses the body with
 * montaGeoCode and forwards the list of Endereco, or forwards GeoCodeNotFoundException to the same
 * error listener that receives network failures. Parsing walks every resource of every resource
 * set, so one response can yield several addresses, all tagged BING.
 */
package br.com.aldevo.framework.geocode.geoCodes.bingGeoCode;

import br.com.aldevo.framework.exceptions.GeoCodeNotFoundException;
import br.com.aldevo.framework.geocode.geoCodes.IGeoCode;
import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.utils.enums.GeoCodeEnum;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapts the Bing Maps Locations API to IGeoCode, with the callback flow of OSMGeoCode.
 */
public class BingGeoCode implements IGeoCode {

    /**
     * Each BingGeoCode has its own service, whose fields are only constant URL parts, so instances
     * share no state.
     */
    private BingGeoCodeService bingGeoCodeService = new BingGeoCodeService();

    @Override
    public void buscaPorGeoPoint(double lat, double lon,
                                 final Response.Listener<List<Endereco>> responseReqSuccesPorLatLon,
                                 final Response.ErrorListener reqErrorPorLatLon) {
        bingGeoCodeService.buscaPorGeoPoint(lat, lon, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only GeoCodeNotFoundException is caught here; an exception thrown by the
                    // caller's own success listener propagates out of this callback.
                    responseReqSuccesPorLatLon.onResponse(montaGeoCode(response));
                } catch (GeoCodeNotFoundException e) {
                    reqErrorPorLatLon.onErrorResponse(e);
                }
            }
        }, reqErrorPorLatLon);
    }

    @Override
    public void buscaPorString(double lat, double lon, String address,
                               final Response.Listener<List<Endereco>> responseReqSuccesPorEndereco,
                               final Response.ErrorListener reqErrorPorEndereco) {
        bingGeoCodeService.buscaPorString(lat, lon, address, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    responseReqSuccesPorEndereco.onResponse(montaGeoCode(response));
                } catch (GeoCodeNotFoundException e) {
                    reqErrorPorEndereco.onErrorResponse(e);
                }
            }
        }, reqErrorPorEndereco);
    }

    @Override
    public List<Endereco> montaGeoCode(String response) throws GeoCodeNotFoundException {
        List<Endereco> listEndereco = new ArrayList<>();
        try {
            // Gson returns null for an empty body, so the next line throws NullPointerException
            // and the outer catch reports GeoCodeNotFoundException; a missing resourceSets key or
            // a set without resources fails the whole response the same way.
            BingGeoCodeModel result = new Gson().fromJson(response, BingGeoCodeModel.class);
            for (BingGeoCodeModel.ResourceSet resourceSet : result.getResourceSets()) {
                for (BingGeoCodeModel.Resource location : resourceSet.getResources()) {
                    // A resource without address or point is skipped.
                    try {
                        Endereco endereco = new Endereco();
                        endereco.setGeoCodeEnum(GeoCodeEnum.BING);
                        endereco.setRua(location.getAddress().getAddressLine());
                        endereco.setEnderecoCompleto(location.getAddress().getFormattedAddress());
                        endereco.setBairro(location.getAddress().getNeighborhood());
                        endereco.setCidade(location.getAddress().getLocality());
                        endereco.setEstado(location.getAddress().getAdminDistrict());
                        endereco.setCep(location.getAddress().getPostalCode());
                        endereco.setPais(location.getAddress().getCountryRegion());
                        // The point's coordinates are [latitude, longitude].
                        double[] coordinates = location.getPoint().getCoordinates();
                        // A point with fewer than two coordinates throws
                        // ArrayIndexOutOfBoundsException, which the inner catch does not take, so
                        // the whole response fails instead of that one resource being skipped. For
                        // [-23.5, -46.6] the position is latitude -23.5, longitude -46.6.
                        endereco.setGeoPosicao(new GeoPosicao(coordinates[0], coordinates[1]));
                        listEndereco.add(endereco);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            throw new GeoCodeNotFoundException(e);
        }
        // An answer whose resource sets hold no resources returns an empty list, which the success
        // listener receives as is.
        return listEndereco;
    }
}

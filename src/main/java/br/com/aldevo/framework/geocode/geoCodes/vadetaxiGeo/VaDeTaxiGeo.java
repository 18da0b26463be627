/*
 * Adapts the reverse geocoding service behind VaDeTaxiService to IGeoCode. Each busca method
 * passes a String listener to the service. montaGeoCode turns the reply into a list holding at
 * most one Endereco tagged VADETAXI, which goes to the caller's success listener, and a
 * GeoCodeNotFoundException goes to the caller's error listener instead. VaDeTaxiService answers
 * every text search with an error, so only coordinate lookups yield addresses.
 */
package br.com.aldevo.framework.geocode.geoCodes.vadetaxiGeo;

import br.com.aldevo.framework.exceptions.GeoCodeNotFoundException;
import br.com.aldevo.framework.geocode.geoCodes.IGeoCode;
import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.utils.enums.GeoCodeEnum;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VaDeTaxiGeo implements IGeoCode {

    private VaDeTaxiService vaDeTaxiService;

    public VaDeTaxiGeo(){
        vaDeTaxiService = new VaDeTaxiService();
    }

    /**
     * Busca geocode atraves de geoPoint
     *
     * @param latitude
     * @param longitude
     * @param responseReqSuccesPorLatLon
     * @param reqErrorPorLatLon
     */
    @Override
    public void buscaPorGeoPoint(double latitude, double longitude,
                                 final Response.Listener<List<Endereco>> responseReqSuccesPorLatLon,
                                 final Response.ErrorListener reqErrorPorLatLon) {
        // Network errors reach reqErrorPorLatLon directly; only parsing problems are converted in
        // this callback.
        vaDeTaxiService.buscaPorGeoPoint(latitude,longitude,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    responseReqSuccesPorLatLon.onResponse(montaGeoCode(response));
                } catch (GeoCodeNotFoundException e) {
                    reqErrorPorLatLon.onErrorResponse(e);
                }
            }
        }, reqErrorPorLatLon);
    }

    /**
     * Busca goecode atraves do endereco escrito
     *
     * @param latitude
     * @param longitude
     * @param endereco
     * @param responseReqSuccesPorEndereco
     * @param reqErrorPorEndereco
     */
    @Override
    public void buscaPorString(double latitude, double longitude, String endereco,
                               final Response.Listener<List<Endereco>> responseReqSuccesPorEndereco,
                               final Response.ErrorListener reqErrorPorEndereco) {
        // VaDeTaxiService answers text searches by calling reqErrorPorEndereco itself, so it does
        // not invoke this listener.
        vaDeTaxiService.buscaPorString(latitude,longitude,endereco,new Response.Listener<String>() {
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

    /**
     * Monta o geoCode a partir do response
     *
     * @param response
     * @return retorna vetor de geoCodes
     * @throws GeoCodeNotFoundException
     */
    @Override
    public List<Endereco> montaGeoCode(String response) throws GeoCodeNotFoundException {
        // Declared outside the try so the NullPointerException branch can still return it, empty.
        List<Endereco> listEnderecos = new ArrayList<>();
        try {
            // The reply is a single JSON object, not an array, which is why at most one address
            // results. For an empty reply Gson yields null, so the lines below throw
            // NullPointerException and an empty list is returned.
            VaDeTaxiModel vaDeTaxiModel = new Gson().fromJson(response, VaDeTaxiModel.class);
            try {
                Endereco enderecoMontado = new Endereco();
                enderecoMontado.setGeoCodeEnum(GeoCodeEnum.VADETAXI);
                enderecoMontado.setRua(vaDeTaxiModel.getStreetName());
                // enderecoCompleto is replaced by the raw value a few lines below, so only raw is
                // kept.
                enderecoMontado.setEnderecoCompleto(vaDeTaxiModel.getComplement());
                enderecoMontado.setCep(vaDeTaxiModel.getZipCode());
                enderecoMontado.setCidade(vaDeTaxiModel.getCity());
                enderecoMontado.setEstado(vaDeTaxiModel.getState());
                enderecoMontado.setPais(vaDeTaxiModel.getCountry());
                enderecoMontado.setEnderecoCompleto(vaDeTaxiModel.getRaw());
                // A reply without coordinate throws NullPointerException here after the other
                // fields are set, and the partly filled address is not added.
                enderecoMontado.setGeoPosicao(new GeoPosicao(vaDeTaxiModel.getCoordinate().getLat(), vaDeTaxiModel.getCoordinate().getLng()));
                listEnderecos.add(enderecoMontado);
            } catch (NullPointerException e) {
                // A missing field is not reported as an error: the caller gets an empty list
                // through the success listener.
                e.printStackTrace();
            }
            return listEnderecos;
        }catch (Exception e){
            // Malformed JSON ends here and reaches the error listener as GeoCodeNotFoundException.
            throw new GeoCodeNotFoundException(e);
        }
    }

}

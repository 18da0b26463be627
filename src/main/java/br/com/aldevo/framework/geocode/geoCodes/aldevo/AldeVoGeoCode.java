/*
 * Turns replies from an OSM-style geocoding service into lists of Endereco tagged WAYOSM, for both
 * coordinate and free-text lookups. Each busca method passes AldeVoGeoCodeService a String
 * listener. When the raw reply arrives, montaGeoCode parses it and the caller's success listener
 * gets the list. A parse failure goes to the caller's error listener as GeoCodeNotFoundException,
 * while network errors go straight to that same error listener without passing through this class.
 */
package br.com.aldevo.framework.geocode.geoCodes.aldevo;

import br.com.aldevo.framework.exceptions.GeoCodeNotFoundException;
import br.com.aldevo.framework.geocode.geoCodes.IGeoCode;
import br.com.aldevo.framework.geocode.geoCodes.osmGeoCode.OSMGeoCodeModel;
import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.utils.enums.GeoCodeEnum;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * IGeoCode backed by AldeVoGeoCodeService; parses a JSON object or array of entries into Endereco
 * values tagged WAYOSM.
 */
public class AldeVoGeoCode implements IGeoCode{

    /**
     * Created in the constructor and reused for every request; it carries no per-request state
     * here.
     */
    private AldeVoGeoCodeService aldeVoGeoCodeService;

    public AldeVoGeoCode(){
        this.aldeVoGeoCodeService = new AldeVoGeoCodeService();
    }

    /**
     * Busca geocode atraves de geoPoint
     *  @param latitude
     * @param longitude
     * @param responseReqSuccesPorLatLon
     * @param reqErrorPorLatLon*/
    @Override
    public void buscaPorGeoPoint(double latitude, double longitude,
                                 final Response.Listener<List<Endereco>> responseReqSuccesPorLatLon,
                                 final Response.ErrorListener reqErrorPorLatLon) {
        // Results arrive only through the two listeners; nothing is returned to the caller.
        aldeVoGeoCodeService.buscaPorGeoPoint(latitude, longitude, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Only GeoCodeNotFoundException is caught, and montaGeoCode turns every failure
                // into it, so a bad reply reaches the error listener instead of escaping the
                // callback.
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
     *  @param latitude
     * @param longitude
     * @param endereco
     * @param responseReqSuccesPorEndereco
     * @param reqErrorPorEndereco*/
    @Override
    public void buscaPorString(double latitude, double longitude, String endereco,
                                 final Response.Listener<List<Endereco>> responseReqSuccesPorEndereco,
                                 final Response.ErrorListener reqErrorPorEndereco) {
        aldeVoGeoCodeService.buscaPorString(latitude, longitude, endereco, new Response.Listener<String>() {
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
     */
    @Override
    public List<Endereco> montaGeoCode(String response) throws GeoCodeNotFoundException {
        try {
            // An empty JSON array reply leaves this list empty, and it is returned as a success,
            // not as an error.
            List<Endereco> listEnderecos = new ArrayList<Endereco>();

            // Envolve a resposta (objeto unico ou lista) no campo osmGeoCode
            if (response.startsWith("{")) {
                // A single object such as {"lat":"1"} becomes {"osmGeoCode":[{"lat":"1"}]}, so
                // Gson sees a one-element array under the key OSMGeoCodeModel maps.
                response = "{\"osmGeoCode\":[" + response + "]}";
            } else {
                // Any reply not starting with a brace is taken as an array, e.g. [{..},{..}]
                // becomes {"osmGeoCode":[{..},{..}]}.
                response = "{\"osmGeoCode\":" + response + "}";
            }

            OSMGeoCodeModel osmGeoCodeModel = new Gson().fromJson(response, OSMGeoCodeModel.class);


            // A NullPointerException drops only the entry being converted; other exceptions abort
            // the whole reply through the outer catch.
            for (OSMGeoCodeModel.OsmGeoCode osmGeoCode : osmGeoCodeModel.getOsmGeoCode()) {

                try {

                    Endereco enderecoMontado = new Endereco();
                    enderecoMontado.setGeoCodeEnum(GeoCodeEnum.WAYOSM);

                    enderecoMontado.setRua(osmGeoCode.getAddress().getRoad());
                    enderecoMontado.setEnderecoCompleto(osmGeoCode.getDisplay_name());
                    enderecoMontado.setBairro(osmGeoCode.getAddress().getSuburb());
                    enderecoMontado.setNumero(osmGeoCode.getAddress().getHouse_number());

                    // Some places give the locality as village rather than city, so village is
                    // used when city is null.
                    if (osmGeoCode.getAddress().getCity() == null)
                        enderecoMontado.setCidade(osmGeoCode.getAddress().getVillage());
                    else
                        enderecoMontado.setCidade(osmGeoCode.getAddress().getCity());

                    enderecoMontado.setEstado(osmGeoCode.getAddress().getState());
                    enderecoMontado.setPais(osmGeoCode.getAddress().getCountry());

                    // lat and lon arrive as strings; a NumberFormatException here is not handled
                    // per entry and fails the whole list.
                    enderecoMontado.setGeoPosicao(new GeoPosicao(Double.parseDouble(osmGeoCode.getLat()), Double.parseDouble(osmGeoCode.getLon())));

                    listEnderecos.add(enderecoMontado);

                } catch (NullPointerException e) {
                    // Reached for an entry with no address object or a null lat or lon; that entry
                    // is skipped and the loop goes on.
                    e.printStackTrace();
                }
            }

            return listEnderecos;
        }catch (Exception e){
            // A null response, malformed JSON or a missing osmGeoCode list all end here, so
            // callers see one exception type.
            throw new GeoCodeNotFoundException(e);
        }
    }
}

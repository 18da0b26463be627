/*
 * Both searches give the service a String listener. That listener parses the reply with
 * montaGeoCode and forwards the Endereco list, or the GeoCodeNotFoundException, to the caller's
 * listeners; network failures reach the same error listener directly. Each result becomes one
 * address tagged GOOGLE, filled by scanning its components once and picking each field by
 * component type.
 */
package br.com.aldevo.framework.geocode.geoCodes.googleGeoCode;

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
 * Adapts the Google Geocoding API to IGeoCode, with the callback flow of OSMGeoCode. The
 * address parts come from the address components by type.
 */
public class GoogleGeoCode implements IGeoCode {

    /**
     * Created with the instance; its fields are only constant URL parts.
     */
    private GoogleGeoCodeService googleGeoCodeService = new GoogleGeoCodeService();

    @Override
    public void buscaPorGeoPoint(double lat, double lon,
                                 final Response.Listener<List<Endereco>> responseReqSuccesPorLatLon,
                                 final Response.ErrorListener reqErrorPorLatLon) {
        googleGeoCodeService.buscaPorGeoPoint(lat, lon, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only GeoCodeNotFoundException is caught; exceptions from the caller's
                    // listener propagate out of this callback.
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
        googleGeoCodeService.buscaPorString(lat, lon, address, new Response.Listener<String>() {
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
            // An empty body makes Gson return null, and a reply without a results key leaves null.
            // Both throw in the loop header and surface as GeoCodeNotFoundException.
            GoogleGeoCodeModel result = new Gson().fromJson(response, GoogleGeoCodeModel.class);
            // A status other than OK comes with no results, so the list stays empty.
            for (GoogleGeoCodeModel.Result location : result.getResults()) {
                // A result without components or geometry is skipped.
                try {
                    Endereco endereco = new Endereco();
                    endereco.setGeoCodeEnum(GeoCodeEnum.GOOGLE);
                    endereco.setEnderecoCompleto(location.getFormatted_address());
                    // Components come from the street up, so the locality is seen before the
                    // municipality (administrative_area_level_2), which is the city only without one.
                    for (GoogleGeoCodeModel.AddressComponent component : location.getAddress_components()) {
                        // A component without types throws NullPointerException on contains, which
                        // drops the whole result, not just the component.
                        List<String> types = component.getTypes();
                        String nome = component.getLong_name();
                        // The else-if chain gives each component at most one field, checked in
                        // this order. A component typed both sublocality and locality only sets
                        // bairro, and a later component of the same type overwrites the earlier
                        // value.
                        if (types.contains("route")) {
                            endereco.setRua(nome);
                        } else if (types.contains("street_number")) {
                            endereco.setNumero(nome);
                        } else if (types.contains("sublocality")) {
                            endereco.setBairro(nome);
                        } else if (types.contains("locality")
                                || (types.contains("administrative_area_level_2") && endereco.getCidade() == null)) {
                            // With a locality "Campinas" followed by an
                            // administrative_area_level_2 "Campinas", cidade is set once. With no
                            // locality, the first level-2 name becomes cidade and later level-2
                            // names are ignored, because cidade is no longer null.
                            endereco.setCidade(nome);
                        } else if (types.contains("administrative_area_level_1")) {
                            endereco.setEstado(nome);
                        } else if (types.contains("country")) {
                            endereco.setPais(nome);
                        } else if (types.contains("postal_code")) {
                            endereco.setCep(nome);
                        }
                    }
                    // A null geometry or location throws NullPointerException here, after all
                    // fields are set, and the result is dropped; missing lat or lng read as 0.0.
                    endereco.setGeoPosicao(new GeoPosicao(location.getGeometry().getLocation().getLat(),
                            location.getGeometry().getLocation().getLng()));
                    listEndereco.add(endereco);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            throw new GeoCodeNotFoundException(e);
        }
        // An empty results array returns an empty list to the success listener.
        return listEndereco;
    }
}

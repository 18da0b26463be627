/*
 * Each search sends a venue search through the service with a String listener. That listener
 * parses the reply via montaGeoCode and hands the Endereco list to the caller's success listener.
 * Parsing failures go, as GeoCodeNotFoundException, to the same error listener that Volley
 * failures reach. Every venue returned becomes one address tagged FOURSQUARE, so a single search
 * can yield many.
 */
package br.com.aldevo.framework.geocode.geoCodes.foursquareGeoCode;

import android.text.TextUtils;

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
 * Adapts the Foursquare venue search to IGeoCode, with the callback flow of OSMGeoCode: the
 * addresses are those of the venues at (or, searching by text, matching the text near) the
 * position.
 */
public class FoursquareGeoCode implements IGeoCode {

    /**
     * Created with the instance; its fields are only constant URL parts.
     */
    private FoursquareGeoCodeService foursquareGeoCodeService = new FoursquareGeoCodeService();

    @Override
    public void buscaPorGeoPoint(double lat, double lon,
                                 final Response.Listener<List<Endereco>> responseReqSuccesPorLatLon,
                                 final Response.ErrorListener reqErrorPorLatLon) {
        foursquareGeoCodeService.buscaPorGeoPoint(lat, lon, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Only GeoCodeNotFoundException is caught, so an exception from the caller's
                    // listener leaves this callback uncaught.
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
        foursquareGeoCodeService.buscaPorString(lat, lon, address, new Response.Listener<String>() {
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
            // Gson gives null for an empty body, and a reply without response or venues leaves
            // nulls. Each makes the loop header throw, and the outer catch turns that into
            // GeoCodeNotFoundException.
            FoursquareGeoCodeModel result = new Gson().fromJson(response, FoursquareGeoCodeModel.class);
            // Each venue found gives the address of its location.
            for (FoursquareGeoCodeModel.Venue venue : result.getResponse().getVenues()) {
                // A venue without location or formatted address is skipped.
                try {
                    FoursquareGeoCodeModel.Location location = venue.getLocation();
                    Endereco endereco = new Endereco();
                    endereco.setGeoCodeEnum(GeoCodeEnum.FOURSQUARE);
                    endereco.setRua(location.getAddress());
                    endereco.setCep(location.getPostalCode());
                    endereco.setCidade(location.getCity());
                    endereco.setEstado(location.getState());
                    endereco.setPais(location.getCountry());
                    // The formatted lines are joined with ", ", so ["Rua A, 10", "Cidade B"]
                    // becomes "Rua A, 10, Cidade B". A null list throws inside join, and the venue
                    // is skipped.
                    endereco.setEnderecoCompleto(TextUtils.join(", ", location.getFormattedAddress()));
                    // lat and lng are primitives, so a location without them gives position 0,0
                    // rather than a skipped venue.
                    endereco.setGeoPosicao(new GeoPosicao(location.getLat(), location.getLng()));
                    listEndereco.add(endereco);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            throw new GeoCodeNotFoundException(e);
        }
        // Zero venues give an empty list, which is passed to the success listener like any other
        // result.
        return listEndereco;
    }
}

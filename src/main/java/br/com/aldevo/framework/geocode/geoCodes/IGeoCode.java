/*
 * Sets the contract each geocoding provider keeps: a search hands a request to the provider's
 * service and, when the reply arrives, turns the body into Endereco objects with montaGeoCode
 * before calling back.
 */
package br.com.aldevo.framework.geocode.geoCodes;

import br.com.aldevo.framework.exceptions.GeoCodeNotFoundException;
import br.com.aldevo.framework.models.Endereco;

import com.android.volley.Response;

import java.util.List;

/**
 * A geocoding provider. Both searches answer through the Volley listeners with the addresses
 * montaGeoCode makes from the provider's response; a response it cannot read reaches the error
 * listener as GeoCodeNotFoundException.
 */
public interface IGeoCode {

    /** The addresses at a position (reverse geocoding). */
    void buscaPorGeoPoint(double lat, double lon, Response.Listener<List<Endereco>> responseReqSucces,
                          Response.ErrorListener responseError);

    /** The addresses that match the text, near lat/lon where the provider uses them. */
    void buscaPorString(double lat, double lon, String endereco,
                        Response.Listener<List<Endereco>> responseReqSucces,
                        Response.ErrorListener responseError);

    /**
     * Parses one raw response body. An empty list is a valid result, while an unreadable body
     * throws instead.
     */
    List<Endereco> montaGeoCode(String response) throws GeoCodeNotFoundException;
}

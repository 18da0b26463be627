/*
 * Runs a geocoding lookup against the providers in the order held by the GeoCodeFactory singleton.
 * Whenever a provider errors or returns no usable result, it moves on to the next one. Both
 * searches call themselves again with primeiro false from inside their own callbacks, so the
 * retries form an asynchronous chain that advances the factory's shared cursor. The chain ends
 * either on responseReqSucces, or on responseError with an exception from getiGeoCode.
 * GeoCodeFactory.initFactory must have run first.
 */
package br.com.aldevo.framework.geocode;

import br.com.aldevo.framework.exceptions.GeoCodeNotFoundException;
import br.com.aldevo.framework.exceptions.NoConnectivityException;
import br.com.aldevo.framework.geocode.geoCodes.IGeoCode;
import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.utils.InternetControler;
import br.com.aldevo.framework.utils.Utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.List;

public class GeoCodeControler {
    public static void buscaPorGeoPoint(final boolean primeiro, final double lat, final double lon, final Response.Listener<Endereco> responseReqSucces, final Response.ErrorListener responseError){
        IGeoCode iGeoCode;

        // The first attempt rewinds to the start of the order and skips the connectivity check.
        // getPrimeiroFactoryCode falls back to the default provider, so this attempt does not get
        // null here.
        if(primeiro){
            iGeoCode = GeoCodeFactory.getFactory().getPrimeiroFactoryCode();
        }else{
            iGeoCode = getiGeoCode(responseError);
        }
        // A null value comes only from getiGeoCode, which has already reported the failure to
        // responseError.
        if(iGeoCode == null){
            return;
        }
        iGeoCode.buscaPorGeoPoint(
                lat,
                lon,
                new Response.Listener<List<Endereco>>() {
                    @Override
                    public void onResponse(List<Endereco> response) {
                        Endereco endereco = Utils.pegaPrimeiroEnderecoComRua(response);

                        //Se endereço veio nulo, é pq não veio o endereço com rua
                        if (endereco != null) {
                            // The address is tagged with the coordinates that were queried, not
                            // ones taken from the provider's reply.
                            endereco.setGeoPosicao(new GeoPosicao(lat, lon));
                            responseReqSucces.onResponse(endereco);
                        } else {
                            GeoCodeFactory.getFactory().setaProximoFactoryCode();
                            buscaPorGeoPoint(false, lat, lon, responseReqSucces, responseError);
                            return;
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // The provider's error is dropped. Only the final outcome of the chain
                        // reaches responseError.
                        GeoCodeFactory.getFactory().setaProximoFactoryCode();
                        buscaPorGeoPoint(false, lat, lon, responseReqSucces, responseError);
                    }
                }
        );
    }

    public static void buscaPorString(final boolean primeiro, final double latitude, final double longitude, final String endereco, final Response.Listener<List<Endereco>> responseReqSucces, final Response.ErrorListener responseError) {
        IGeoCode iGeoCode;

        if(primeiro){
            iGeoCode = GeoCodeFactory.getFactory().getPrimeiroFactoryCode();
        }else{
            iGeoCode = getiGeoCode(responseError);
        }
        if(iGeoCode == null){
            return;
        }
        iGeoCode.buscaPorString(latitude, longitude, endereco,
                new Response.Listener<List<Endereco>>() {
                    @Override
                    public void onResponse(List<Endereco> response) {
                        // An empty list counts as a miss and moves on to the next provider, just
                        // like an error does.
                        if(response.size() != 0){
                            responseReqSucces.onResponse(response);
                        }else{
                            GeoCodeFactory.getFactory().setaProximoFactoryCode();
                            buscaPorString(false, latitude, longitude, endereco, responseReqSucces, responseError);
                            return;
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        GeoCodeFactory.getFactory().setaProximoFactoryCode();
                        buscaPorString(false, latitude, longitude, endereco, responseReqSucces, responseError);
                    }
                }
        );


    }

    /**
     * Checks connectivity before each retry and returns the provider at the current cursor. When
     * there is none, it reports the failure and returns null so the caller stops.
     */
    private static IGeoCode getiGeoCode(Response.ErrorListener responseError) {
        if (!InternetControler.isNetworkConnected(GeoCodeFactory.getContext())){
            responseError.onErrorResponse(new NoConnectivityException());
            return null;
        }

        IGeoCode iGeoCode = GeoCodeFactory.getFactory().getFactoryCode();
        if(iGeoCode == null){
            //Volta a tentar com o futuro
            GeoCodeFactory.getFactory().getPrimeiroFactoryCode();
            responseError.onErrorResponse(new GeoCodeNotFoundException());
            return null;
        }
        return iGeoCode;
    }
}

/*
 * Adapts a raw-string geocoding service to IGeoCode in the same way as HereGeoCode. Each search
 * forwards to OSMGeoCodeService and wraps the success listener, so the JSON body is converted by
 * montaGeoCode. Conversion failures go to the caller's error listener as GeoCodeNotFoundException,
 * the same listener that is handed to the service for the request.
 */
package br.com.aldevo.framework.geocode.geoCodes.osmGeoCode;

import br.com.aldevo.framework.exceptions.GeoCodeNotFoundException;
import br.com.aldevo.framework.geocode.geoCodes.IGeoCode;
import br.com.aldevo.framework.models.Endereco;
import br.com.aldevo.framework.models.GeoPosicao;
import br.com.aldevo.framework.utils.enums.GeoCodeEnum;

import com.android.volley.Response;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class OSMGeoCode implements IGeoCode
{
    private OSMGeoCodeService osmGeoCodeService = new OSMGeoCodeService();

    @Override
    public void buscaPorGeoPoint(double lat, double lon,
                                 final Response.Listener<List<Endereco>> responseReqSuccesPorLatLon,
                                 final Response.ErrorListener reqErrorPorLatLon)
    {
        // The caller's listeners are final so the anonymous listener can still call them when the
        // body arrives later.
        osmGeoCodeService.buscaPorGeoPoint(lat,lon,new Response.Listener<String>()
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
        osmGeoCodeService.buscaPorString(lat,lon,address,new Response.Listener<String>()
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
     * Builds one Endereco per element, tagged GeoCodeEnum.OSM. Each gets the road, the display
     * name as full address, suburb, house number, city, state, country and a GeoPosicao parsed
     * from the lat and lon strings.
     */
    @Override
    public List<Endereco> montaGeoCode(String response) throws GeoCodeNotFoundException {
        OSMGeoCodeModel result=null;
        List<Endereco> listEndereco = new ArrayList<>();
        try {

            // a single object is wrapped into an array so both response shapes parse alike
            if(response.startsWith("{"))
            {
                response = "[" + response + "]";
            }

            // Trace: a reverse body {...} becomes [{...}] and then {"osmGeoCode":[{...}]}, while a
            // search body [...] skips the first step. Either way Gson fills the list read by
            // getOsmGeoCode, and an empty array gives an empty list.
            response = "{\"osmGeoCode\":" +response+"}";

            result = new Gson().fromJson(response,OSMGeoCodeModel.class);

            for (OSMGeoCodeModel.OsmGeoCode location : result.getOsmGeoCode()) {
                // Only NullPointerException from missing nested objects is skipped per element. A
                // lat or lon that is not a number throws NumberFormatException, which the outer
                // catch turns into a failure of the whole response.
                try {
                    Endereco endereco = new Endereco();
                    endereco.setGeoCodeEnum(GeoCodeEnum.OSM);
                    endereco.setRua(location.getAddress().getRoad());
                    endereco.setEnderecoCompleto(location.getDisplay_name());
                    endereco.setBairro(location.getAddress().getSuburb());
                    endereco.setNumero(location.getAddress().getHouse_number());
                    endereco.setCidade(location.getAddress().getCity());
                    endereco.setEstado(location.getAddress().getState());
                    endereco.setPais(location.getAddress().getCountry());
                    endereco.setGeoPosicao(new GeoPosicao(Double.parseDouble(location.getLat()), Double.parseDouble(location.getLon())));
                    listEndereco.add(endereco);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }
        }catch (Exception e)
        {
           // A null body also lands here, because startsWith throws before any parsing.
           throw new GeoCodeNotFoundException(e);
        }

        return listEndereco;
    }

}

/*
 * Keeps a process-wide singleton that maps GeoCodeEnum codes to provider instances, for use by the
 * order walking in Factory. Each provider is created once per factory, so repeated lookups return
 * the same object. initFactory must run before getFactory, which otherwise returns null. Calling
 * it again replaces the singleton, which drops any order set on the old one and resets the cursor.
 */
package br.com.aldevo.framework.geocode;

import android.content.Context;

import br.com.aldevo.framework.geocode.geoCodes.IGeoCode;
import br.com.aldevo.framework.geocode.geoCodes.bingGeoCode.BingGeoCode;
import br.com.aldevo.framework.geocode.geoCodes.foursquareGeoCode.FoursquareGeoCode;
import br.com.aldevo.framework.geocode.geoCodes.googleGeoCode.GoogleGeoCode;
import br.com.aldevo.framework.geocode.geoCodes.hereGeoCode.HereGeoCode;
import br.com.aldevo.framework.geocode.geoCodes.osmGeoCode.OSMGeoCode;
import br.com.aldevo.framework.geocode.geoCodes.aldevo.AldeVoGeoCode;
import br.com.aldevo.framework.geocode.geoCodes.vadetaxiGeo.VaDeTaxiGeo;
import br.com.aldevo.framework.utils.enums.GeoCodeEnum;

public class GeoCodeFactory  extends Factory<IGeoCode>{
    private static GeoCodeFactory factory;
    private GoogleGeoCode googleGeoCode = new GoogleGeoCode();
    private OSMGeoCode osmGeoCode = new OSMGeoCode();
    private BingGeoCode bingGeoCode = new BingGeoCode();
    private HereGeoCode hereGeoCode = new HereGeoCode();
    private FoursquareGeoCode foursquareGeoCode = new FoursquareGeoCode();
    private AldeVoGeoCode aldeVoGeoCode = new AldeVoGeoCode();
    private VaDeTaxiGeo vaDeTaxiGeo = new VaDeTaxiGeo();

    /**
     * init sets up VolleyHelper and stores the context in Factory's static field, which getContext
     * reads.
     */
    private GeoCodeFactory(Context contexto){
        init(contexto);
    }

    public static GeoCodeFactory getFactory() {
        return factory;
    }

    public static void initFactory(Context contexto){
        factory = new GeoCodeFactory(contexto);
    }

    @Override
    protected IGeoCode getDefault() {
        // Used when the first lookup finds no usable code, including when no order was set.
        return googleGeoCode;
    }

    @Override
    protected IGeoCode getInstanceFactory(int codigo) {
        // Codes that GeoCodeEnum.from does not recognise, and enum values with no case here,
        // return null, which Factory treats as an entry to skip.
        GeoCodeEnum geoCodeEnum = GeoCodeEnum.from(codigo);
        if(geoCodeEnum != null){
            switch (geoCodeEnum){
                case GOOGLE:
                    return googleGeoCode;
                case OSM:
                    return osmGeoCode;
                case BING:
                    return bingGeoCode;
                case HERE:
                    return hereGeoCode;
                case FOURSQUARE:
                    return foursquareGeoCode;
                case WAYOSM:
                    return aldeVoGeoCode;
                case VADETAXI:
                    return vaDeTaxiGeo;
            }
        }

        return null;
    }

}

/*
 * Maps geocoding providers to int codes 0 to 6 and to display names. from checks every constant
 * and returns null when no code matches, such as 7 or -1, so callers must check for null.
 */
package br.com.aldevo.framework.utils.enums;

public enum GeoCodeEnum {

    GOOGLE(0), BING(1), HERE (2), OSM(3), WAYOSM(4), FOURSQUARE(5), VADETAXI(6);

    private int geoCode;

    GeoCodeEnum(int geo) {
        geoCode = geo;
    }

    public static GeoCodeEnum from(int geoCodeValue) {
        for (GeoCodeEnum i : values()) {
            if (i.geoCode == geoCodeValue)
                return i;
        }
        return null;
    }

    public int getInt(){
        return geoCode;
    }

    /**
     * Gives a display name rather than the constant name: WAYOSM shows as "AldeVo Maps", while
     * name() still returns "WAYOSM".
     */
    @Override
    public String toString() {
        switch (this) {
            case GOOGLE:
                return "Google";
            case OSM:
                return "Open Street Maps";
            case WAYOSM:
                return "AldeVo Maps";
            case BING:
                return "Bing";
            case HERE:
                return "Here";
            case FOURSQUARE:
                return "Foursquare";
            default:
                return "Erro";
        }
    }
}

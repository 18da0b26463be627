/*
 * Gson binds each field to the key of the same name, so snake_case names such as display_name must
 * stay as they are; undeclared keys are dropped.
 */
package br.com.aldevo.framework.geocode.geoCodes.osmGeoCode;

import java.util.List;

/**
 * Gson model of Nominatim results, read from the wrapper {"osmGeoCode":[ results ]} that OSMGeoCode
 * and AldeVoGeoCode build around the body. Only the keys they read are declared.
 */
public class OSMGeoCodeModel {

    /**
     * Named after the wrapper key. A body parsed without that wrapper leaves this null.
     */
    private List<OsmGeoCode> osmGeoCode;

    public List<OsmGeoCode> getOsmGeoCode() {
        return osmGeoCode;
    }

    /** One result. lat and lon come as text. */
    public static class OsmGeoCode {
        /**
         * The full one-line address as the answer gives it.
         */
        private String display_name;
        /**
         * Kept as text, so lat and lon need converting to double before they can feed a
         * GeoPosicao.
         */
        private String lat;
        private String lon;
        private Address address;

        public String getDisplay_name() {
            return display_name;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public Address getAddress() {
            return address;
        }
    }

    public static class Address {
        private String road;
        private String suburb;
        private String house_number;
        /**
         * city and village are separate keys, and each stays null when the answer omits it.
         */
        private String city;
        private String village;
        private String state;
        private String country;

        public String getRoad() {
            return road;
        }

        public String getSuburb() {
            return suburb;
        }

        public String getHouse_number() {
            return house_number;
        }

        public String getCity() {
            return city;
        }

        public String getVillage() {
            return village;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }
    }
}

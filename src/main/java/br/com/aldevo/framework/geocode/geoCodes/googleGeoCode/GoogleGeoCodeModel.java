/*
 * Gson matches fields to keys by exact name, which is why the fields keep the reply's snake_case
 * spelling; renaming one leaves it null.
 */
package br.com.aldevo.framework.geocode.geoCodes.googleGeoCode;

import java.util.List;

/**
 * Gson model of a Google Geocoding answer. Only the keys GoogleGeoCode reads are declared.
 */
public class GoogleGeoCodeModel {

    /**
     * Null when the key is absent, which fails the whole parse in GoogleGeoCode.
     */
    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        /**
         * Stored unchanged as Endereco.enderecoCompleto.
         */
        private String formatted_address;
        private List<AddressComponent> address_components;
        /**
         * A null geometry makes GoogleGeoCode drop this result.
         */
        private Geometry geometry;

        public String getFormatted_address() {
            return formatted_address;
        }

        public List<AddressComponent> getAddress_components() {
            return address_components;
        }

        public Geometry getGeometry() {
            return geometry;
        }
    }

    /** One part of the address, with the types that say which part it is. */
    public static class AddressComponent {
        private String long_name;
        /**
         * Several types may apply to one component; GoogleGeoCode tests them with contains.
         */
        private List<String> types;

        public String getLong_name() {
            return long_name;
        }

        public List<String> getTypes() {
            return types;
        }
    }

    public static class Geometry {
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        /**
         * Primitives, so absent keys read as 0.0.
         */
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }
}

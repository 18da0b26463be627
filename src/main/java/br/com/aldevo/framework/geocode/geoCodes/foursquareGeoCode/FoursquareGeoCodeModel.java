/*
 * Gson matches these field names to the reply's keys, so they must keep the reply's spelling; keys
 * not declared here are ignored.
 */
package br.com.aldevo.framework.geocode.geoCodes.foursquareGeoCode;

import java.util.List;

/**
 * Gson model of a Foursquare venue search answer. Only the keys FoursquareGeoCode reads are
 * declared.
 */
public class FoursquareGeoCodeModel {

    private Response response;

    public Response getResponse() {
        return response;
    }

    /**
     * Null when the reply lacks a response key, and then FoursquareGeoCode fails the whole parse.
     */
    public static class Response {
        private List<Venue> venues;

        public List<Venue> getVenues() {
            return venues;
        }
    }

    public static class Venue {
        /**
         * A null location makes FoursquareGeoCode skip only this venue.
         */
        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    public static class Location {
        private String address;
        /**
         * Primitive, so an absent key reads as 0.0 instead of null.
         */
        private double lat;
        private double lng;
        private String postalCode;
        private String city;
        private String state;
        private String country;
        /**
         * The address lines in order; FoursquareGeoCode joins them with ", " into the full
         * address.
         */
        private List<String> formattedAddress;

        public String getAddress() {
            return address;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }

        public List<String> getFormattedAddress() {
            return formattedAddress;
        }
    }
}

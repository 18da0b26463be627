/*
 * Gson fills the fields whose names match the answer's keys; strings absent from the answer stay
 * null.
 */
package br.com.aldevo.framework.geocode.geoCodes.vadetaxiGeo;

/**
 * Gson model of the VaDeTaxi reverse geocoding answer: one address object.
 */
public class VaDeTaxiModel {

    private String streetName;
    private String complement;
    private String zipCode;
    private String city;
    private String state;
    private String country;
    /**
     * The whole address as one string, alongside the split fields.
     */
    private String raw;
    /**
     * Null when the answer has no coordinate object. Its lat and lng are primitives and read 0.0
     * when absent.
     */
    private Coordinate coordinate;

    public String getStreetName() {
        return streetName;
    }

    public String getComplement() {
        return complement;
    }

    public String getZipCode() {
        return zipCode;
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

    public String getRaw() {
        return raw;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }

    public static class Coordinate {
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

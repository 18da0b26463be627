/*
 * Gson fills these classes by matching field names to JSON keys, so a renamed field silently stays
 * null; keys in the answer that are not declared here are ignored.
 */
package br.com.aldevo.framework.geocode.geoCodes.bingGeoCode;

import java.util.List;

/**
 * Gson model of a Bing Maps Locations answer. Only the keys BingGeoCode reads are declared.
 */
public class BingGeoCodeModel {

    /**
     * Null when the answer has no resourceSets key, and BingGeoCode then fails the whole parse.
     */
    private List<ResourceSet> resourceSets;

    public List<ResourceSet> getResourceSets() {
        return resourceSets;
    }

    public static class ResourceSet {
        /**
         * A null list here is iterated outside BingGeoCode's per-resource catch, so it fails the
         * whole parse, not just this set.
         */
        private List<Resource> resources;

        public List<Resource> getResources() {
            return resources;
        }
    }

    public static class Resource {
        /**
         * A null point or address makes BingGeoCode skip this resource only.
         */
        private Point point;
        private Address address;

        public Point getPoint() {
            return point;
        }

        public Address getAddress() {
            return address;
        }
    }

    /** coordinates are [latitude, longitude]. */
    public static class Point {
        /**
         * Read at index 0 and index 1. A null array makes the resource be skipped.
         */
        private double[] coordinates;

        public double[] getCoordinates() {
            return coordinates;
        }
    }

    public static class Address {
        /**
         * Becomes Endereco.rua; the following fields fill bairro, cidade, estado, cep and pais.
         */
        private String addressLine;
        private String neighborhood;
        private String locality;
        private String adminDistrict;
        private String postalCode;
        private String countryRegion;
        private String formattedAddress;

        public String getAddressLine() {
            return addressLine;
        }

        public String getNeighborhood() {
            return neighborhood;
        }

        public String getLocality() {
            return locality;
        }

        public String getAdminDistrict() {
            return adminDistrict;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getCountryRegion() {
            return countryRegion;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }
    }
}

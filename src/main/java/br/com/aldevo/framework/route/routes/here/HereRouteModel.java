/*
 * Mirrors the nested JSON so Gson can fill it: a response holds routes, each route an array of
 * legs, each leg its length and maneuvers, and each maneuver a latitude/longitude position. Any
 * key the answer lacks stays null, or zero for the numbers.
 */
package br.com.aldevo.framework.route.routes.here;

import java.util.List;

/**
 * Gson model of a HERE Routing 7.2 answer: per route, the first leg's length in metres and its
 * maneuvers' positions. Only the keys HereRoute reads are declared.
 */
public class HereRouteModel {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public static class Response {
        /**
         * Singular name to match the JSON key, though it holds every route.
         */
        private List<Route> route;

        public List<Route> getRoute() {
            return route;
        }
    }

    public static class Route {
        /**
         * An array rather than a List; Gson fills either from a JSON array.
         */
        private Leg[] leg;

        public Leg[] getLeg() {
            return leg;
        }
    }

    public static class Leg {
        private double length;
        private Maneuver[] maneuver;

        public double getLength() {
            return length;
        }

        public Maneuver[] getManeuver() {
            return maneuver;
        }
    }

    public static class Maneuver {
        private Position position;

        public Position getPosition() {
            return position;
        }
    }

    /**
     * Degrees, read as plain doubles.
     */
    public static class Position {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}

/*
 * Mirrors the nested JSON keys so Gson can fill the objects by reflection: routes hold legs and an
 * overview_polyline, a leg holds a distance, and a distance holds its numeric value. No setters
 * exist, so the fields are filled only by the parser.
 */
package br.com.aldevo.framework.route.routes.google;

import java.util.List;

/**
 * Gson model of a Google Directions answer: per route, the first leg's distance in metres and the
 * overview polyline (precision 1e5). Only the keys GoogleRoute reads are declared.
 */
public class GoogleRouteModel {

    /**
     * Null when the answer carries no routes key, since Gson leaves absent fields unset.
     */
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }

    public static class Route {
        private List<Leg> legs;
        /**
         * Keeps the underscore so the field name matches the JSON key overview_polyline without an
         * annotation.
         */
        private OverviewPolyline overview_polyline;

        public List<Leg> getLegs() {
            return legs;
        }

        public OverviewPolyline getOverview_polyline() {
            return overview_polyline;
        }
    }

    public static class Leg {
        private Distance distance;

        public Distance getDistance() {
            return distance;
        }
    }

    public static class Distance {
        private double value;

        public double getValue() {
            return value;
        }
    }

    public static class OverviewPolyline {
        private String points;

        public String getPoints() {
            return points;
        }
    }
}

/*
 * Gson binds these fields to the answer's keys by name; anything else in the answer is ignored.
 */
package br.com.aldevo.framework.route.routes.bing;

import java.util.List;

/**
 * Gson model of a Bing Routes answer: per resource set, the route's travel distance (km) and its
 * path as [lat, lon] pairs. Only the keys BingRoute reads are declared.
 */
public class BingRouteModel {

    private List<Resourceset> resourceSets;

    public List<Resourceset> getResourceSets() {
        return resourceSets;
    }

    public static class Resourceset {
        /**
         * An array rather than a list; Gson fills either from a JSON array.
         */
        private Resource[] resources;

        public Resource[] getResources() {
            return resources;
        }
    }

    public static class Resource {
        private double travelDistance;
        private RoutePath routePath;

        public double getTravelDistance() {
            return travelDistance;
        }

        public RoutePath getRoutePath() {
            return routePath;
        }
    }

    public static class RoutePath {
        private Line line;

        public Line getLine() {
            return line;
        }
    }

    public static class Line {
        /**
         * Each inner array is one point. float keeps about seven significant digits, so -46.633308
         * is held to about five decimal places.
         */
        private float[][] coordinates;

        public float[][] getCoordinates() {
            return coordinates;
        }
    }
}

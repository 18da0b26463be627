/*
 * Gson target for the route service's JSON reply; field names match the JSON keys exactly, and the
 * inner classes hold the summary, hint data and alternative summaries. AldeVoRoute reads only
 * route_geometry and route_summary.
 */
package br.com.aldevo.framework.route.routes.aldevo;

import java.util.List;

public class AldevoRouteModel {
    public String route_geometry;
    public boolean found_alternative;
    public String status_message;
    /**
     * Read by both montaRota and calculaDistanciaRota. If it is absent, the null dereference there
     * is caught and becomes an error or an empty distance.
     */
    public RouteSummary route_summary;
    public int status;
    public List<List<Object>> route_instructions;
    public List<List<String>> alternative_names;
    public List<Integer> via_indices;
    public List<AlternativeSummary> alternative_summaries;
    public List<Integer> alternative_indices;
    public List<String> alternative_geometries;
    public List<String> route_name;
    public List<List<List<Object>>> alternative_instructions;
    public List<List<Double>> via_points;
    public HintData hint_data;

    public class RouteSummary{
        public String end_point;
        public int total_time;
        /**
         * AldeVoRoute reads this value. calculaDistanciaRota divides it by 1000.
         */
        public int total_distance;
        public String start_point;
    }

    public class HintData{
        public long checksum;
        public List<String> locations;
    }

    public class AlternativeSummary{
        public String end_point;
        public int total_time;
        public int total_distance;
        public String start_point;
    }
}

// Stand-in for the geocoding and routing providers of br.com.aldevo.framework (see the class comment).
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import stubserver.StubServer.Request;
import stubserver.StubServer.Response;

/**
 * Stands in for the map providers the library calls, each host in its own API's shape: Google
 * (geocoding, directions), Bing (locations, routes), HERE (geocoder 6.2, routing 7.2), the
 * Foursquare venue search, Nominatim, VaDeTaxi's reverse geocoder and AldeVo's servers (a
 * Nominatim and an OSRM v4 viaroute). All answer from one small table of places. Reverse
 * geocoding gives the nearest place; the providers that answer with a list give every place
 * within 5 km, nearest first. Forward geocoding gives the places whose address holds every word
 * of the text. A route is the straight line between its two points, driven at 30 km/h, with the
 * points as the provider encodes them. The AldeVo route server holds only the table's region: it
 * finds no route for a point farther than 100 km from every place. Google's static map, which
 * the app asks for, is a plain PNG of the asked size in one colour.
 */
public class MapProviders implements StubServer.Handler {

    static final List<String> HOSTS = Arrays.asList("maps.googleapis.com", "dev.virtualearth.net",
            "geocoder.cit.api.here.com", "reverse.geocoder.cit.api.here.com", "route.api.here.com",
            "api.foursquare.com", "nominatim.openstreetmap.org", "geocode.osm-service.example",
            "geo.reverse-service.example", "routes.service.example");

    private static final String COUNTRY = "Brasil";
    private static final double SPEED = 30 / 3.6;

    /** A place of the table; a park has no street. */
    private static class Place {
        final String name, street, number, district, city, state, postalCode;
        final double lat, lon;

        Place(String name, String street, String number, String district, String city, String state,
              String postalCode, double lat, double lon) {
            this.name = name;
            this.street = street;
            this.number = number;
            this.district = district;
            this.city = city;
            this.state = state;
            this.postalCode = postalCode;
            this.lat = lat;
            this.lon = lon;
        }

        String line() {
            return street == null ? null : street + ", " + number;
        }

        String label() {
            return (street == null ? name : line()) + " - " + district + ", " + city + " - " + state + ", "
                    + postalCode + ", " + COUNTRY;
        }

        double metres(double[] point) {
            return MapProviders.metres(new double[]{lat, lon}, point);
        }
    }

    private static final List<Place> PLACES = Arrays.asList(
            new Place("MASP", "Avenida Paulista", "1578", "Bela Vista", "São Paulo", "SP", "01310-200", -23.561414, -46.655881),
            new Place("Mercado Municipal", "Rua da Cantareira", "306", "Centro", "São Paulo", "SP", "01024-000", -23.541744, -46.629843),
            new Place("Parque Ibirapuera", null, null, "Vila Mariana", "São Paulo", "SP", "04094-050", -23.587416, -46.657634),
            new Place("Copacabana Palace", "Avenida Atlântica", "1702", "Copacabana", "Rio de Janeiro", "RJ", "22021-001", -22.967061, -43.178515));

    @Override
    public Response serve(Request r) throws Exception {
        switch (r.host) {
            case "maps.googleapis.com":
                if (r.path.endsWith("/staticmap")) {
                    return staticMap(r);
                }
                return r.path.endsWith("/directions/json") ? googleRoute(r) : google(r);
            case "dev.virtualearth.net":
                return r.path.startsWith("/REST/V1/Routes") ? bingRoute(r) : bing(r);
            case "geocoder.cit.api.here.com":
            case "reverse.geocoder.cit.api.here.com":
                return here(r);
            case "route.api.here.com":
                return hereRoute(r);
            case "api.foursquare.com":
                return foursquare(r);
            case "geo.reverse-service.example":
                return vaDeTaxi(r);
            case "routes.service.example":
                return aldeVoRoute(r);
            default:
                return nominatim(r);
        }
    }

    private Response google(Request r) throws Exception {
        // Any key parameter is ignored, and each address component carries only long_name, unlike
        // Google, which answers REQUEST_DENIED without a valid key and also gives short_name.
        String latlng = r.param("latlng");
        JsonArray results = new JsonArray();
        for (Place p : latlng != null ? near(point(latlng)) : search(r.param("address"))) {
            JsonArray components = arr(component(p.number, "street_number"), component(p.street, "route"),
                    component(p.district, "sublocality"), component(p.city, "locality"),
                    component(p.state, "administrative_area_level_1"), component(COUNTRY, "country"),
                    component(p.postalCode, "postal_code"));
            results.add(obj("formatted_address", p.label(), "address_components", components,
                    "geometry", obj("location", obj("lat", p.lat, "lng", p.lon))));
        }
        return ok(obj("status", results.size() == 0 ? "ZERO_RESULTS" : "OK", "results", results));
    }

    private static JsonObject component(String name, String type) {
        return name == null ? null : obj("long_name", name, "types", arr(type));
    }

    private Response googleRoute(Request r) throws Exception {
        double[] a = point(r.param("origin")), b = point(r.param("destination"));
        // Distance and duration carry only value, unlike Google, which also gives a text form of
        // each, and the leg has no steps or start and end addresses.
        JsonObject leg = obj("distance", obj("value", Math.round(metres(a, b))), "duration", obj("value", seconds(a, b)));
        return ok(obj("status", "OK", "routes", arr(obj("legs", arr(leg), "overview_polyline", obj("points", polyline(1e5, a, b))))));
    }

    /** Google's static map: a map renderer is not rebuilt, so a plain PNG of the asked size in one colour. */
    private Response staticMap(Request r) throws Exception {
        String[] size = r.param("size").split("x");
        int width = Integer.parseInt(size[0]), height = Integer.parseInt(size[1]);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, 0xE5E3DF);
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Response(200, png.toByteArray(), "image/png");
    }

    private Response bing(Request r) throws Exception {
        String reverse = r.path.substring(r.path.lastIndexOf('/') + 1);
        JsonArray resources = new JsonArray();
        for (Place p : reverse.contains(",") ? near(point(reverse)) : search(r.param("q"))) {
            resources.add(obj("point", obj("type", "Point", "coordinates", arr(p.lat, p.lon)),
                    "address", obj("addressLine", p.line(), "neighborhood", p.district, "locality", p.city,
                            "adminDistrict", p.state, "postalCode", p.postalCode, "countryRegion", COUNTRY,
                            "formattedAddress", p.label())));
        }
        // The answer has none of the statusCode and authenticationResultCode that Bing sends
        // beside resourceSets, and any key parameter is ignored.
        return ok(obj("resourceSets", arr(obj("resources", resources))));
    }

    private Response bingRoute(Request r) throws Exception {
        double[] a = point(r.param("wp.0")), b = point(r.param("wp.1"));
        JsonObject path = obj("line", obj("type", "LineString", "coordinates", arr(arr(a[0], a[1]), arr(b[0], b[1]))));
        return ok(obj("resourceSets", arr(obj("resources", arr(obj("travelDistance",
                metres(a, b) / 1000, "travelDuration", seconds(a, b), "routePath", path))))));
    }

    private Response here(Request r) throws Exception {
        String prox = r.param("prox");
        JsonArray results = new JsonArray();
        for (Place p : prox != null ? near(point(prox)) : search(r.param("searchtext"))) {
            results.add(obj("Location", obj("DisplayPosition", obj("Latitude", p.lat, "Longitude", p.lon),
                    "Address", obj("Label", p.label(), "Country", "BRA", "State", p.state, "City", p.city,
                            "District", p.district, "Street", p.street, "PostalCode", p.postalCode))));
        }
        // Results carry no Relevance or MatchLevel and the Response has no MetaInfo, unlike the
        // HERE geocoder 6.2, and app_id and app_code are never checked.
        return ok(obj("Response", obj("View", results.size() == 0 ? arr() : arr(obj("Result", results)))));
    }

    private Response hereRoute(Request r) throws Exception {
        double[] a = point(r.param("waypoint0")), b = point(r.param("waypoint1"));
        JsonArray maneuvers = arr(obj("position", obj("latitude", a[0], "longitude", a[1])),
                obj("position", obj("latitude", b[0], "longitude", b[1])));
        return ok(obj("response", obj("route", arr(obj("leg", arr(obj("length", Math.round(metres(a, b)),
                "travelTime", seconds(a, b), "maneuver", maneuvers)))))));
    }

    private Response foursquare(Request r) throws Exception {
        String query = r.param("query");
        JsonArray venues = new JsonArray();
        for (Place p : query == null ? near(point(r.param("ll"))) : search(query)) {
            venues.add(obj("location", obj("address", p.line(), "lat", p.lat, "lng", p.lon,
                    "postalCode", p.postalCode, "city", p.city, "state", p.state, "country", COUNTRY,
                    "formattedAddress", arr(p.label()))));
        }
        // Venues carry only a location, with no id, name or categories, and the meta block that
        // Foursquare sends with code 200 is missing; credential and version parameters are
        // ignored.
        return ok(obj("response", obj("venues", venues)));
    }

    /** Nominatim and AldeVo's geocoder: /reverse gives one object, /search a list. */
    private Response nominatim(Request r) throws Exception {
        if (r.path.equals("/reverse")) {
            // Reverse lookup always gives the nearest place of the table however far away it is,
            // unlike Nominatim, which answers with an error object when nothing lies near the
            // point.
            return ok(nominatim(nearest(new double[]{Double.parseDouble(r.param("lat")), Double.parseDouble(r.param("lon"))})));
        }
        JsonArray found = new JsonArray();
        for (Place p : search(r.param("q"))) {
            found.add(nominatim(p));
        }
        return ok(found);
    }

    private static JsonObject nominatim(Place p) {
        return obj("display_name", p.label(), "lat", String.valueOf(p.lat), "lon", String.valueOf(p.lon),
                "address", obj("road", p.street, "house_number", p.number, "suburb", p.district, "city", p.city,
                        "state", p.state, "postcode", p.postalCode, "country", COUNTRY));
    }

    private Response vaDeTaxi(Request r) throws Exception {
        Place p = nearest(point(r.param("coordinate")));
        return ok(obj("streetName", p.street, "zipCode", p.postalCode, "city", p.city, "state", p.state,
                "country", COUNTRY, "raw", p.label(), "coordinate", obj("lat", p.lat, "lng", p.lon)));
    }

    /** OSRM v4 viaroute between the two loc parameters; the distance call asks for no geometry. */
    private Response aldeVoRoute(Request r) throws Exception {
        List<double[]> loc = new ArrayList<>();
        for (String pair : r.query.split("&")) {
            if (pair.startsWith("loc=")) {
                loc.add(point(pair.substring(4)));
            }
        }
        double[] a = loc.get(0), b = loc.get(1);
        if (nearest(a).metres(a) > 100000 || nearest(b).metres(b) > 100000) {
            return ok(obj("status", 207, "status_message", "Cannot find route between points"));
        }
        // start_point and end_point are always empty, unlike OSRM v4, which names the streets
        // where the route begins and ends.
        return ok(obj("status", 0, "status_message", "Found route between points",
                "route_geometry", "false".equals(r.param("geometry")) ? null : polyline(1e6, a, b),
                "route_summary", obj("total_distance", Math.round(metres(a, b)), "total_time", seconds(a, b),
                        "start_point", "", "end_point", "")));
    }

    /** The places within 5 km, nearest first. */
    private static List<Place> near(double[] point) {
        List<Place> near = new ArrayList<>(PLACES);
        near.sort(Comparator.comparingDouble(p -> p.metres(point)));
        near.removeIf(p -> p.metres(point) > 5000);
        return near;
    }

    private static Place nearest(double[] point) {
        return PLACES.stream().min(Comparator.comparingDouble(p -> p.metres(point))).get();
    }

    /** The places whose name and address hold every word of the text (case and accents aside). */
    private static List<Place> search(String text) {
        List<Place> found = new ArrayList<>();
        for (Place p : PLACES) {
            if (Arrays.asList(words(p.name + " " + p.label())).containsAll(Arrays.asList(words(text)))) {
                found.add(p);
            }
        }
        return found;
    }

    private static String[] words(String text) {
        String plain = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return plain.toLowerCase(Locale.ROOT).split("[^a-z0-9]+");
    }

    /** "lat,lon", after any prefix ending in '!' (HERE's "geo!"). */
    private static double[] point(String text) {
        String[] latLon = text.substring(text.indexOf('!') + 1).split(",");
        return new double[]{Double.parseDouble(latLon[0]), Double.parseDouble(latLon[1])};
    }

    /** Great-circle distance. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private static long seconds(double[] a, double[] b) {
        return Math.round(metres(a, b) / SPEED);
    }

    /** The encoded polyline of the points at the given precision (1e5 Google's, 1e6 OSRM's). */
    private static String polyline(double precision, double[]... points) {
        StringBuilder out = new StringBuilder();
        long[] last = new long[2];
        for (double[] point : points) {
            for (int i = 0; i < 2; i++) {
                long value = Math.round(point[i] * precision), delta = value - last[i];
                last[i] = value;
                for (long v = delta < 0 ? ~(delta << 1) : delta << 1; ; v >>= 5) {
                    if (v < 0x20) {
                        out.append((char) (v + 63));
                        break;
                    }
                    out.append((char) ((0x20 | (v & 0x1f)) + 63));
                }
            }
        }
        return out.toString();
    }

    /** An object of the keys and values given in turn; a null value leaves its key out. */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) {
                object.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
            }
        }
        return object;
    }

    /** An array of the values; nulls are left out. */
    private static JsonArray arr(Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            if (value != null) {
                array.add(json(value));
            }
        }
        return array;
    }

    private static JsonElement json(Object value) {
        if (value instanceof JsonElement) {
            return (JsonElement) value;
        }
        return value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(value.toString());
    }

    private static Response ok(JsonElement body) {
        return new Response(200, body);
    }
}

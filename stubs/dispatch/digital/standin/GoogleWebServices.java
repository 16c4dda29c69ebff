/*
 * Replacement for Google's web services as the app's Retrofit interfaces call them (places/,
 * roads/, support/): reverse geocoding, place autocomplete and details, the distance matrix and
 * the Roads API's nearestRoads. It does the work from the places and roads of one city in
 * google-places.txt beside this file: reverse geocode = the nearest place, autocomplete = the
 * places whose description holds the input, distance = great-circle distance at a set speed
 * between the points (or the places whose address the request names), nearest roads = the
 * nearest point of the nearest road. Points farther than MAX_DISTANCE_M from every place lie
 * outside the city and find nothing.
 */
package dispatch.digital.standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.function.Function;

public class GoogleWebServices {
    static final double SPEED_KMH = 40;
    static final double TRAFFIC_SPEED_KMH = 25;
    static final double MAX_DISTANCE_M = 30000;

    private static class Place {
        String id, name, number, route, routeShort, postalCode;
        double[] point;
    }

    private String[] area;
    private final List<Place> places = new ArrayList<>();
    private final List<String[]> roads = new ArrayList<>();

    /** Loads the place file. */
    public GoogleWebServices() throws IOException {
        for (String line : placeFile().split("\n")) {
            String[] f = line.trim().split("\\|");
            if (f[0].equals("area")) {
                area = f;
            } else if (f[0].equals("road")) {
                roads.add(f);
            } else if (f[0].equals("place")) {
                Place place = new Place();
                place.id = f[1];
                place.name = f[2];
                place.number = f[3];
                place.route = f[4].split(";")[0];
                place.routeShort = f[4].split(";")[1];
                place.postalCode = f[5];
                place.point = new double[]{Double.parseDouble(f[6]), Double.parseDouble(f[7])};
                places.add(place);
            }
        }
    }

    /** Serves Google's paths on the server; the app's Google base URLs point at its url(). */
    public StandInServer register(StandInServer server) {
        return server.handle("/maps/api/geocode/json", json(this::geocode))
                .handle("/maps/api/place/autocomplete/json", json(this::autocomplete))
                .handle("/maps/api/place/details/json", json(this::details))
                .handle("/maps/api/distancematrix/json", json(this::distanceMatrix))
                .handle("/v1/nearestRoads", json(this::nearestRoads));
    }

    private static String placeFile() throws IOException {
        InputStream in = GoogleWebServices.class.getResourceAsStream("google-places.txt");
        try (Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        }
    }

    private static HttpHandler json(Function<Map<String, String>, Map<String, Object>> service) {
        return exchange -> {
            // The query's key parameter is never read, so a request without an API key is answered
            // like any other, whereas Google's web services refuse such a request.
            Map<String, String> query = StandInServer.params(exchange.getRequestURI().getRawQuery());
            Map<String, Object> answer = service.apply(query);
            // The Roads API answers a bad request with an HTTP error, the Maps APIs with a status.
            int code = answer.containsKey("error") ? 400 : 200;
            StandInServer.respond(exchange, code, "application/json; charset=UTF-8", new Gson().toJson(answer));
        };
    }

    private Map<String, Object> geocode(Map<String, String> query) {
        double[] point = point(query.get("latlng"));
        List<Object> results = new ArrayList<>();
        // Only the single nearest place comes back, and nothing beyond MAX_DISTANCE_M, whereas
        // Google's reverse geocoding usually returns several results, from the street address up
        // to the locality and the country.
        Place nearest = point == null ? null : nearest(point);
        if (nearest != null) results.add(result(nearest, false));
        return map("results", results, "status", point == null ? "INVALID_REQUEST" : status(results));
    }

    private Map<String, Object> autocomplete(Map<String, String> query) {
        String input = query.get("input");
        if (input == null || input.trim().isEmpty()) return map("predictions", new ArrayList<>(), "status", "INVALID_REQUEST");
        List<Place> found = new ArrayList<>();
        for (Place place : places) {
            if (description(place).toLowerCase(Locale.US).contains(input.trim().toLowerCase(Locale.US))) found.add(place);
        }
        // A location biases the order towards the places near it, as Google's ranking does.
        final double[] location = point(query.get("location"));
        if (location != null) Collections.sort(found, Comparator.comparingDouble(p -> meters(location, p.point)));
        List<Object> predictions = new ArrayList<>();
        for (Place place : found.subList(0, Math.min(5, found.size()))) {
            String description = description(place);
            List<Object> terms = new ArrayList<>();
            int offset = 0;
            for (String term : description.split(", ")) {
                terms.add(map("offset", offset, "value", term));
                offset += term.length() + 2;
            }
            int matched = description.toLowerCase(Locale.US).indexOf(input.trim().toLowerCase(Locale.US));
            predictions.add(map("description", description, "place_id", place.id,
                    "matched_substrings", Collections.singletonList(map("length", input.trim().length(), "offset", matched)),
                    "terms", terms, "types", Arrays.asList("point_of_interest", "establishment")));
        }
        return map("predictions", predictions, "status", status(predictions));
    }

    private Map<String, Object> details(Map<String, String> query) {
        // Only the placeid parameter is read, so a request that names the place with place_id gets
        // INVALID_REQUEST here, although Google's Place Details accepts place_id.
        String placeId = query.get("placeid");
        if (placeId == null || placeId.isEmpty()) return map("html_attributions", new ArrayList<>(), "status", "INVALID_REQUEST");
        for (Place place : places) {
            if (place.id.equals(placeId)) return map("html_attributions", new ArrayList<>(), "result", result(place, true), "status", "OK");
        }
        return map("html_attributions", new ArrayList<>(), "status", "NOT_FOUND");
    }

    private Map<String, Object> distanceMatrix(Map<String, String> query) {
        String origins = query.get("origins");
        String destinations = query.get("destinations");
        if (origins == null || destinations == null || origins.isEmpty() || destinations.isEmpty()) {
            return map("destination_addresses", new ArrayList<>(), "origin_addresses", new ArrayList<>(),
                    "rows", new ArrayList<>(), "status", "INVALID_REQUEST");
        }
        List<Object> rows = new ArrayList<>();
        for (String origin : origins.split("\\|")) {
            List<Object> elements = new ArrayList<>();
            for (String destination : destinations.split("\\|")) {
                double[] from = locate(origin);
                double[] to = locate(destination);
                if (from == null || to == null) {
                    elements.add(map("status", "NOT_FOUND"));
                } else if (nearest(from) == null || nearest(to) == null) {
                    elements.add(map("status", "ZERO_RESULTS"));
                } else {
                    // The distance is the straight great-circle line, and both durations come from
                    // fixed speeds, whereas Google measures along the road network and estimates
                    // times from its own traffic data.
                    long m = Math.round(meters(from, to));
                    long seconds = Math.round(m / (SPEED_KMH / 3.6));
                    // Here duration_in_traffic is always given, while Google returns it only when
                    // the request sets a departure time.
                    long inTraffic = Math.round(m / (TRAFFIC_SPEED_KMH / 3.6));
                    elements.add(map("distance", map("text", m < 1000 ? m + " m" : String.format(Locale.US, "%.1f km", m / 1000.0), "value", m),
                            "duration", map("text", duration(seconds), "value", seconds),
                            "duration_in_traffic", map("text", duration(inTraffic), "value", inTraffic),
                            "status", "OK"));
                }
            }
            rows.add(map("elements", elements));
        }
        return map("destination_addresses", addresses(destinations), "origin_addresses", addresses(origins),
                "rows", rows, "status", "OK");
    }

    private Map<String, Object> nearestRoads(Map<String, String> query) {
        String points = query.get("points");
        if (points == null || points.isEmpty()) {
            return map("error", map("code", 400, "message", "Invalid request. Missing the 'points' parameter.", "status", "INVALID_ARGUMENT"));
        }
        List<Object> snapped = new ArrayList<>();
        String[] inputs = points.split("\\|");
        // The number of points is not limited here, whereas the Roads API refuses more than 100
        // points in one request.
        for (int i = 0; i < inputs.length; i++) {
            double[] point = point(inputs[i]);
            if (point == null) {
                return map("error", map("code", 400, "message", "Invalid request. Invalid 'points' parameter.", "status", "INVALID_ARGUMENT"));
            }
            double best = MAX_DISTANCE_M;
            double[] bestPoint = null;
            String roadId = null;
            for (String[] road : roads) {
                String[] vertices = road[3].split(" ");
                for (int v = 0; v + 1 < vertices.length; v++) {
                    double[] onRoad = closest(point, point(vertices[v]), point(vertices[v + 1]));
                    if (meters(point, onRoad) < best) {
                        best = meters(point, onRoad);
                        bestPoint = onRoad;
                        roadId = road[1];
                    }
                }
            }
            if (bestPoint != null) {
                snapped.add(map("location", map("latitude", bestPoint[0], "longitude", bestPoint[1]),
                        "originalIndex", i, "placeId", roadId));
            }
        }
        // Google leaves snappedPoints out when no point lies near a road.
        return snapped.isEmpty() ? map() : map("snappedPoints", snapped);
    }

    private Map<String, Object> result(Place place, boolean details) {
        List<Object> components = Arrays.asList(
                component(place.number, place.number, "street_number"),
                component(place.route, place.routeShort, "route"),
                component(area[1], area[1], "locality", "political"),
                component(area[2], area[3], "administrative_area_level_1", "political"),
                component(area[4], area[5], "country", "political"),
                component(place.postalCode, place.postalCode, "postal_code"));
        Map<String, Object> result = map("address_components", components,
                "formatted_address", place.number + " " + place.routeShort + ", " + area[1] + ", " + area[3] + " " + place.postalCode + ", " + area[4],
                "geometry", map("location", map("lat", place.point[0], "lng", place.point[1]), "location_type", "ROOFTOP"),
                "place_id", place.id,
                "types", details ? Arrays.asList("point_of_interest", "establishment") : Collections.singletonList("street_address"));
        if (details) result.put("name", place.name);
        return result;
    }

    private static Map<String, Object> component(String longName, String shortName, String... types) {
        return map("long_name", longName, "short_name", shortName, "types", Arrays.asList(types));
    }

    private String description(Place place) {
        return place.name + ", " + place.route + ", " + area[1] + ", " + area[3] + ", " + area[4];
    }

    private List<Object> addresses(String points) {
        List<Object> addresses = new ArrayList<>();
        for (String text : points.split("\\|")) {
            double[] point = locate(text);
            Place nearest = point == null ? null : nearest(point);
            addresses.add(nearest == null ? "" : result(nearest, false).get("formatted_address"));
        }
        return addresses;
    }

    /**
     * Where a distance matrix origin or destination lies: "lat,lng", "place_id:..." or an address,
     * found as the place whose address holds it or whose number and street it holds.
     */
    private double[] locate(String text) {
        double[] point = point(text);
        if (point != null) return point;
        String wanted = text.trim().toLowerCase(Locale.US);
        for (Place place : places) {
            String address = result(place, false).get("formatted_address").toString().toLowerCase(Locale.US);
            if (wanted.equals("place_id:" + place.id.toLowerCase(Locale.US)) || (!wanted.isEmpty() && address.contains(wanted))
                    || wanted.contains((place.number + " " + place.route).toLowerCase(Locale.US))
                    || wanted.contains((place.number + " " + place.routeShort).toLowerCase(Locale.US))) {
                return place.point;
            }
        }
        return null;
    }

    private Place nearest(double[] point) {
        Place nearest = null;
        double best = MAX_DISTANCE_M;
        for (Place place : places) {
            if (meters(point, place.point) < best) {
                best = meters(point, place.point);
                nearest = place;
            }
        }
        return nearest;
    }

    private static String status(List<Object> results) {
        return results.isEmpty() ? "ZERO_RESULTS" : "OK";
    }

    /** "lat,lng" as {lat, lng}, or null when it is not a point on the earth. */
    private static double[] point(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return parts.length == 2 && Math.abs(lat) <= 90 && Math.abs(lng) <= 180 ? new double[]{lat, lng} : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Great-circle distance in metres (haversine). */
    static double meters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    /** The point of segment a-b nearest to p, on a local flat projection. */
    private static double[] closest(double[] p, double[] a, double[] b) {
        double k = Math.cos(Math.toRadians(p[0]));
        double dx = (b[1] - a[1]) * k;
        double dy = b[0] - a[0];
        double length = dx * dx + dy * dy;
        double t = length == 0 ? 0 : ((p[1] - a[1]) * k * dx + (p[0] - a[0]) * dy) / length;
        t = Math.max(0, Math.min(1, t));
        return new double[]{a[0] + t * dy, a[1] + t * (b[1] - a[1])};
    }

    /** Google's duration text: "1 min", "25 mins", "1 hour 5 mins", "2 hours". */
    private static String duration(long seconds) {
        long minutes = Math.max(1, Math.round(seconds / 60.0));
        long hours = minutes / 60;
        minutes %= 60;
        String text = hours == 0 ? "" : hours + (hours == 1 ? " hour" : " hours");
        if (minutes > 0) text += (text.isEmpty() ? "" : " ") + minutes + (minutes == 1 ? " min" : " mins");
        return text;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }
}

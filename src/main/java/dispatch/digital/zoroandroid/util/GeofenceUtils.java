/*
 * Decides whether a point lies in a polygon read from a string of coordinate pairs. contains runs
 * the steps in order: toEdges closes the vertex list into a ring, edgesSpanning keeps the edges
 * that cross the point's latitude, intersectionsAt finds where each one crosses it, and
 * hasOddCrossingsBefore counts the crossings at a smaller longitude than the point. Coordinates
 * are treated as flat x and y, so edges are straight lines in degree space. Each step builds a new
 * list, and nothing is kept between calls.
 */
package dispatch.digital.zoroandroid.util;

import java.util.LinkedList;
import java.util.List;

public class GeofenceUtils {


    public static class Geofence {
        /**
         * Vertices are in boundary order. The first need not be repeated at the end, since toEdges
         * closes the ring; a repeated one only adds a zero-length edge, which never spans.
         */
        private com.google.android.maps.internal.model.GeoPoint[] vertices;

        public Geofence(com.google.android.maps.internal.model.GeoPoint[] vertices) {
            this.vertices = vertices;
        }

        public com.google.android.maps.internal.model.GeoPoint[] getVertices() {
            return vertices;
        }
    }

    public static class Edge {
        private com.google.android.maps.internal.model.GeoPoint start;
        private com.google.android.maps.internal.model.GeoPoint end;

        public Edge(com.google.android.maps.internal.model.GeoPoint start, com.google.android.maps.internal.model.GeoPoint end) {
            this.start = start;
            this.end = end;
        }

        public com.google.android.maps.internal.model.GeoPoint getStart() {
            return start;
        }

        public com.google.android.maps.internal.model.GeoPoint getEnd() {
            return end;
        }
    }

    /**
     * Ray casting counts edge crossings at the point's latitude with a smaller longitude; an odd
     * count means inside. A square with the point at its centre gives one crossing, so true.
     * polygon must be non-null.
     */
    public static boolean contains(Geofence polygon, double longitude, double latitude) {
        List<Edge> edges = toEdges(polygon);
        edges = edgesSpanning(edges, latitude);
        List<com.google.android.maps.internal.model.GeoPoint> intersections = intersectionsAt(edges, latitude);
        return hasOddCrossingsBefore(intersections, longitude);
    }

    private static List<Edge> toEdges(Geofence polygon) {
        List<Edge> edges = new LinkedList<Edge>();

        com.google.android.maps.internal.model.GeoPoint[] vertices = polygon.getVertices();
        com.google.android.maps.internal.model.GeoPoint previousVertex = null;

        for (com.google.android.maps.internal.model.GeoPoint vertex : vertices) {
            // The first vertex only becomes the start of the next edge, so n vertices give n - 1
            // edges here, plus the closing one.
            if (previousVertex != null)
                edges.add(new Edge(previousVertex, vertex));

            previousVertex = vertex;
        }

        // Closes the ring from the last vertex back to the first. An empty vertex array throws
        // here; a single vertex gives one zero-length edge.
        edges.add(new Edge(previousVertex, vertices[0]));

        return edges;
    }

    private static List<Edge> edgesSpanning(List<Edge> edges, double latitude) {
        List<Edge> acceptedEdges = new LinkedList<Edge>();

        for (Edge edge : edges)
            if (spans(edge, latitude))
                acceptedEdges.add(edge);

        return acceptedEdges;
    }

    private static boolean spans(Edge edge, double latitude) {
        double edgeMinLatitude = Math.min(edge.getStart().latitude, edge.getEnd().latitude);
        double edgeMaxLatitude = Math.max(edge.getStart().latitude, edge.getEnd().latitude);
        // The half-open range (min, max] counts a vertex on the test latitude once where the
        // boundary passes through it, and twice or not at all at a peak or trough. Horizontal
        // edges never span, which keeps a zero slope out of longitudeAt.
        return latitude > edgeMinLatitude && latitude <= edgeMaxLatitude;
    }

    private static List<com.google.android.maps.internal.model.GeoPoint> intersectionsAt(List<Edge> edges, double latitude) {
        List<com.google.android.maps.internal.model.GeoPoint> intersections = new LinkedList<com.google.android.maps.internal.model.GeoPoint>();
        for (Edge edge : edges) {
            // Every edge reaching here spans the latitude, so its ends differ in latitude and
            // slope is never zero. A vertical edge, with equal longitudes, gives an infinite
            // slope, so deltaB / slope is 0 and the result is the edge's own longitude.
            double intersectionLongitude = longitudeAt(edge, latitude);
            // Only the longitude of this point is used later; its latitude is simply the test
            // latitude.
            intersections.add(new com.google.android.maps.internal.model.GeoPoint(latitude, intersectionLongitude));
        }
        return intersections;
    }

    private static double longitudeAt(Edge edge, double latitude) {
        com.google.android.maps.internal.model.GeoPoint A = edge.getStart();
        double slope = slope(edge);
        double B = A.longitude;
        double deltaB = latitude - A.latitude;
        // slope is the change in latitude per unit change in longitude, so deltaB / slope is the
        // offset from the start vertex's longitude. For an edge from (0,0) to (2,4), slope is 0.5,
        // and latitude 1 gives 2.
        return deltaB / slope + B;
    }

    private static double slope(Edge edge) {
        com.google.android.maps.internal.model.GeoPoint A = edge.getStart();
        com.google.android.maps.internal.model.GeoPoint B = edge.getEnd();
        // For an edge from latitude 0, longitude 0 to latitude 3, longitude 1, the slope is 3.
        return (B.latitude - A.latitude) / (B.longitude - A.longitude);
    }

    private static boolean hasOddCrossingsBefore(List<com.google.android.maps.internal.model.GeoPoint> intersections, double longitude) {
        int crossingsCount = 0;
        for (com.google.android.maps.internal.model.GeoPoint intersection : intersections) {
            // The comparison is strictly less, so a crossing at exactly the point's longitude is
            // not counted. With the point beyond a square's larger-longitude side, both vertical
            // sides cross at smaller longitudes: 2 crossings, so false.
            if (intersection.longitude < longitude) {
                crossingsCount++;
            }
        }

        return crossingsCount % 2 == 1;
    }

    public static Geofence parse(String polygonString) {
        Geofence polygon = null;
        // A null or empty string returns null without any parsing.
        if (polygonString != null && !polygonString.isEmpty()) {
            try {
                // Expects "x:y" pairs separated by commas. The second number of each pair is
                // passed first, into the value spans compares with latitude: "10.5:60.2" gives
                // 60.2, then 10.5.
                String[] vertexStrings = polygonString.split(",");

                // The array is sized from the comma count before any parsing; a trailing comma
                // adds no slot, because split drops trailing empty strings.
                com.google.android.maps.internal.model.GeoPoint[] vertices = new com.google.android.maps.internal.model.GeoPoint[vertexStrings.length];

                for (int i = 0; i < vertexStrings.length; i++) {
                    String vertexString = vertexStrings[i];
                    String[] coords = vertexString.split(":");
                    com.google.android.maps.internal.model.GeoPoint coordinate = new com.google.android.maps.internal.model.GeoPoint(Double.parseDouble(coords[1]),
                            Double.parseDouble(coords[0]));
                    vertices[i] = coordinate;
                }

                polygon = new Geofence(vertices);
            } catch (Exception e) {
                // Any failure, such as a missing colon or an unparsable number, ends here. The
                // method then returns null, never a partly filled polygon.
                timber.log.Timber.d(e);
            }
        }

        return polygon;
    }
}

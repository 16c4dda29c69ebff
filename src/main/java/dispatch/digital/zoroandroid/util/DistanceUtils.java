/*
 * Computes the great-circle distance between two points given in degrees, using the spherical law
 * of cosines, and converts the result to kilometres, nautical miles or statute miles.
 */
package dispatch.digital.zoroandroid.util;

public class DistanceUtils {

    public static double distanceBetween(double lat1, double lon1, double lat2, double lon2) {
        // Only exactly equal coordinates take this early return of 0.
        if ((lat1 == lat2) && (lon1 == lon2)) {
            return 0;
        } else {
            // Always kilometres.
            return distance(lat1, lon1, lat2, lon2, 'K');
        }
    }

    public static double distance(double lat1, double lon1, double lat2, double lon2, char unit) {
        double theta = lon1 - lon2;
        double dist = Math.sin(toRadians(lat1)) * Math.sin(toRadians(lat2))
                + Math.cos(toRadians(lat1)) * Math.cos(toRadians(lat2)) * Math.cos(toRadians(theta));
        // Rounding can push the cosine just above 1, which would make acos return NaN; min caps it
        // at 1.
        dist = Math.acos(Math.min(dist, 1));
        dist = toDegrees(dist);
        // Degrees × 60 gives minutes of arc (nautical miles) and × 1.1515 turns them into statute
        // miles. 'K' and 'N' convert further, and any other unit leaves statute miles. Example: 1
        // degree gives 69.09 miles, then 111.19 km.
        dist = dist * 60 * 1.1515;
        if (unit == 'K') {
            dist = dist * 1.609344;
        } else if (unit == 'N') {
            dist = dist * 0.8684;
        }

        return dist;
    }

    private static double toRadians(double deg) {
        return (deg * Math.PI / 180.0);
    }

    private static double toDegrees(double rad) {
        return (rad * 180.0 / Math.PI);
    }
}

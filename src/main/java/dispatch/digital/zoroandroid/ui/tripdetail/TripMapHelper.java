/*
 * Turns booking data into inputs for map markers. getCarIcon picks a car drawable from the booking
 * source, and getPointLocation reads a point's coordinates from the booking, returning null when
 * there is nothing to draw. The presenter's start method uses both to build its marker map.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

import com.google.android.maps.internal.model.GeoPoint;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;

public class TripMapHelper {

    /**
     * Known source names pick a coloured car icon; null or any other source gives yellow. The
     * match is case-sensitive.
     */
    public static int getCarIcon(String source) {
        int carIconResource = R.drawable.car_map_icon_yellow;

        if (source != null) {
            switch (source) {
                case "Blue":
                    carIconResource = R.drawable.car_map_icon_blue;
                    break;
                case "Red":
                    carIconResource = R.drawable.car_map_icon_red;
                    break;
                case "Green":
                    carIconResource = R.drawable.car_map_icon_green;
                    break;
                case "Orange":
                    carIconResource = R.drawable.car_map_icon_orange;
                    break;
                case "Black":
                    carIconResource = R.drawable.car_map_icon_black;
                    break;
            }
        }

        return carIconResource;
    }

    public static GeoPoint getPointLocation(DBBooking trip, TripItem.PointType point) {
        GeoPoint res;
        try {
            final double latitude, longitude;
            // Pickup reads getFinalFare and getEstimatedFare, and DropOff reads getDurationMin and
            // getDistanceKm. Every other point, Car included, uses the pickup latitude and
            // longitude getters.
            switch (point) {
                case Pickup:
                    latitude = trip.getFinalFare();
                    longitude = trip.getEstimatedFare();
                    break;
                case DropOff:
                    latitude = trip.getDurationMin();
                    longitude = trip.getDistanceKm();
                    break;
                default:
                    latitude = trip.getPickupLatitude();
                    longitude = trip.getPickupLongitude();
                    break;
            }
            // A zero in either coordinate counts as no location.
            if (latitude == 0 || longitude == 0) {
                res = null;
            } else {
                res = new GeoPoint(latitude, longitude);
            }
        } catch (NullPointerException ignored) {
            res = null;
        }

        return res;
    }
}

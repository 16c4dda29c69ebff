/*
 * Immutable record of one map point: its kind, geographic location and icon resource id, with the
 * kind used as the key in the trip view's map of items.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

public class TripItem {
    public final PointType type;
    public final com.google.android.maps.internal.model.GeoPoint location;
    public final int iconRes;

    public TripItem(PointType type, com.google.android.maps.internal.model.GeoPoint location, int iconRes) {
        this.type = type;
        this.location = location;
        this.iconRes = iconRes;
    }

    /**
     * Three kinds; a map keyed by this enum holds at most one item of each kind.
     */
    public enum PointType {
        Pickup,
        DropOff,
        Car
    }
}

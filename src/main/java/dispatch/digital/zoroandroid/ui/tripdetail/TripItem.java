package dispatch.digital.zoroandroid.ui.tripdetail;

/**
 * Immutable trip point. Its type serves as the map key in TripDetailView.showItems.
 */
public class TripItem {
    public final PointType type;
    public final com.google.android.maps.internal.model.GeoPoint location;
    public final int index;

    public TripItem(PointType type, com.google.android.maps.internal.model.GeoPoint location, int index) {
        this.type = type;
        this.location = location;
        this.index = index;
    }

    public enum PointType {
        Pickup,
        DropOff,
        Car
    }
}

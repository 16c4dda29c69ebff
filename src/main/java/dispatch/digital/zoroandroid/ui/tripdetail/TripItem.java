package dispatch.digital.zoroandroid.ui.tripdetail;

/**
 * Immutable trip point. Its type serves as the map key in TripDetailView.showItems.
 */
public class TripItem {
    public final PointType type;
    public final com.google.android.a.a.co.j_2 location;
    public final int index;

    public TripItem(PointType type, com.google.android.a.a.co.j_2 location, int index) {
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

/*
 * Gson model of one snapped entry, exposing its LatLng location, which is null if the entry has
 * none.
 */
package dispatch.digital.zoroandroid.roads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SnappedPoint {
    @Expose
    @SerializedName("location")
    private LatLng location;

    public LatLng getLocation() {
        return location;
    }
}

/*
 * Gson wrapper for the nearestRoads reply; getSnappedPoints returns the bound list itself, which
 * is empty when the reply has no snappedPoints key.
 */
package dispatch.digital.zoroandroid.roads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SnapToRoadsResponse {
    @Expose
    @SerializedName("snappedPoints")
    private List<SnappedPoint> snappedPoints = new ArrayList<>();

    public List<SnappedPoint> getSnappedPoints() {
        return snappedPoints;
    }
}

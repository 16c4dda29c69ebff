/*
 * Gson model of one origin–destination cell in a distance matrix reply, holding the distance and
 * the traffic-aware travel duration.
 */
package dispatch.digital.zoroandroid.support.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistanceElement {

    @SerializedName("distance")
    @Expose
    private DistanceValue distance;
    /**
     * Filled only when the request asks for a departure time; otherwise this stays null.
     */
    @SerializedName("duration_in_traffic")
    @Expose
    private TextValue durationInTraffic;

    public DistanceValue getDistance() {
        return distance;
    }

    public TextValue getDurationInTraffic() {
        return durationInTraffic;
    }
}

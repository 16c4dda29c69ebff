/*
 * Gson model of a snapped coordinate; latitude and longitude are boxed Doubles, so each is null
 * when the reply omits it.
 */
package dispatch.digital.zoroandroid.roads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LatLng {
    @Expose
    @SerializedName("latitude")
    private Double latitude;
    @Expose
    @SerializedName("longitude")
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}

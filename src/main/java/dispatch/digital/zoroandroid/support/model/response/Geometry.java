package dispatch.digital.zoroandroid.support.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding a result's location point.
 */
public class Geometry {
    @SerializedName("location")
    @Expose
    public LatLng location;
}

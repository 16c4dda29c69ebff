package dispatch.digital.zoroandroid.support.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a geocoding reply, holding the list of candidate results.
 */
public class GeocodeResponse {
    @SerializedName("results")
    @Expose
    public List<GeocodeResult> results = new ArrayList<GeocodeResult>();
}

/*
 * Gson model of one matrix row, holding one element per requested destination.
 */
package dispatch.digital.zoroandroid.support.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistanceRow {

    @SerializedName("elements")
    @Expose
    private List<DistanceElement> elements = null;

    /**
     * Null when the JSON has no elements key.
     */
    public List<DistanceElement> getElements() {
        return elements;
    }
}

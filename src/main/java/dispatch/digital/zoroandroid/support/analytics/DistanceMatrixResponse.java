/*
 * Gson model of a distance matrix reply; only the rows are exposed to callers.
 */
package dispatch.digital.zoroandroid.support.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistanceMatrixResponse {

    /**
     * These lists stay null when their keys are missing from the JSON.
     */
    @SerializedName("destination_addresses")
    @Expose
    private List<String> destinationAddresses = null;
    @SerializedName("origin_addresses")
    @Expose
    private List<String> originAddresses = null;
    /**
     * Each row matches one origin, in request order.
     */
    @SerializedName("rows")
    @Expose
    private List<DistanceRow> rows = null;

    public List<DistanceRow> getRows() {
        return rows;
    }
}

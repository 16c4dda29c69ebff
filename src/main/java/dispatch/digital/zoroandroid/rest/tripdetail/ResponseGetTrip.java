/*
 * Gson model for a response whose trips array is mapped into tripDetailList; if that key is
 * absent, the list stays null.
 */
package dispatch.digital.zoroandroid.rest.tripdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseGetTrip {
    @Expose
    @SerializedName("trips")
    public List<TripDetail> tripDetailList;
}

/*
 * Gson model of a place-details reply. getResult returns the bound GeocodeResult, which is null
 * when the reply has no result key; the attributions list starts empty and has no getter.
 */
package dispatch.digital.zoroandroid.places.details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import dispatch.digital.zoroandroid.support.model.response.GeocodeResult;

import java.util.ArrayList;
import java.util.List;

public class PlaceDetailsResponse {
    @Expose
    @SerializedName("result")
    private GeocodeResult result;
    @Expose
    @SerializedName("html_attributions")
    private List<Object> htmlAttributions = new ArrayList<>();

    public GeocodeResult getResult() {
        return result;
    }
}

/*
 * Gson model of one autocomplete prediction: description is its readable text, and placeId is the
 * value to pass to PlacesApi.placeDetails.
 */
package dispatch.digital.zoroandroid.places.prediction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PredictionItem {
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("place_id")
    private String placeId;
    /**
     * The matched substrings, terms and types have no getters; their lists start empty, so an
     * absent key leaves an empty list rather than null.
     */
    @Expose
    @SerializedName("matched_substrings")
    private List<Object> matchedSubstrings = new ArrayList<>();
    @Expose
    @SerializedName("terms")
    private List<Object> terms = new ArrayList<>();
    @Expose
    @SerializedName("types")
    private List<String> types = new ArrayList<>();

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }
}

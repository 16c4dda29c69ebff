/*
 * Gson wrapper for an autocomplete reply.
 */
package dispatch.digital.zoroandroid.places.prediction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PredictionResponse {
    @Expose
    @SerializedName("predictions")
    private List<PredictionItem> predictions = new ArrayList<>();

    /**
     * Returns the bound list itself, not a copy; it is empty when the reply has no predictions
     * key.
     */
    public List<PredictionItem> getPredictions() {
        return predictions;
    }
}

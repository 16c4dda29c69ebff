/*
 * Gson model wrapping a single numeric distance value from the reply.
 */
package dispatch.digital.zoroandroid.support.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DistanceValue {

    @SerializedName("value")
    @Expose
    private int value;

    public int getValue() {
        return value;
    }
}

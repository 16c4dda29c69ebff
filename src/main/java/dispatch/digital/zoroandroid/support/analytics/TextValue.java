/*
 * Gson model wrapping a single human-readable text value, such as a duration.
 */
package dispatch.digital.zoroandroid.support.analytics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TextValue {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }
}

package dispatch.digital.zoroandroid.support.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one address component with its long name, short name and type tags.
 */
public class AddressComponent {
    @SerializedName("long_name")
    @Expose
    public String longName;

    @SerializedName("short_name")
    @Expose
    public String shortName;

    @SerializedName("types")
    @Expose
    public List<String> types = new ArrayList<String>();


    /**
     * Prints all three fields for logging.
     */
    @Override
    public String toString() {
        return "AddressComponent{" +
                "longName='" + longName + '\'' +
                ", shortName='" + shortName + '\'' +
                ", types=" + types +
                '}';
    }
}

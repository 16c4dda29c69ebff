package dispatch.digital.zoroandroid.support.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of one geocoding result; AddressConverter reads its components, formatted address,
 * geometry and name.
 */
public class GeocodeResult {
    @SerializedName("address_components")
    @Expose
    public List<AddressComponent> addressComponents = new ArrayList<AddressComponent>();

    @SerializedName("formatted_address")
    @Expose
    public String formattedAddress;

    @SerializedName("geometry")
    @Expose
    public Geometry geometry;

    /**
     * Used as the street name when no route component supplies one.
     */
    @SerializedName("name")
    @Expose
    public String name;

    /**
     * Not read by AddressConverter, which matches only the component types.
     */
    @SerializedName("types")
    @Expose
    public List<String> types = new ArrayList<String>();
}

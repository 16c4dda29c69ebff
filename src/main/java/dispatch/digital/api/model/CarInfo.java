/*
 * Reads the four text children of one car element; any that is missing or has children stays null,
 * and the coordinates are kept as sent.
 */
package dispatch.digital.api.model;

import static dispatch.digital.api.response.ApiError.getPropertyString;

import dispatch.digital.api.soap.SoapObject;

/**
 * One car near the destination: category is the dest id of its company, color the marker color.
 */
public class CarInfo
{
    public final String category;
    public final String latitude;
    public final String longitude;
    public final String color;

    public CarInfo( SoapObject soap )
    {
        // Each lookup takes the first child of that name, so a repeated name keeps its first
        // value.
        category = getPropertyString( soap, "category", false );
        latitude = getPropertyString( soap, "latitude", false );
        longitude = getPropertyString( soap, "longitude", false );
        color = getPropertyString( soap, "color", false );
    }
}

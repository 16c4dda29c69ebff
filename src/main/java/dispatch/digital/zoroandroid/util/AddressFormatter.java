/*
 * Turns device locations, map points and stored address records into display strings. All
 * coordinate output goes through one private formatter that writes latitude and longitude to eight
 * decimals joined by a comma, under Locale.CANADA, whose decimal separator is a dot, so the text
 * does not follow the device locale. Street text is built from house number and street name, or
 * taken from the stored full address when StringUtils.isEmpty reports country code and street name
 * as empty.
 */
package dispatch.digital.zoroandroid.util;

import android.location.Location;

import dispatch.digital.zoroandroid.model.Country;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;

import java.util.Locale;

public final class AddressFormatter {

    /**
     * A null location gives an empty string instead of throwing.
     */
    public static String formatLocation(Location location) {
        if (location != null)
            return formatCoordinates(location.getLatitude(), location.getLongitude());
        else
            return "";
    }

    public static String formatLocation(com.google.android.maps.internal.model.GeoPoint position) {
        return format(position);
    }

    /**
     * Returns null for a null location, so callers must check before using the point.
     */
    public static com.google.android.maps.internal.model.GeoPoint toLatLng(Location location){
        com.google.android.maps.internal.model.GeoPoint latLng = null;
        if(location != null){
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            latLng = new com.google.android.maps.internal.model.GeoPoint(lat, lng);
        }
        return latLng;
    }

    public static String formatCoordinates(DBAddress address) {
        if(address == null)
            return "";

        Double latitude = address.getLatitude();
        Double longitude = address.getLongitude();

        // Latitude and longitude are boxed Doubles; either being null yields an empty string,
        // which also avoids unboxing a null.
        return latitude != null && longitude != null ? formatCoordinates(latitude, longitude) : "";
    }

    /**
     * No null check: a null position throws NullPointerException on the field read.
     */
    public static String format(com.google.android.maps.internal.model.GeoPoint position) {
        return formatCoordinates(position.latitude, position.longitude);
    }

    private static String formatCoordinates(double latitude, double longitude) {
        // Example: latitude 60.17 and longitude 24.94 become "60.17000000,24.94000000".
        return String.format(Locale.CANADA, "%1$.8f,%2$.8f", latitude, longitude);
    }

    /**
     * address must not be null, because its getters run before any check.
     */
    public static String formatAddress(DBAddress address) {
        String houseNumber = address.getHouseNumber();
        String streetName = address.getStreetName();
        String countryCode = address.getCountryCode();

        return StringUtils.isEmpty(countryCode, streetName) ? StringUtils.isEmpty(address.getFullAddress()) ? ""
                : address.getFullAddress() : format(houseNumber, streetName, countryCode);

    }

    public static String format(DBAddress address) {
        return formatAddress(address);
    }

    /**
     * Example: house number "12", street "Main St" gives "12 Main St", or "Main St 12" when the
     * country code matches Finland ignoring case. An empty house number returns streetName
     * unchanged, even if that is null. A null country code takes the non-Finland order.
     */
    public static String format(String houseNumber, String streetName, String countryCode) {
        boolean validHouseNumber = !StringUtils.isEmpty(houseNumber);

        if (validHouseNumber)
            if (countryCode != null && countryCode.equalsIgnoreCase(Country.FINLAND.getCode()))
                streetName += " " + houseNumber;
            else
                streetName = houseNumber + " " + streetName;

        return streetName;
    }
}

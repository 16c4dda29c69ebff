/*
 * Turns one reverse-geocoding result into a DBAddress by walking its address components and
 * filling one address field per component, chosen by the component's types. As an Rx Func1 it can
 * be passed straight to map on a geocoding stream. After the walk it rewrites the province for
 * Finland and Great Britain, falls back to the result name for a missing street, and copies
 * coordinates and the formatted address.
 */
package dispatch.digital.zoroandroid.support.model;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.support.model.response.AddressComponent;
import dispatch.digital.zoroandroid.support.model.response.GeocodeResult;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.functions.Func1;

/**
 * Converts a Google Maps geocoding result into a {@link DBAddress}, applying per-market adjustments to the province.
 */
public class AddressConverter implements Func1<GeocodeResult, DBAddress> {

    @Override
    public DBAddress call(final GeocodeResult geocodeResult) {
        return toAddress(geocodeResult);
    }

    /**
     * Requires geometry and geometry.location to be present, since the coordinates are read
     * without checks.
     */
    private DBAddress toAddress(final GeocodeResult geocodeResult) {
        DBAddress address = new DBAddress();
        // Each component hits only the first matching branch of the chain below, so a component
        // carrying several types sets at most one field.
        for (AddressComponent ac : geocodeResult.addressComponents) {
            String shortName = ac.shortName;
            String longName = ac.longName;

            if (ac.types.contains("street_number")) {
                address.setHouseNumber(shortName);
            } else if (ac.types.contains("route")) {
                address.setStreetName(shortName);
            } else if (ac.types.contains("locality") && ac.types.contains("political")) {
                // A locality always overwrites the district, while the fallbacks below only fill
                // an empty one; with components [postal_town "London", locality "Westminster"] the
                // district ends as "Westminster".
                address.setDistrict(shortName);
            } else if (ac.types.contains("postal_town")) {
                if (address.getDistrict() == null) {
                    address.setDistrict(longName);
                }

            } else if (ac.types.contains("administrative_area_level_4") && ac.types.contains("political")) {
                if (address.getDistrict() == null) {
                    address.setDistrict(longName);
                }
            } else if (ac.types.contains("administrative_area_level_3") && ac.types.contains("political")) {
                if (address.getDistrict() == null) {
                    address.setDistrict(longName);
                }
            } else if (ac.types.contains("administrative_area_level_2") && ac.types.contains("political")) {
                // Level 2 only fills an empty province, but level 1 overwrites it, so level 1 wins
                // in either order.
                if (address.getProvince() == null) {
                    address.setProvince(longName);
                    address.setProvinceCode(shortName);
                }
            } else if (ac.types.contains("administrative_area_level_1") && ac.types.contains("political")) {
                // If we get a short name for admin area 1, update state and state code. If not, it will be updated by admin area 2 as the above.
                if (shortName != null) {
                    address.setProvince(longName);
                    address.setProvinceCode(shortName);
                }
            } else if (ac.types.contains("country") && ac.types.contains("political")) {
                address.setCountry(longName);
                address.setCountryCode(shortName);
            } else if (ac.types.contains("postal_code")) {
                address.setZipCode(shortName);
            }
        }
        // Finland: the country is used as the province.
        if ("FI".equalsIgnoreCase(address.getCountryCode())) {
            address.setProvince(address.getCountry());
            address.setProvinceCode(address.getCountryCode());
        }
        // Great Britain: the country code is used as the province.
        if ("GB".equalsIgnoreCase(address.getCountryCode())) {
            address.setProvinceCode(address.getCountryCode());
            // Both fields become the code itself, so a British address ends with province "GB".
            address.setProvince(address.getCountryCode());
        }

        // Covers results such as named places whose components carry no route.
        if ((StringUtils.isEmpty(address.getStreetName())) && (!StringUtils.isEmpty(geocodeResult.name))) {
            address.setStreetName(geocodeResult.name);
        }

        address.setLatitude(geocodeResult.geometry.location.lat);
        address.setLongitude(geocodeResult.geometry.location.lng);
        address.setFullAddress(geocodeResult.formattedAddress);
        return address;
    }
}

/*
 * Two static helpers: one renames a saved address in its display text, the other checks that it
 * has the fields and coordinates needed to use it.
 */
package dispatch.digital.zoroandroid.model;

import android.text.TextUtils;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.StringUtils;

public class BookingAddressUtils {

    /**
     * Without a house number the name is prefixed; otherwise every occurrence of the house number
     * in the full address is replaced, e.g. "12" in "12 Main St" renamed "Home" gives "Home Main
     * St". The name then becomes the house number, so a later rename replaces it.
     */
    public static void renameAddress(DBAddress address, String name) {
        if(TextUtils.isEmpty(address.getHouseNumber())) {
            address.setFullAddress(name + " " + address.getFullAddress());
        } else {
            address.setFullAddress(address.getFullAddress().replace(address.getHouseNumber(), name));
        }
        address.setHouseNumber(name);
    }

    public static boolean isValidAddress(DBAddress address) {
        boolean valid = false;
        if (address != null) {
            boolean fieldsFilled = !StringUtils.anyEmpty(address.getDistrict(), address.getProvinceCode(), address.getCountryCode(), AddressFormatter.format(address));
            // Zero in either coordinate counts as missing, the same as null.
            boolean validCoords = address.getLatitude() != null &&
                                  address.getLongitude() != null &&
                                  address.getLatitude() != 0 &&
                                  address.getLongitude() != 0;
            valid = fieldsFilled && validCoords;
        }
        return valid;
    }
}

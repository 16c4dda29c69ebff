/*
 * Countries the app offers, each with a code, display name, dial prefix and flag drawable; lookups
 * by code fall back to Canada.
 */
package dispatch.digital.zoroandroid.model;

import dds.zoro.taxi.cab.R;

public enum Country {
    CA("CA", "Canada", "+1", R.drawable.flag_canada_60),
    USA("US", "USA", "+1", R.drawable.flag_usa_60),
    UK("UK", "United Kingdom", "+44", R.drawable.flag_uk_60),
    FINLAND("FI", "Finland", "+358", R.drawable.flag_finland_60);

    private String code;
    private String name;
    private String dialCode;
    private int flagResId;

    Country(String code, String name, String dialCode, int flagResId) {
        this.name = name;
        this.dialCode = dialCode;
        this.code = code;
        this.flagResId = flagResId;
    }

    public int getFlagResId() {
        return flagResId;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    @Override
    public String toString() {
        // Returns the display name, so UK prints as United Kingdom.
        return this.name;
    }

    /**
     * Compares codes exactly and case-sensitively, so "ca", an unknown code or null all return CA;
     * the United Kingdom's code is "UK".
     */
    public static Country findByCode(String countryCode) {
        for (Country country : values()) {
            if (country.getCode().equals(countryCode)) {
                return country;
            }
        }

        return CA; // default
    }
}

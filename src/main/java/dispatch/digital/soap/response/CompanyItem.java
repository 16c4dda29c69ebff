/*
 * Turns one company element of a SOAP answer into a fixed set of public final fields. Each value
 * is read by name with getPropertyString and, where needed, parsed by the two helpers at the
 * bottom. All parsing happens in the constructor, so a value that fails to parse throws from there
 * and no partly filled item ever exists.
 */
package dispatch.digital.soap.response;

import static dispatch.digital.api.response.ApiError.getPropertyString;

import dispatch.digital.api.soap.SoapObject;

/**
 * One company element of GetCompanyData, under the names of the DBCompany columns it fills. A
 * missing number reads as 0 (null for the fares), a missing flag as false.
 */
public class CompanyItem
{
    public final String destId;
    public final String version;
    public final float completionRate;
    public final float userReviewRate;
    public final String companyName;
    public final String companyCode;
    public final String companyPhone;
    public final String companyAddress;
    public final String companyLogoUrl;
    public final String companyWebsite;
    public final String contactName;
    public final int country;
    public final int city;
    public final String timeZone;
    public final String currency;
    public final String ccPayEnable;
    public final String termsUrl;
    public final int privacyUrl;
    public final int supportPhone;
    public final String supportEmail;
    public final String region;
    public final Integer minFare;
    public final Integer maxFare;
    public final String bannerUrl;
    public final String iconUrl;
    public final String colorTheme;
    public final boolean dispatchEstimate;
    public final boolean destinationMandatory;

    /**
     * The order of these reads does not matter, since every property is looked up by name.
     */
    public CompanyItem( SoapObject soap )
    {
        destId = getPropertyString( soap, "destId", false );
        version = getPropertyString( soap, "version", false );
        // Rates are trimmed and parsed as floats, so " 0.95 " gives 0.95f. Text that is not a
        // number throws NumberFormatException.
        completionRate = toFloat( getPropertyString( soap, "completionRate", false ) );
        userReviewRate = toFloat( getPropertyString( soap, "userReviewRate", false ) );
        companyName = getPropertyString( soap, "companyName", false );
        companyCode = getPropertyString( soap, "companyCode", false );
        companyPhone = getPropertyString( soap, "companyPhone", false );
        companyAddress = getPropertyString( soap, "companyAddress", false );
        companyLogoUrl = getPropertyString( soap, "companyLogoUrl", false );
        companyWebsite = getPropertyString( soap, "companyWebsite", false );
        contactName = getPropertyString( soap, "contactName", false );
        // The fallback 0 is boxed and then unboxed into the int field, so a missing country or
        // city can never cause a null unboxing.
        country = toInteger( getPropertyString( soap, "country", false ), 0 );
        city = toInteger( getPropertyString( soap, "city", false ), 0 );
        timeZone = getPropertyString( soap, "timeZone", false );
        currency = getPropertyString( soap, "currency", false );
        ccPayEnable = getPropertyString( soap, "ccPayEnable", false );
        termsUrl = getPropertyString( soap, "termsUrl", false );
        // These two are also parsed as int, so any value that doesn't fit throws
        // NumberFormatException. For example, "5551234567" is larger than 2147483647 and throws.
        privacyUrl = toInteger( getPropertyString( soap, "privacyUrl", false ), 0 );
        supportPhone = toInteger( getPropertyString( soap, "supportPhone", false ), 0 );
        supportEmail = getPropertyString( soap, "supportEmail", false );
        region = getPropertyString( soap, "region", false );
        // The fares keep the Integer type with null as fallback, so callers can tell a missing
        // fare apart from a fare of 0.
        minFare = toInteger( getPropertyString( soap, "minFare", false ), null );
        maxFare = toInteger( getPropertyString( soap, "maxFare", false ), null );
        bannerUrl = getPropertyString( soap, "bannerUrl", false );
        iconUrl = getPropertyString( soap, "iconUrl", false );
        colorTheme = getPropertyString( soap, "colorTheme", false );
        // Boolean.parseBoolean returns true only for "true" in any letter case. "1", "yes" and a
        // missing value all give false.
        dispatchEstimate = Boolean.parseBoolean( getPropertyString( soap, "dispatchEstimate", false ) );
        destinationMandatory =
                Boolean.parseBoolean( getPropertyString( soap, "destinationMandatory", false ) );
    }

    /**
     * A missing value gives 0. Otherwise surrounding whitespace is trimmed and the rest must be a
     * valid float.
     */
    private static float toFloat( String value )
    {
        return value == null ? 0 : Float.parseFloat( value.trim() );
    }

    /**
     * The caller picks the missing value: 0 for the int fields, null for the fares. A present
     * value is trimmed, so " 12 " gives 12, while "12.5" throws NumberFormatException.
     */
    private static Integer toInteger( String value, Integer missing )
    {
        return value == null ? missing : Integer.valueOf( value.trim() );
    }
}

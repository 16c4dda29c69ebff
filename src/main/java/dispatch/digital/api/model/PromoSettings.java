/*
 * Reads the settings children by name into fields, parsing the two tip values as numbers and
 * keeping the rest as text, which stays null when the element is absent.
 */
package dispatch.digital.api.model;

import static dispatch.digital.api.response.ApiError.getPropertyString;

import dispatch.digital.api.soap.SoapObject;

/**
 * The settings element of GetPromoSettings: support contacts, tip defaults and the payment
 * gateway account. A missing tip value reads as 0.
 */
public class PromoSettings
{
    private final String supportEmail;
    private final String supportPhone;
    public final int defaultTip;
    public final float minTip;
    public final String oehpXWebId;
    public final String oehpAuthKey;
    public final String oehpTerminalId;
    public final String oehpToken;

    public PromoSettings( SoapObject soap )
    {
        supportEmail = getPropertyString( soap, "supportEmail", false );
        supportPhone = getPropertyString( soap, "supportPhone", false );
        String tip = getPropertyString( soap, "defaultTip", false );
        // Whitespace around the number is trimmed first, so " 15 " gives 15; a value such as "15%"
        // throws NumberFormatException out of this constructor and so out of PromoResponse as
        // well.
        defaultTip = tip == null ? 0 : Integer.parseInt( tip.trim() );
        tip = getPropertyString( soap, "minTip", false );
        // minTip may be fractional: " 1.5 " gives 1.5f.
        minTip = tip == null ? 0 : Float.parseFloat( tip.trim() );
        oehpXWebId = getPropertyString( soap, "oehpXWebId", false );
        oehpAuthKey = getPropertyString( soap, "oehpAuthKey", false );
        oehpTerminalId = getPropertyString( soap, "oehpTerminalId", false );
        oehpToken = getPropertyString( soap, "oehpToken", false );
    }

    public String getSupportEmail()
    {
        return supportEmail;
    }

    public String getSupportPhone()
    {
        return supportPhone;
    }
}

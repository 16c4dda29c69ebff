/*
 * Parses, after the base status, the settings element, the comma list of codes and every promoCode
 * element of one answer. settings is never null, and promoCodes is empty rather than null when no
 * codes come back; promoCodeList is null when absent.
 */
package dispatch.digital.api.model;

import dispatch.digital.api.soap.SoapObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of GetPromoSettings: one settings element, the accepted promo codes as a comma list and
 * one promoCode element per attribute entry.
 */
public class PromoResponse extends ApiError
{
    private final PromoSettings settings;
    private final String promoCodeList;
    private final ArrayList<PromoCode> promoCodes = new ArrayList<PromoCode>();

    public PromoResponse( SoapObject soap )
    {
        super( soap );
        List<SoapObject> found = getObjects( "settings" );
        // With no settings element PromoSettings reads an empty SoapObject, so its strings are
        // null and both tips 0; of several settings elements only the first is used.
        settings = new PromoSettings( found.isEmpty() ? new SoapObject() : found.get( 0 ) );
        promoCodeList = getPropertyString( soap, "promoCodeList", false );
        for ( SoapObject code : getObjects( "promoCode" ) )
        {
            promoCodes.add( new PromoCode( code ) );
        }
    }

    public PromoSettings getSettings()
    {
        return settings;
    }

    public String getPromoCodeList()
    {
        return promoCodeList;
    }

    public ArrayList<PromoCode> getPromoCodes()
    {
        // Returns the list itself, not a copy.
        return promoCodes;
    }
}

/*
 * Keeps price, currency and surge as the raw text sent, null when absent, so callers parse them
 * themselves; the status comes from the base class.
 */
package dispatch.digital.api.response;

import dispatch.digital.api.soap.SoapObject;

/**
 * Answer of GetPriceEstimate: the fare for the trip, its currency and the surge factor, as sent.
 */
public class PriceEstimate extends ApiError
{
    public final String price;
    public final String currency;
    public final String surge;

    public PriceEstimate( SoapObject soap )
    {
        super( soap );
        price = getPropertyString( soap, "price", false );
        currency = getPropertyString( soap, "currency", false );
        surge = getPropertyString( soap, "surge", false );
    }
}

/*
 * Copies the currency, price and surge strings out of a PriceEstimate unchanged. A null estimate
 * makes the constructor throw NullPointerException.
 */
package dispatch.digital.soap.response;

import dispatch.digital.api.response.PriceEstimate;

/**
 * The fare, currency and surge of a GetPriceEstimate answer, as sent.
 */
public class PriceEstimateResponse
{
    public final String currency;
    public final String price;
    public final String surge;

    public PriceEstimateResponse( PriceEstimate estimate )
    {
        currency = estimate.currency;
        price = estimate.price;
        surge = estimate.surge;
    }
}

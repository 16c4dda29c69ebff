/*
 * Adapts request.PriceEstimateRequest for callers that expect a PriceEstimateResponse. Every
 * setter and execute forward unchanged to a single wrapped request created in the constructor. The
 * anonymous listener built there converts each PriceEstimate into a PriceEstimateResponse before
 * passing it on, and forwards error messages untouched.
 */
package dispatch.digital.soap.request;

import dispatch.digital.api.response.PriceEstimate;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.PriceEstimateRequest;
import dispatch.digital.soap.response.PriceEstimateResponse;

/**
 * GetPriceEstimate for the company layer: the call of request.PriceEstimateRequest, answering with
 * a PriceEstimateResponse.
 */
public final class GetPriceEstimateRequest
{

    public interface PriceEstimateListener
    {
        void onSuccess( PriceEstimateResponse response );
        void onError( String message );
    }

    private final PriceEstimateRequest request;

    /**
     * listener is final because the anonymous adapter captures it. listener2 goes straight to the
     * wrapped request.
     */
    public GetPriceEstimateRequest( final PriceEstimateListener listener,
                                    BaseRequest.ProgressListener listener2 )
    {
        request = new PriceEstimateRequest( new PriceEstimateRequest.PriceEstimateListener()
        {
            @Override
            public void onSuccess( PriceEstimate response )
            {
                listener.onSuccess( new PriceEstimateResponse( response ) );
            }

            @Override
            public void onError( String message )
            {
                listener.onError( message );
            }
        }, listener2 );
    }

    /**
     * Each setter only delegates, so parameter order and the effect of repeated calls are those of
     * PriceEstimateRequest.
     */
    public void setTaxiCompanyId( String val )
    {
        request.setTaxiCompanyId( val );
    }

    public void setPickupLat( String val )
    {
        request.setPickupLat( val );
    }

    public void setPickupLon( String val )
    {
        request.setPickupLon( val );
    }

    public void setDropoffLat( String val )
    {
        request.setDropoffLat( val );
    }

    public void setDropoffLon( String val )
    {
        request.setDropoffLon( val );
    }

    public void setAttribute( String val )
    {
        request.setAttribute( val );
    }

    public void setVehicleType( String val )
    {
        request.setVehicleType( val );
    }

    public void execute( String namespace, String url )
    {
        // Runs the wrapped request. The conversion in the constructor's adapter happens when its
        // answer comes back.
        request.execute( namespace, url );
    }
}

/*
 * Gathers the fields of a SubmitBooking call, adding one name/value pair per setter call, and
 * sends them through BaseRequest's sendSoap when execute runs. A SubmitBookingResponse with status
 * 0 goes to onSuccess. Any other status goes to onResponseError as an ApiError. A call with no
 * answer goes to onFailure. Only the setters actually called contribute parameters, so an optional
 * field such as the pickup time or the payer is left out simply by not calling its setter.
 */
package dispatch.digital.request;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.SubmitBookingResponse;

import java.util.ArrayList;

/**
 * SubmitBooking: a booking for one company (dest id). A scheduled booking carries its pickup
 * time; a booking paid by card carries the payer id and the tip. The answer holds the job id.
 */
public class SubmitBookingRequest extends BaseRequest
{

    /**
     * Both answer paths receive the same SubmitBookingResponse object. onResponseError sees it
     * through its ApiError supertype.
     */
    public interface SubmitBookingListener
    {
        void onSuccess( SubmitBookingResponse response );
        void onResponseError( ApiError error );
        void onFailure();
    }

    private final SubmitBookingListener callback;

    // One parameter per setter call, sent in the order of the calls.
    private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public SubmitBookingRequest( SubmitBookingListener listener, ProgressListener listener2 )
    {
        super( listener2 );
        this.callback = listener;
    }

    /**
     * Setters append rather than replace: calling setDestId twice puts two destId pairs in the
     * list, both sent in call order. Values go in exactly as given, with no check for null or
     * format.
     */
    public void setDestId( String val )
    {
        params.add( new NameValuePair( "destId", val ) );
    }

    /**
     * Coordinates travel as strings, so the caller chooses the decimal format. Nothing here parses
     * or rounds them.
     */
    public void setPickupLat( String val )
    {
        params.add( new NameValuePair( "pickupLat", val ) );
    }

    public void setPickupLon( String val )
    {
        params.add( new NameValuePair( "pickupLon", val ) );
    }

    public void setPickupAddress( String val )
    {
        params.add( new NameValuePair( "pickupAddress", val ) );
    }

    public void setDropoffAddress( String val )
    {
        params.add( new NameValuePair( "dropoffAddress", val ) );
    }

    public void setPickupTime( String val )
    {
        params.add( new NameValuePair( "pickupTime", val ) );
    }

    public void setName( String val )
    {
        params.add( new NameValuePair( "name", val ) );
    }

    public void setPhone( String val )
    {
        params.add( new NameValuePair( "phone", val ) );
    }

    public void setAttributes( String val )
    {
        params.add( new NameValuePair( "attributes", val ) );
    }

    public void setNote( String val )
    {
        params.add( new NameValuePair( "note", val ) );
    }

    public void setPayerId( String val )
    {
        params.add( new NameValuePair( "payerId", val ) );
    }

    public void setTipPercent( String val )
    {
        params.add( new NameValuePair( "tipPercent", val ) );
    }

    public void setEstimatedFare( String val )
    {
        params.add( new NameValuePair( "estimatedFare", val ) );
    }

    public void execute( String namespace, String url )
    {
        // Every parameter added before this call is sent. The list is not cleared afterwards, so
        // reusing the object for a second booking would resend the first booking's fields as well.
        sendSoap( ServiceOperation.SubmitBooking, SoapAction.SubmitBooking, params, namespace, url, new SoapAnswer()
        {

            @Override
            public void onAnswer( SoapObject answer )
            {
                SubmitBookingResponse response = new SubmitBookingResponse( answer );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onSuccess( response );
                }
                else
                {
                    // Any non-zero status reaches this branch, for example 1 or -1.
                    callback.onResponseError( response );
                }
            }

            @Override
            public void onFailure()
            {
                callback.onFailure();
            }
        } );
    }
}

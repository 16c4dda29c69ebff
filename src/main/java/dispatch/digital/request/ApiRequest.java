/*
 * Collects UpdateJob parameters through setters, and execute hands them to the inherited sendSoap
 * together with the operation, action, namespace, URL and a SoapAnswer handler. The handler checks
 * the inherited cancelled flag first, then builds an ApiResponse and routes it to the listener by
 * status code. Each setter appends, so calling one twice sends that element twice.
 */
package dispatch.digital.request;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.network.response.ApiResponse;

import java.util.ArrayList;

/**
 * UpdateJob: an action on a booked job, chosen by type ("2" = cancel). execute sends it. A
 * transport failure reports an empty message; an answer to a request cancelled meanwhile goes to
 * onCancelled.
 */
public class ApiRequest extends BaseRequest
{

    /**
     * Each call of the handler below reaches exactly one of these methods.
     */
    public interface ApiRequestListener
    {
        void onResponse( ApiResponse response );
        void onError( String message );
        void onCancelled();
    }

    private final ApiRequestListener callback;

    // One parameter per setter call, sent in the order of the calls.
    private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public ApiRequest( ApiRequestListener listener, ProgressListener listener2 )
    {
        super( listener2 );
        this.callback = listener;
    }

    public void setToken( String val )
    {
        // A null value is kept in the list, but SoapEnvelope.write leaves its element out of the
        // request.
        params.add( new NameValuePair( "token", val ) );
    }

    public void setUserName( String val )
    {
        params.add( new NameValuePair( "userName", val ) );
    }

    public void setVersion( String val )
    {
        params.add( new NameValuePair( "version", val ) );
    }

    public void setJobId( String val )
    {
        params.add( new NameValuePair( "jobId", val ) );
    }

    public void setRideType( String val )
    {
        params.add( new NameValuePair( "rideType", val ) );
    }

    public void setType( String val )
    {
        params.add( new NameValuePair( "type", val ) );
    }

    public void execute( String namespace, String url )
    {
        sendSoap( ServiceOperation.UpdateJob, SoapAction.UpdateJob, params, namespace, url, new SoapAnswer()
        {

            @Override
            public void onAnswer( SoapObject answer )
            {
                // Checked before parsing, so the answer to a cancelled request is neither parsed
                // nor reported as an error status.
                if ( cancelled )
                {
                    callback.onCancelled();
                    return;
                }
                ApiResponse response = new ApiResponse( answer );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onResponse( response );
                }
                else
                {
                    // The message is null when the answer has no message element; an answer
                    // without statusCode, read as -1, also lands here.
                    callback.onError( response.getMessage() );
                }
            }

            @Override
            public void onFailure()
            {
                // Unlike onAnswer, this path does not check cancelled, so a cancelled request that
                // fails still reports onError with "".
                callback.onError( "" );
            }
        } );
    }
}

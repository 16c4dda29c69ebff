/*
 * Collects RecallJobs parameters through appending setters, then execute posts them via the
 * inherited sendSoap. On an answer the handler builds a RecallResponse holding one item per job
 * and routes it by status code: 0 goes to onResponse, anything else to onError with the server
 * message, and the handler's onFailure is forwarded as is. Unlike ApiRequest, no cancelled check
 * is made.
 */
package dispatch.digital.request;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.api.model.RecallResponse;

import java.util.ArrayList;

/**
 * RecallJobs: the current state of a comma list of job ids of one company (user name = the
 * company's dest id, auth token = its system id).
 */
public class RecallRequest extends BaseRequest
{

    public interface RecallRequestListener
    {
        void onResponse( RecallResponse response );
        void onError( String message );
        void onFailure();
    }

    private final RecallRequestListener callback;

    // One parameter per setter call, sent in the order of the calls.
    private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public RecallRequest( RecallRequestListener listener, ProgressListener listener2 )
    {
        super( listener2 );
        this.callback = listener;
    }

    public void setUserName( String val )
    {
        params.add( new NameValuePair( "userName", val ) );
    }

    public void setAuthToken( String val )
    {
        params.add( new NameValuePair( "authToken", val ) );
    }

    public void setAppVersion( String val )
    {
        params.add( new NameValuePair( "appVersion", val ) );
    }

    public void setChannel( String val )
    {
        params.add( new NameValuePair( "channel", val ) );
    }

    /**
     * The ids go out as one text element, so the comma list reaches the server exactly as given.
     */
    public void setJobIds( String val )
    {
        params.add( new NameValuePair( "jobIds", val ) );
    }

    public void execute( String namespace, String url )
    {
        sendSoap( ServiceOperation.RecallJobs, SoapAction.RecallJobs, params, namespace, url, new SoapAnswer()
        {

            @Override
            public void onAnswer( SoapObject answer )
            {
                // The items are not normalized here; their ids may still carry spaces or be null.
                RecallResponse response = new RecallResponse( answer );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onResponse( response );
                }
                else
                {
                    // Only the message is passed, so the status code is lost, and a missing
                    // message arrives as null.
                    callback.onError( response.getMessage() );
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

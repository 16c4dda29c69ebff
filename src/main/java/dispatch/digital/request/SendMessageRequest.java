/*
 * Collects the parameters of a SendMessage call through its setters and sends them with
 * BaseRequest's sendSoap when execute runs. The answer becomes a SendMessageResponse. Status 0
 * hands the whole response to onSuccess. Any other status hands only its message text to onError.
 * A call with no answer ends in onFailure.
 */
package dispatch.digital.request;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.api.model.SendMessageResponse;

import java.util.ArrayList;

/**
 * SendMessage: a text for the driver of a job (recipient name = the company's dest id, phone =
 * its system id).
 */
public class SendMessageRequest extends BaseRequest
{

    /**
     * The error path here receives only a string, so the status code of a refused message never
     * reaches the caller.
     */
    public interface SendMessageRequestListener
    {
        void onSuccess( SendMessageResponse response );
        void onError( String message );
        void onFailure();
    }

    private final SendMessageRequestListener callback;

    // One parameter per setter call, sent in the order of the calls.
    private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public SendMessageRequest( SendMessageRequestListener listener, ProgressListener listener2 )
    {
        super( listener2 );
        this.callback = listener;
    }

    /**
     * Each call appends a new pair, so repeating a setter sends that parameter twice. The list
     * also persists across repeated execute calls.
     */
    public void setPhone( String val )
    {
        params.add( new NameValuePair( "phone", val ) );
    }

    public void setRecipientName( String val )
    {
        params.add( new NameValuePair( "recipientName", val ) );
    }

    public void setAppVersion( String val )
    {
        params.add( new NameValuePair( "appVersion", val ) );
    }

    public void setJobId( String val )
    {
        params.add( new NameValuePair( "jobId", val ) );
    }

    public void setChannel( String val )
    {
        params.add( new NameValuePair( "channel", val ) );
    }

    public void setMessage( String val )
    {
        params.add( new NameValuePair( "message", val ) );
    }

    public void setSender( String val )
    {
        params.add( new NameValuePair( "sender", val ) );
    }

    public void setMode( String val )
    {
        params.add( new NameValuePair( "mode", val ) );
    }

    public void execute( String namespace, String url )
    {
        sendSoap( ServiceOperation.SendMessage, SoapAction.SendMessage, params, namespace, url, new SoapAnswer()
        {

            @Override
            public void onAnswer( SoapObject answer )
            {
                SendMessageResponse response = new SendMessageResponse( answer );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onSuccess( response );
                }
                else
                {
                    // Only the text is passed on. For a status of, say, 2, the listener learns the
                    // message but not the number.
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

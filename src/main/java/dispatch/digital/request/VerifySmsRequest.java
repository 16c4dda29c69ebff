/*
 * Sends a VerifySms call with the phone and code collected by the two setters, through
 * BaseRequest's sendSoap. The answer carries only a status, so it is parsed as a plain ApiError.
 * Status 0 routes it to onSuccess and any other status to onResponseError. A call with no answer
 * goes to onFailure.
 */
package dispatch.digital.request;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.api.model.ApiError;

import java.util.ArrayList;

/**
 * VerifySms: checks the code that the dispatch system sent by SMS to the phone number given at
 * registration.
 */
public class VerifySmsRequest extends BaseRequest
{

    /**
     * onSuccess and onResponseError both receive an ApiError. Only which method is called tells
     * them apart: status 0 against any other code.
     */
    public interface VerifySmsListener
    {
        void onSuccess( ApiError response );
        void onResponseError( ApiError error );
        void onFailure();
    }

    private final VerifySmsListener callback;

    // One parameter per setter call, sent in the order of the calls.
    private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public VerifySmsRequest( VerifySmsListener listener, ProgressListener listener2 )
    {
        super( listener2 );
        this.callback = listener;
    }

    /**
     * Each call adds a pair, so setting the phone twice sends two phone parameters.
     */
    public void setPhone( String val )
    {
        params.add( new NameValuePair( "phone", val ) );
    }

    public void setCode( String val )
    {
        params.add( new NameValuePair( "code", val ) );
    }

    public void execute( String namespace, String url )
    {
        sendSoap( ServiceOperation.VerifySms, SoapAction.VerifySms, params, namespace, url, new SoapAnswer()
        {

            @Override
            public void onAnswer( SoapObject answer )
            {
                ApiError response = new ApiError( answer );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onSuccess( response );
                }
                else
                {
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

/*
 * Builds a RegisterDevice call one setter at a time, then passes the parameter list to sendSoap
 * from BaseRequest, along with the operation, the action, and the caller's namespace and URL. The
 * answer is parsed into a RegisterResponse, and its status code decides which listener method
 * runs. A call that brings back no answer ends in onFailure. All setters must be called before
 * execute, since execute sends the list as it stands at that moment.
 */
package dispatch.digital.request;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.RegisterResponse;

import java.util.ArrayList;

/**
 * RegisterDevice: registers a new user (newUser "Y") or updates the profile of a registered
 * phone number, with the device's push token.
 */
public class RegisterRequest extends BaseRequest
{

    /**
     * onSuccess and onResponseError are chosen by the parsed status code. onFailure is passed
     * straight through from sendSoap's failure path.
     */
    public interface RegisterRequestListener
    {
        void onSuccess( RegisterResponse response );
        void onResponseError( ApiError error );
        void onFailure();
    }

    private final RegisterRequestListener callback;

    // One parameter per setter call, sent in the order of the calls.
    private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public RegisterRequest( RegisterRequestListener listener, ProgressListener listener2 )
    {
        super( listener2 );
        this.callback = listener;
    }

    /**
     * Setters append and never replace. Calling setPhone twice leaves two phone pairs in the list,
     * and both are sent in call order. The list is never cleared, so a second execute on the same
     * object resends everything added before.
     */
    public void setPushToken( String val )
    {
        params.add( new NameValuePair( "pushToken", val ) );
    }

    public void setPhone( String val )
    {
        params.add( new NameValuePair( "phone", val ) );
    }

    public void setName( String val )
    {
        params.add( new NameValuePair( "name", val ) );
    }

    public void setEmail( String val )
    {
        params.add( new NameValuePair( "email", val ) );
    }

    public void setLanguage( String val )
    {
        params.add( new NameValuePair( "language", val ) );
    }

    public void setNewUser( String val )
    {
        params.add( new NameValuePair( "newUser", val ) );
    }

    public void setAppVersion( String val )
    {
        params.add( new NameValuePair( "appVersion", val ) );
    }

    public void setProtocol( String val )
    {
        params.add( new NameValuePair( "protocol", val ) );
    }

    public void setHardwareId( String val )
    {
        params.add( new NameValuePair( "hardwareId", val ) );
    }

    public void setDeviceType( String val )
    {
        params.add( new NameValuePair( "deviceType", val ) );
    }

    public void setPromoCode( String val )
    {
        params.add( new NameValuePair( "promoCode", val ) );
    }

    public void setCountryCode( String val )
    {
        params.add( new NameValuePair( "countryCode", val ) );
    }

    public void execute( String namespace, String url )
    {
        sendSoap( ServiceOperation.RegisterDevice, SoapAction.RegisterDevice, params, namespace, url, new SoapAnswer()
        {

            @Override
            public void onAnswer( SoapObject answer )
            {
                RegisterResponse response = new RegisterResponse( answer );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onSuccess( response );
                }
                else
                {
                    // Any non-zero code lands here, for example 3 or -1. The RegisterResponse
                    // itself is handed over, typed as its ApiError supertype.
                    callback.onResponseError( response );
                }
            }

            @Override
            public void onFailure()
            {
                // No response exists on this path, so the listener gets neither a status nor a
                // message.
                callback.onFailure();
            }
        } );
    }
}

/*
 * send posts GetPromoSettings through the inherited sendSoap with a parameter list that nothing
 * fills. The handler parses a PromoResponse and routes it by status code to onResponse or onError,
 * and forwards onFailure unchanged.
 */
package dispatch.digital.request;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.PromoResponse;

import java.util.ArrayList;

/**
 * GetPromoSettings: support contacts, tip defaults, promo codes and the payment account. It
 * takes no parameters.
 */
public class PromoApiClient extends BaseRequest
{

    public interface PromoResultListener
    {
        void onResponse( PromoResponse response );
        void onError( ApiError error );
        void onFailure();
    }

    private final PromoResultListener callback;

    // One parameter per setter call, sent in the order of the calls.
    private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public PromoApiClient( PromoResultListener listener, ProgressListener listener2 )
    {
        super( listener2 );
        this.callback = listener;
    }

    public void send( String namespace, String url )
    {
        // params is never added to, so the operation element is written with no children.
        sendSoap( ServiceOperation.GetPromoSettings, SoapAction.GetPromoSettings, params, namespace, url, new SoapAnswer()
        {

            @Override
            public void onAnswer( SoapObject answer )
            {
                // Parsing comes before the status check, so a non-numeric tip value throws here
                // whatever the status.
                PromoResponse response = new PromoResponse( answer );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onResponse( response );
                }
                else
                {
                    // The PromoResponse is passed whole as the ApiError, so getCode and
                    // getErrorMessage stay available.
                    callback.onError( response );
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

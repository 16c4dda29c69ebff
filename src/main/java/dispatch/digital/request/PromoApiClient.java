package dispatch.digital.request;

import android.os.AsyncTask;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.SoapEnvelope;
import dispatch.digital.api.SoapTask;
import dispatch.digital.api.SoapTask.SoapTaskListener;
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
        if ( cancelled )
            return;

        startProgress();

        SoapTask task = new SoapTask( new SoapTaskListener()
        {

            @Override
            public void onComplete( Object obj )
            {
                stopProgress();
                PromoResponse response = new PromoResponse( ( ( SoapEnvelope ) obj ).getResponse() );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onResponse( response );
                }
                else
                {
                    callback.onError( response );
                }
            }

            @Override
            public void onFailure()
            {
                stopProgress();
                callback.onFailure();
            }
        } );

        task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR,
                                ServiceOperation.GetPromoSettings,
                                SoapAction.GetPromoSettings,
                                params,
                                namespace,
                                url );
    }
}

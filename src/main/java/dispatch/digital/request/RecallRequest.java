package dispatch.digital.request;

import android.os.AsyncTask;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.SoapEnvelope;
import dispatch.digital.api.SoapTask;
import dispatch.digital.api.SoapTask.SoapTaskListener;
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

    public void setJobIds( String val )
    {
        params.add( new NameValuePair( "jobIds", val ) );
    }

    public void execute( String namespace, String url )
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
                RecallResponse response = new RecallResponse( ( ( SoapEnvelope ) obj ).getResponse() );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onResponse( response );
                }
                else
                {
                    callback.onError( response.getMessage() );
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
                                ServiceOperation.RecallJobs,
                                SoapAction.RecallJobs,
                                params,
                                namespace,
                                url );
    }
}

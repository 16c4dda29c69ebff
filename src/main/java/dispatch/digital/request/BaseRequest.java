/*
 * Gives SOAP requests a shared way to call a service in the background while feeding a progress
 * listener. startProgress starts a timer that reports steps counting up from 0, stopProgress
 * reports 100 and cancels that timer task, and sendSoap wraps both around a SoapTask run on the
 * shared AsyncTask thread pool. Subclasses share the cancelled flag, which is read before any work
 * starts, and must call startProgress before stopProgress.
 */
package dispatch.digital.request;

import android.os.AsyncTask;
import android.util.Log;

import dispatch.digital.api.Config;
import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.SoapEnvelope;
import dispatch.digital.api.SoapTask;
import dispatch.digital.api.SoapTask.SoapTaskListener;
import dispatch.digital.api.soap.SoapObject;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseRequest
{

    public interface ProgressListener
    {
        void onProgress( int step );
    }
    
    /**
     * Receives every progress step; the timer and stopProgress call it without a null check, so it
     * must be set before progress starts.
     */
    protected ProgressListener listener = null;
    protected boolean cancelled = false;
    /**
     * Set by startProgress and cancelled by stopProgress, so stopProgress needs startProgress to
     * have run on this request first.
     */
    private TimerTask progressTask;
    
    public BaseRequest( ProgressListener listener )
    {
        this.listener = listener;
    }
    
    // Reports a progress step every 600 ms until stopped or past step 100.
    protected
    void startProgress()
    {
        // Each start makes a fresh Timer, so onProgress runs on that timer's background thread,
        // not on the caller's thread.
        Timer timer = new Timer();
        progressTask = new TimerTask()
        {
            int stop = 0;
            
            @Override
            public void run()
            {
                // Steps 0 through 100 are reported, 101 calls in all; at 600 ms apart the last one
                // lands 60 s after the start, and the next run, at 60.6 s, cancels the task.
                if ( stop <= 100 )
                {
                    listener.onProgress( stop );
                    stop += 1;
                }
                else
                {
                    if ( Config.debug )
                    {
                        Log.v( "Request", "time out" );
                    }
                    
                    progressTask.cancel();
                }
            }
        };
        
        // If already cancelled, the task is built but never scheduled.
        if ( cancelled == false )
        {
            timer.scheduleAtFixedRate( progressTask, 0, 600 );
        }
    }
    
    protected
    void stopProgress()
    {
        if ( Config.debug )
        {
            Log.v( "Request", "stop" );
        }
        
        listener.onProgress( 100 );
        progressTask.cancel();
    }

    /** What a request makes of the body of an answer, and what it reports when none came. */
    protected interface SoapAnswer
    {
        void onAnswer( SoapObject answer );
        void onFailure();
    }

    /** Sends params to the operation unless cancelled, reporting progress until the answer or the failure. */
    protected
    void sendSoap( ServiceOperation operation, SoapAction action, ArrayList<NameValuePair> params,
                   String namespace, String url, final SoapAnswer answer )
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
                // The answer handed on is the envelope's response body; the cast assumes the task
                // completes with a SoapEnvelope.
                answer.onAnswer( ( ( SoapEnvelope ) obj ).getResponse() );
            }

            @Override
            public void onFailure()
            {
                stopProgress();
                answer.onFailure();
            }
        } );

        task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, operation, action, params, namespace, url );
    }
}

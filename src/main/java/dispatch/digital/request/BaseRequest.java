package dispatch.digital.request;

import android.util.Log;

import dispatch.digital.api.Config;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses call startProgress before sending and stopProgress when done. Both use listener
 * without a null check, so it must be non-null.
 */
public abstract class BaseRequest
{

    public interface ProgressListener
    {
        void onProgress( int step );
    }
    
    protected ProgressListener listener = null;
    protected boolean cancelled = false;
    private TimerTask progressTask;
    
    public BaseRequest( ProgressListener listener )
    {
        this.listener = listener;
    }
    
    // Reports a progress step every 600 ms until stopped or past step 100.
    protected
    void startProgress()
    {
        Timer timer = new Timer();
        progressTask = new TimerTask()
        {
            // Step 100 is reported at 100 × 600 = 60000 ms. The next tick, at 60600 ms, cancels
            // the task.
            int stop = 0;
            
            @Override
            public void run()
            {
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
        
        if ( cancelled == false )
        {
            timer.scheduleAtFixedRate( progressTask, 0, 600 );
        }
    }
    
    /**
     * startProgress must have run first, since progressTask is only assigned there. Step 100 is
     * reported whatever step the timer had reached.
     */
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
}

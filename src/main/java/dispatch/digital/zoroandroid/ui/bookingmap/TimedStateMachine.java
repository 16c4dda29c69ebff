/*
 * Decides when the map camera has settled so fetching can begin. Touching down calls start and
 * reset. Lifting the finger calls stop and schedules a check 500 ms later, which compares the
 * camera with the position captured when the check was scheduled and signals ready only if they
 * are equal. A camera change resets, and it schedules a check only while no touch is in progress.
 * The listeners, the timer thread and the UI thread share lastValue, timer, ready and started, and
 * subclasses react through the four abstract callbacks.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.app.Activity;

import java.util.Timer;
import java.util.TimerTask;

//basic class to manage state for fetching based on inactivity.
public abstract class TimedStateMachine {

    /**
     * Snapshot of the camera position when a check is scheduled; ready is signalled only if the value
     * is still equal 500 ms later.
     */
    private com.google.android.maps.internal.model.MapCamera lastValue;

    private Timer timer;
    private boolean ready = false;

    private Activity activity;
    private com.google.android.maps.internal.GoogleMap client;


    public TimedStateMachine(com.google.android.maps.internal.GoogleMap client, BookingMapFragment fragMap, Activity activity) {
        this.client = client;
        this.activity = activity;
        // While a finger is down, started is true and no check is scheduled, so the check waits
        // for onUp.
        client.setOnCameraChangeListener(new com.google.android.maps.internal.GoogleMap.OnCameraChangeListener() {

            @Override
            public void onCameraChange(com.google.android.maps.internal.model.MapCamera value) {
                reset();
                if (!started) {
                    scheduleCheck();
                }
            }
        });

        fragMap.setTouchListener(new TouchInterceptLayout.TouchListener() {
            @Override
            public void onDown() {
                start();
                reset();
            }

            @Override
            public void onUp() {
                stop();
                scheduleCheck();
            }
        });
    }


    /**
     * runOnUiThread runs at once on the UI thread and is otherwise posted, so lastValue may be set
     * only after this returns.
     */
    private void captureValue() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                 lastValue= client.getCameraPosition() ;
            }
        });
    }

    private void scheduleCheck() {
        captureValue();
        // Each new check cancels the pending one. For example, camera changes 200 ms apart keep
        // pushing ready back until 500 ms pass with no new change.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        timer = new Timer();

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer fires on its own thread, so the camera is read back on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        {
                            if(client.getCameraPosition().equals(lastValue))
                            notifyReady();
                        }
                    }
                });
            }
        }, 500);
    }


    private boolean started = false;
    public synchronized void stop() {
        if (started) {
            started = false;
            onStop();
        }
    }
    public void start() {
        if (!started) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            started=true;
            onStart();
        }
    }
    /**
     * Does nothing unless ready is set, so a pending check is not cancelled before ready.
     */
    public void reset() {
        if (ready) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
            }
            ready = false;
            lastValue = null;
            onReset();

        }
    }

    public void notifyReady(){
        // onReady fires once per ready period, and further calls are ignored until reset clears
        // ready.
        if (!ready){
            ready = true;
            onReady();
        }
    }

    public abstract void onStart();
    public abstract void onStop();
    public abstract void onReset();
    public abstract void onReady();

}

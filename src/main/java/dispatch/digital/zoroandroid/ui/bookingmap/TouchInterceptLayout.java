/*
 * A FrameLayout that tells an optional listener when a touch gesture starts and ends. It then
 * passes every event on to its children as usual, so watching touches never consumes them.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class TouchInterceptLayout extends  FrameLayout {

    public interface TouchListener {
        void onDown();
         void onUp();
    }

    private TouchListener listener;
    public void setTouchListener(TouchListener listener){
        this.listener = listener;
    }


    public TouchInterceptLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {

        // ACTION_DOWN and ACTION_UP mark the first and last finger, and a cancelled gesture
        // ends like an UP.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
               if(listener!=null)listener.onDown();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if(listener!=null)listener.onUp();
                break;
            }

        }

        // Dispatch goes on regardless of the listener, and the result is whatever the children
        // report.
        return super.dispatchTouchEvent(motionEvent);
    }
}

/*
 * Wraps the map fragment's own view in a TouchInterceptLayout so touch down and up on the map can
 * be reported to a listener, while getView still returns the inner map view.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BookingMapFragment extends com.google.android.maps.internal.MapFragment {

    private View view;
    private TouchInterceptLayout touchLayout;

    public static BookingMapFragment newInstance() {
        return new BookingMapFragment();
    }

    /**
     * Call only after onCreateView, since touchLayout is assigned there.
     */
    public void setTouchListener(TouchInterceptLayout.TouchListener touchListener){
        touchLayout .setTouchListener( touchListener);
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup viewGroup,
                             Bundle savedInstanceState)
    {
         // The inner map view is kept so getView can return it instead of the wrapper returned
         // below.
         view = super.onCreateView(inflater, viewGroup, savedInstanceState);
         touchLayout = new TouchInterceptLayout(getActivity());

        touchLayout.addView(view);
        return touchLayout;


    }

    @Override
    public View getView() {
        return view;
    }
}

/*
 * Maps a layout resource id to the generated binding class for that layout. Each binding is
 * created by binding an already inflated view.
 */
package android.databinding;

import dds.zoro.taxi.cab.R;

/**
 * Gives DataBindingUtil the binding class of each data-binding layout of the app.
 */
class DataBinderMapper {
    /**
     * The lowest SDK level the generated bindings target.
     */
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Only the seven layouts listed here have bindings. The bindingComponent is passed unchanged
     * to each binding's static bind(view, component).
     */
    public android.databinding.ViewDataBinding getDataBinder(android.databinding.DataBindingComponent bindingComponent, android.view.View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_book:
                return dispatch.digital.zoroandroid.databinding.ActivityBookBinding.bind(view, bindingComponent);
            case R.layout.fragment_active_trip_detail:
                return dispatch.digital.zoroandroid.databinding.FragmentActiveTripDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_future_trip_detail:
                return dispatch.digital.zoroandroid.databinding.FutureTripDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_history_trip_detail:
                return dispatch.digital.zoroandroid.databinding.FragmentHistoryTripDetailBinding.bind(view, bindingComponent);
            case R.layout.include_trip_detail:
                return dispatch.digital.zoroandroid.databinding.TripDetailBinding.bind(view, bindingComponent);
            case R.layout.include_top_zoro_code:
                return dispatch.digital.zoroandroid.databinding.TopZoroCodeBinding.bind(view, bindingComponent);
            case R.layout.include_payment_detail:
                return dispatch.digital.zoroandroid.databinding.PaymentDetailBinding.bind(view, bindingComponent);
        }
        // Any layout id not listed above gives null. A null result means the layout has no binding
        // here.
        return null;
    }
}

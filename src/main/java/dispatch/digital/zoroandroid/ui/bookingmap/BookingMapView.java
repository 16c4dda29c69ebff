/*
 * Callbacks the presenter uses to update the map screen: address text, map position, errors,
 * loading state and save options.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.location.Location;

import dispatch.digital.zoroandroid.ui.mvp.MvpView;

public interface BookingMapView extends MvpView {

    void showAddress(String address);

    void showLocation(boolean animate, Location location);

    void showError(String error);

    void showLoading();

    void showSaveOptions();

    void hideSaveOptions();
}

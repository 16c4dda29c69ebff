/*
 * Base fragment for the trip detail screens: it picks the concrete subclass for a trip type,
 * places a map with gestures turned off inside map_container, and starts the presenter once that
 * map is ready. setPresenter must be called before onStart, since onStart and onStop call the
 * presenter without a null check; setPresenter also attaches this fragment as the presenter's
 * view. Presenter callbacks show or clear progress, show the cancel outcome dialogs, finish the
 * activity, and read the trip type and id from the hosting BaseTripDetailActivity. showAttributes
 * turns a booking's comma-separated service type codes into a row of icons.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.maps.internal.GoogleMap;
import com.google.android.maps.internal.GoogleMapOptions;
import com.google.android.maps.internal.OnMapReadyCallback;
import com.google.android.maps.internal.SupportMapFragment;
import com.google.android.maps.internal.model.MapMarker;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.model.attribute.DefaultAttribute;
import dispatch.digital.zoroandroid.booking.CancelBookingSubscriber;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract;
import dispatch.digital.zoroandroid.ui.tripdetail.TripType;
import dispatch.digital.zoroandroid.ui.tripdetail.act.BaseTripDetailActivity;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.StringUtils;

public abstract class BaseTripDetailFragment extends Fragment implements TripDetailContract.TripDetailView {

  protected GoogleMap map;
  protected SupportMapFragment mapFragment;
  protected TripDetailContract.TripDetailPresenter presenter;

  /**
   * HISTORY and FUTURE get their own fragments, and every other TripType value falls to the
   * default and gets ActiveTripDetailFragment; a null tripType throws NullPointerException at the
   * switch.
   */
  public static BaseTripDetailFragment createForTripType(TripType tripType) {
    BaseTripDetailFragment fragment;
    switch(tripType) {
      case HISTORY:
        fragment = new HistoryTripDetailFragment();
        break;
      case FUTURE:
        fragment = new FutureTripDetailFragment();
        break;
      default:
        fragment = new ActiveTripDetailFragment();
        break;
    }
    return fragment;
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The child manager is searched first, so a map fragment that is already present, for example
    // one restored with saved state, is reused rather than a second one being added.
    FragmentManager manager = getChildFragmentManager();
    mapFragment = (SupportMapFragment) manager.findFragmentById(R.id.map_container);
    if (mapFragment == null) {
      // Rotate, tilt, scroll and zoom gestures are all off, so the user cannot move or zoom the
      // map.
      GoogleMapOptions options = new GoogleMapOptions();
      options.setRotateGesturesEnabled(false);
      options.setTiltGesturesEnabled(false);
      options.setScrollGesturesEnabled(false);
      options.setZoomGesturesEnabled(false);
      mapFragment = SupportMapFragment.newInstance(options);
      // commit is scheduled rather than run at once, so mapFragment.getView() can still be null
      // when onStart runs, which keeps isMapReady false.
      manager.beginTransaction().replace(R.id.map_container, mapFragment).commit();
    }
  }

  @Override public void onStart() {
    super.onStart();
    timber.log.Timber.i("start");
    // markStarted runs on every start and pairs with markStopped in onStop; a presenter that was
    // never set throws NullPointerException here.
    presenter.markStarted();
    // Map setup only runs while isMapReady() is false, meaning mapFragment, its view or map is still
    // missing. Once all three exist, presenter.start() is not reached from here again.
    if (!isMapReady()) {
      if (mapFragment != null) {
        // The map arrives later through the callback; until then map stays null, and hideMap and
        // showMap do nothing.
        mapFragment.getMapAsync(new OnMapReadyCallback() {
          @Override public void onMapReady(GoogleMap googleMap) {
            if (googleMap == null) {
              timber.log.Timber.e("Can not get map");
            } else {
              timber.log.Timber.i("Map ready");
              map = googleMap;
              // The my-location layer and the compass setting are applied only while location
              // permission is held; without it the map is shown without the location layer.
              if (AppUtils.hasLocationPermission(getBaseActivity())) {
                map.setMyLocationEnabled(true);
                map.getUiSettings().setCompassEnabled(false);
              }
              // Returning true consumes every marker tap, so the map's own default response to a
              // marker click never happens.
              map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override public boolean onMarkerClick(MapMarker marker) {
                  return true;
                }
              });
              // The presenter starts only after map is assigned, so any code it triggers finds map
              // non-null.
              presenter.start();
            }
          }
        });
      } else {
        // Reaching here means onActivityCreated left no map fragment, and the screen cannot work
        // without one.
        throw new RuntimeException("Map fragment null");
      }
    }
  }

  @Override public void onResume() {
    super.onResume();
  }

  @Override public void setPresenter(TripDetailContract.TripDetailPresenter presenter) {
    this.presenter = presenter;
    this.presenter.attachView(this);
  }

  @Override public void onStop() {
    super.onStop();
    timber.log.Timber.i("onStop");
    presenter.markStopped();
  }

  /**
   * Ready needs all three: the fragment, its view (for visibility changes) and the map delivered
   * by getMapAsync.
   */
  @Override public boolean isMapReady() {
    return mapFragment != null && mapFragment.getView() != null && map != null;
  }

  protected void hideMap() {
    if (isMapReady()) {
      mapFragment.getView().setVisibility(View.GONE);
    }
  }

  protected void showMap() {
    if (isMapReady()) {
      mapFragment.getView().setVisibility(View.VISIBLE);
    }
  }

  /**
   * Throws IllegalStateException when the fragment is detached or hosted by any other activity,
   * because the trip type is read only from BaseTripDetailActivity.
   */
  @Override public TripType getTrip() {
    FragmentActivity activity = getActivity();
    if (activity != null && activity instanceof BaseTripDetailActivity) {
      return ((BaseTripDetailActivity) activity).getTripType();
    } else {
      throw new IllegalStateException();
    }
  }

  /**
   * Reports a failed cancellation: it notifies CancelBookingSubscriber, clears the loading
   * indicator, then shows a fixed error dialog.
   */
  @Override public void showMessage(String msg) {
    CancelBookingSubscriber.notifyCancelFailure(getActivity());
    DialogUtils.hideLoading();
    DialogUtils.showErrorDialog(R.string.title_cancel_failed, R.string.message_cancel_failed_rejected_by_pf, getActivity());
  }

  /**
   * Reports a successful cancellation. The dialog cannot be cancelled and closes only through its
   * button, whose handler unsubscribes everything on the presenter.
   */
  @Override public void hideProgress() {
    CancelBookingSubscriber.notifyCancelSuccess(getActivity());
    DialogUtils.hideLoading();
    new AlertDialog.Builder(getActivity())
        .setTitle(R.string.title_cancel_successful)
        .setMessage(R.string.message_cancel_successful)
        .setCancelable(false)
        .setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            presenter.unsubscribeAll();
          }
        })
        .show();
  }

  @Override public void showError() {
    DialogUtils.hideProgress();
    Toast.makeText(getActivity(), getActivity().getString(R.string.err_msg_no_response), Toast.LENGTH_SHORT).show();
  }

  @Override public void setDetailVisible(boolean showProgress) {
    // Progress is always hidden first; true then shows it again, and false leaves it hidden.
    DialogUtils.hideProgress();
    if (showProgress) {
      DialogUtils.showProgress(getActivity());
    }
  }

  @Override public Context getContext() {
    return getBaseActivity();
  }

  /**
   * Reads the trip id from the hosting activity; under any other activity the cast throws
   * ClassCastException.
   */
  @Override public int getState() {
    return ((BaseTripDetailActivity) getActivity()).getTripId();
  }

  @Override public BaseActivity getBaseActivity() {
    return (BaseActivity) getActivity();
  }

  /**
   * Finishes the hosting activity, which closes this screen.
   */
  @Override public void hideLoading() {
    getActivity().finish();
  }

  protected void showAttributes(View view, DBBooking dBBooking) {
    FragmentActivity context = getActivity();
    // A null view, a view that is not a LinearLayout, or a detached fragment is logged at debug
    // level and skipped; llAttributes is optional in the bindings, so null is expected on some
    // layouts.
    if (view != null && view instanceof LinearLayout && context != null) {
      LinearLayout llAttributes = (LinearLayout) view;
      llAttributes.removeAllViews();
      llAttributes.setOrientation(LinearLayout.HORIZONTAL);
      timber.log.Timber.i("Selected attributes: %s", dBBooking.getServiceType());
      addAttributeIcons(dBBooking, llAttributes, context);
    } else {
      timber.log.Timber.d(new RuntimeException("Incompatible view"));
    }
  }

  private void addAttributeIcons(DBBooking dBBooking, LinearLayout llAttributes, Context context) {
    String attrCodes = dBBooking.getServiceType();
    // Example: service type "a,B" adds one icon for each DefaultAttribute whose code matches "a"
    // or "B" ignoring case, in the order the codes appear. Unknown codes add nothing, and codes
    // are not trimmed, so "a, B" leaves " B" unmatched.
    if (!StringUtils.isEmpty(attrCodes)) {
      String[] attributes = attrCodes.split(",");
      DefaultAttribute[] defaultAttributes = DefaultAttribute.values();
      llAttributes.removeAllViews();
      for (String attrCode : attributes) {
        for (DefaultAttribute attr : defaultAttributes) {
          if (attr.getCode().equalsIgnoreCase(attrCode)) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(attr.getIconRes());
            llAttributes.addView(icon);
          }
        }
      }
    }
  }
}

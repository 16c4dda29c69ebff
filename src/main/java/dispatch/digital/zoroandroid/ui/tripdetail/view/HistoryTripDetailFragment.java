/*
 * Fragment for a finished trip. As on the future screen, the layout is data-bound to the presenter
 * and a TripDetailViewModel, ButterKnife binds the rest, and showItems frames non-car markers on
 * the map. showTripInfo also lists the trip's attributes, wires the rating bar and sets the
 * activity title from the trip state. A user rating opens a review dialog. When that dialog calls
 * onSubmitted, the trip is reloaded, and a rating of 4 or more may prompt the user to rate the app
 * unless an earlier Yes or No answer turned that off.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.maps.internal.model.GeoPoint;
import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.MapMarkerOptions;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.databinding.FragmentHistoryTripDetailBinding;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.ui.dialog.ReviewSubmissionDialogFragment;
import dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract;
import dispatch.digital.zoroandroid.ui.tripdetail.TripItem;
import dispatch.digital.zoroandroid.ui.tripdetail.TripItem.PointType;
import dispatch.digital.zoroandroid.ui.tripdetail.act.BaseTripDetailActivity;

import java.util.Map;

public class HistoryTripDetailFragment extends BaseTripDetailFragment
        implements ReviewSubmissionDialogFragment.ReviewSubmittedListener {

    @BindView(R.id.ll_rating) RatingBar reviewRatingBar;
    @BindView(R.id.layoutToExpand) ViewGroup layoutToExpand;
    @BindView(R.id.llAttributes) LinearLayout llAttributes;
    @BindView(R.id.row_show_more_detail) ViewGroup rowShowMore;
    /**
     * strTitleCompleted is used when the model reports isScheduled, and strTitleCanceled when it
     * reports isNoShow.
     */
    @BindString(R.string.trip_status_cancel) String strTitleCanceled;
    @BindString(R.string.trip_status_done) String strTitleCompleted;
    @BindDimen(R.dimen.default_marker_padding)
    int defaultMarkerPadding;

    private Unbinder unbinder;
    private FragmentHistoryTripDetailBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_history_trip_detail, container, false);

        // presenter must already be set and must implement TripDetailClickListener for the cast
        // below.
        if (presenter == null) throw new RuntimeException();
        binding.setPresenter((TripDetailContract.TripDetailClickListener) presenter);
        binding.setViewModel(new TripDetailViewModel(null, null));

        View view = binding.getRoot();
        unbinder = ButterKnife.bind(this, view);

        rowShowMore.setVisibility(View.GONE);
        layoutToExpand.setVisibility(View.VISIBLE);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // binding is set to null here, so showTripInfo must not run after the view is destroyed.
        binding.unbind();
        binding = null;
        unbinder.unbind();

        presenter.detachView();
    }

    @Override
    public void showTripInfo(DBBooking trip, DBCompany company) {

        TripDetailViewModel viewModelTrip = binding.getViewModel();
        if (viewModelTrip == null) {
            viewModelTrip = new TripDetailViewModel(trip, company);
            binding.setViewModel(viewModelTrip);

        } else {
            viewModelTrip.update(trip, company);
        }

        // Attributes are listed for any non-null trip, whereas the future screen lists them only
        // for pending-cancel trips.
        if (trip != null)
            showAttributes(llAttributes, trip);

        // The listener is reset on every call, so it follows the rating bar's current indicator
        // state.
        setupRatingBar();

        // The cast requires the host to be a BaseTripDetailActivity. When both checks below hold,
        // the canceled title wins because it is set last.
        BaseTripDetailActivity activity = (BaseTripDetailActivity) getActivity();
        if (viewModelTrip.isScheduled()) {
            activity.setTitleAndLoading(strTitleCompleted, false);
        }

        if (viewModelTrip.isNoShow()) {
            activity.setTitleAndLoading(strTitleCanceled, false);
        }
    }

    private void setupRatingBar() {
        // An indicator-only bar takes no input, so no listener is kept; otherwise a new listener
        // replaces any earlier one.
        if (reviewRatingBar.isIndicator()) {
            reviewRatingBar.setOnRatingBarChangeListener(null);

        } else {
            reviewRatingBar.setOnRatingBarChangeListener(
                new RatingBar.OnRatingBarChangeListener() {
                    @Override
                    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                        // Programmatic changes and a zero rating are ignored, so only a real user
                        // rating opens the review dialog.
                        if (!fromUser || rating == 0) {
                            return;
                        }

                        // If the presenter holds no trip record, the user's rating is dropped
                        // without a dialog.
                        DBBooking booking = presenter.getTripRecord();
                        if (booking != null) {
                            // This fragment is passed as the listener so that the dialog can call
                            // onSubmitted.
                            ReviewSubmissionDialogFragment.newInstance(booking, rating, HistoryTripDetailFragment.this)
                                    .show(getFragmentManager(), "review");
                        }
                    }
            });
        }
    }

    // region MapView

    @Override
    public void showProgress(int percent, int etaMinutes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showItems(Map<PointType, TripItem> tripItems) {
        // A null map or no items hides the map and returns before clear(), leaving earlier markers
        // in place.
        if (map == null || tripItems.isEmpty()) {
            hideMap();
            return;
        }
        map.clear();
        com.google.android.maps.internal.CameraUpdateWrapper cu;
        GeoBounds.Builder mapBounds = new GeoBounds.Builder();
        int markerCount = 0;
        for (Map.Entry<PointType, TripItem> entry : tripItems.entrySet()) {
            // Car positions are skipped and do not count toward markerCount.
            if (entry.getKey() == PointType.Car) {
                continue;
            }

            TripItem p = entry.getValue();

            // add bounds
            com.google.android.maps.internal.model.MapIcon markerIcon = com.google.android.maps.internal.model.MapIconFactory.fromResource(p.iconRes);

            mapBounds.include(map.addMarker(new MapMarkerOptions()
                    .position(p.location).draggable(false).icon(markerIcon)).getPosition());
            markerCount++;
        }

        if (markerCount == 0) {
            hideMap();
            return;
        }

        showMap();
        // My-location is enabled only if fine or coarse location permission is already granted; no
        // permission is requested here.
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || android.support.v4.app.ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(true);
        }
        map.setPadding(0, defaultMarkerPadding, 0, 0);
        // Example: two or more markers fit the camera to their bounds with padding, while a single
        // marker is centred at zoom 15.
        if (markerCount > 1) {
            cu = com.google.android.maps.internal.CameraUpdateFactory.newLatLngBounds(mapBounds.build(), defaultMarkerPadding);
            map.moveCamera(cu);
        } else {
            cu = com.google.android.maps.internal.CameraUpdateFactory.newLatLngZoom(mapBounds.build().getCenter(), 15.0f);
            map.moveCamera(cu);
        }
    }

    @Override
    public void setMapVisible(boolean visible) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDetailVisible(boolean visible) {
        super.setDetailVisible(visible);
    }

    @Override
    public void showStatus(int resId) {
        // The status resource id is shown in a ModifyTipDialogFragment tagged modify_tip.
        dispatch.digital.zoroandroid.ui.dialog.ModifyTipDialogFragment.newInstance(resId).show(getFragmentManager(), "modify_tip");
    }

    @Override
    public void showRoute(GeoPoint currPos, GeoPoint severPos) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showTitle(String title) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void dismiss() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        throw new UnsupportedOperationException();
    }

    // endregion

    @Override
    public void onSubmitted() {
        // A null presenter skips both the reload and the store-rating prompt.
        if (presenter != null) {
            // The trip record is read after loadTrip, so the rating check below uses the record as
            // it is after that call.
            presenter.loadTrip(getState());

            // The flag defaults to true, so the prompt can appear until a Yes or No answer stores
            // false.
            final SharedPreferences prefs = ZoroApplication.getInstance(getActivity()).getAppComponent().getSharedPreferences();
            boolean shouldElicit = prefs.getBoolean("SHOULD_ELICIT_STORE_RATING", true);
            DBBooking trip = presenter.getTripRecord();

            // Example: with the flag still true, a trip rated 4.0 or 5.0 shows the dialog, while
            // one rated 3.5 does not.
            if (trip != null && shouldElicit && trip.getRating() >= 4.0f) {
                new AlertDialog.Builder(getContext()).setMessage(R.string.please_rate_zoro)
                                .setPositiveButton(R.string.please_rate_zoro_yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Yes stores false before opening the store listing, so
                                        // the prompt is not shown again.
                                        prefs.edit().putBoolean("SHOULD_ELICIT_STORE_RATING", false).apply();
                                        dialog.dismiss();
                                        AppUtils.openStoreListing(getContext());
                            }
                        })
                        .setNeutralButton(R.string.please_rate_zoro_later, new DialogInterface.OnClickListener() {
                            // Later leaves the flag untouched, so a later rating of 4 or more asks
                            // again.
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.please_rate_zoro_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // No stores false just as Yes does, but opens nothing.
                                prefs.edit().putBoolean("SHOULD_ELICIT_STORE_RATING", false).apply();
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    }
}

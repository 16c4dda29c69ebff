/*
 * Fragment for an upcoming trip. Its layout is data-bound to the presenter, acting as click
 * listener, and to a TripDetailViewModel that starts empty and is filled by showTripInfo;
 * ButterKnife then binds the remaining views. Depending on the model's state, showTripInfo
 * unsubscribes, sends the user to the active detail, or lists the trip's attributes. showItems
 * draws non-car markers and frames them with the camera, while several other MapView methods throw
 * UnsupportedOperationException.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.maps.internal.model.GeoPoint;
import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.MapMarkerOptions;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.databinding.FutureTripDetailBinding;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract;
import dispatch.digital.zoroandroid.ui.tripdetail.TripItem;
import dispatch.digital.zoroandroid.ui.tripdetail.TripItem.PointType;

import java.util.Map;

public class FutureTripDetailFragment extends BaseTripDetailFragment {

    @BindView(R.id.layoutToExpand) ViewGroup layoutToExpand;
    @BindView(R.id.llAttributes) LinearLayout llAttributes;
    @BindView(R.id.row_show_more_detail) ViewGroup rowShowMore;
    /**
     * Pixel value used both as the top map padding and as the bounds padding when framing markers.
     */
    @BindDimen(R.dimen.default_marker_padding)
    int defaultMarkerPadding;

    private Unbinder unbinder;
    private FutureTripDetailBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_future_trip_detail, container, false);

        // presenter must already have been set through setPresenter; the cast below also requires
        // it to implement TripDetailClickListener, or a ClassCastException follows.
        if (presenter == null) throw new RuntimeException();
        binding.setPresenter((TripDetailContract.TripDetailClickListener) presenter);
        // An empty model with null trip and company gives the layout expressions a model before
        // any trip arrives; showTripInfo then updates it in place.
        binding.setViewModel(new TripDetailViewModel(null, null));

        View view = binding.getRoot();
        unbinder = ButterKnife.bind(this, view);

        // The show-more row is hidden and the expandable section shown, so details are always
        // expanded on this screen.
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
        // onCreateView already set a model, so update() is the usual path; the null branch creates
        // a model only if none is set.
        TripDetailViewModel viewModelTrip = binding.getViewModel();
        if (viewModelTrip == null) {
            viewModelTrip = new TripDetailViewModel(trip, company);
            binding.setViewModel(viewModelTrip);
        }
        else {
            viewModelTrip.update(trip, company);
        }

        if (trip != null) {
            // Finished trips unsubscribe everything. Trips that are neither finished nor pending
            // cancellation open the active detail with no id. Only pending-cancel trips show
            // attributes.
            if (viewModelTrip.isFinished()) {
                presenter.unsubscribeAll();

            } else if (!viewModelTrip.isPendingCancel()) {
                presenter.openActiveDetail(new int[0]);

            } else {
                showAttributes(llAttributes, trip);
            }
        }
    }

    // region MapView

    @Override
    public void showProgress(int percent, int etaMinutes) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void showItems(Map<PointType, TripItem> tripItems) {
        // A null map or an empty item map hides the map and returns before clear(), so earlier
        // markers stay on the map.
        if (map == null || tripItems.isEmpty()) {
            hideMap();
            return;
        }
        map.clear();
        com.google.android.maps.internal.CameraUpdateWrapper cu;
        GeoBounds.Builder mapBounds = new GeoBounds.Builder();
        int markerCount = 0;
        for (Map.Entry<PointType, TripItem> entry : tripItems.entrySet()) {
            // Car positions are never drawn here and do not count toward markerCount.
            if (entry.getKey() == PointType.Car) {
                continue;
            }

            TripItem p = entry.getValue();

            // add bounds
            com.google.android.maps.internal.model.MapIcon markerIcon = com.google.android.maps.internal.model.MapIconFactory.fromResource(p.iconRes);

            // Each added marker's position goes into the bounds builder, so the camera can frame
            // every drawn point.
            mapBounds.include(map.addMarker(new MapMarkerOptions()
                    .position(p.location).draggable(false).icon(markerIcon)).getPosition());
            markerCount++;
        }

        // If every entry was a car, nothing was drawn and the map is hidden.
        if (markerCount == 0) {
            hideMap();
            return;
        }

        showMap();
        map.setPadding(0, defaultMarkerPadding, 0, 0);
        // Example: two non-car entries fit the camera to their bounds with defaultMarkerPadding. A
        // single entry gives bounds that collapse to one point, so the camera instead centres on
        // it at zoom 15.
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

}

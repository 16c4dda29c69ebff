/*
 * Shows one saved place on a map. onCreate binds the views, reads the place from the intent extra
 * "MY_PLACE", fills the address line and hides the location and bookmark buttons. It then creates
 * a map fragment, asks it for the map with this activity as callback and adds it to map_container.
 * onMapReady centres the camera on the place and drops a fixed, non-draggable pin there.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.maps.internal.GoogleMap;
import com.google.android.maps.internal.GoogleMapOptions;
import com.google.android.maps.internal.MapFragment;
import com.google.android.maps.internal.OnMapReadyCallback;
import com.google.android.maps.internal.model.MapIcon;
import com.google.android.maps.internal.model.GeoPoint;
import com.google.android.maps.internal.model.MapMarker;
import com.google.android.maps.internal.model.MapMarkerOptions;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.AddressFormatter;

public class ViewOnMapActivity extends BaseActivity implements OnMapReadyCallback {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_drawer)
    ImageView backBtn;
    @BindView(R.id.btn_my_location)
    View btnMyLocation;
    @BindView(R.id.btn_bookmark)
    View btnBookMark;
    /**
     * Set once in onCreate and read again in onMapReady, which relies on it still holding the
     * checked place.
     */
    DBAddress myPlace;

    /**
     * Bound to btn_drawer by ViewOnMapBinder; the back action simply closes the activity.
     */
    @OnClick(R.id.btn_drawer)
    void onBackClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_on_map);
        ButterKnife.bind(this);
        // Without a place carrying both coordinates the screen closes before the fragment is
        // added, so onMapReady never runs with a null place, latitude or longitude.
        myPlace = (DBAddress) getIntent().getSerializableExtra("MY_PLACE");
        if (myPlace == null || myPlace.getLatitude() == null || myPlace.getLongitude() == null) {
            Toast.makeText(this, "Invalid lat lng", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The image on iv_drawer is swapped for a back arrow to match the finish-on-click
        // behaviour.
        backBtn.setImageResource(R.drawable.ic_arrow_back_24dp);
        tvAddress.setText(AddressFormatter.format(myPlace));
        btnMyLocation.setVisibility(View.GONE);
        btnBookMark.setVisibility(View.GONE);
        GoogleMapOptions options = new GoogleMapOptions();
        MapFragment mapFragment = MapFragment.newInstance(options);
        // The map is requested before the fragment is committed; onMapReady runs later, through
        // the callback.
        mapFragment.getMapAsync(this);
        FragmentTransaction tx = getFragmentManager().beginTransaction();
        tx.add(R.id.map_container, mapFragment);
        tx.commit();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        final MapIcon myLocationIcon = com.google.android.maps.internal.model.MapIconFactory.fromResource(R.drawable.pin_mapx2);
        GeoPoint toLoc = new GeoPoint(myPlace.getLatitude(),
                myPlace.getLongitude());
        // Centres on the place at zoom level 15.
        googleMap.moveCamera(com.google.android.maps.internal.CameraUpdateFactory.newLatLngZoom(toLoc, 15));

        MapMarkerOptions markerOptions = new MapMarkerOptions()
                .position(toLoc)
                .icon(myLocationIcon)
                .draggable(false);
        googleMap.addMarker(markerOptions);
        // Returning true reports every marker click as handled by this listener.
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(MapMarker marker) {
                return true;
            }
        });
        // Hides the map's own my-location button and indoor level picker, in line with
        // btnMyLocation being hidden in onCreate.
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setIndoorLevelPickerEnabled(false);
    }
}

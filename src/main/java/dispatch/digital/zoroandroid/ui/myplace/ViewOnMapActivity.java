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

import com.google.android.maps.internal.c_2;
import com.google.android.maps.internal.d_2;
import com.google.android.maps.internal.f_2;
import com.google.android.maps.internal.h_2;
import com.google.android.a.a.co.a_2;
import com.google.android.a.a.co.j_2;
import com.google.android.a.a.co.p;
import com.google.android.a.a.co.q;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.AddressFormatter;

/**
 * Shows one saved place, passed in the intent under "MY_PLACE", with its formatted address above
 * it.
 */
public class ViewOnMapActivity extends BaseActivity implements h_2 {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_drawer)
    ImageView backBtn;
    @BindView(R.id.btn_my_location)
    View btnMyLocation;
    @BindView(R.id.btn_bookmark)
    View btnBookMark;
    DBAddress myPlace;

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
        // added, so a(c_2) never runs with a null place, latitude or longitude.
        myPlace = (DBAddress) getIntent().getSerializableExtra("MY_PLACE");
        if (myPlace == null || myPlace.getLatitude() == null || myPlace.getLongitude() == null) {
            Toast.makeText(this, "Invalid lat lng", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The drawer icon becomes a back arrow because btn_drawer on this screen only calls
        // finish().
        backBtn.setImageResource(R.drawable.ic_arrow_back_24dp);
        tvAddress.setText(AddressFormatter.format(myPlace));
        // Both buttons are hidden here, leaving the back control as the only action.
        btnMyLocation.setVisibility(View.GONE);
        btnBookMark.setVisibility(View.GONE);
        d_2 options = new d_2();
        f_2 mapFragment = f_2.a(options);
        mapFragment.a(this);
        FragmentTransaction tx = getFragmentManager().beginTransaction();
        tx.add(R.id.map_container, mapFragment);
        tx.commit();
    }

    /**
     * Reads myPlace, whose coordinates onCreate has already checked for null.
     */
    @Override
    public void a(c_2 googleMap) {
        final a_2 myLocationIcon = com.google.android.a.a.co.b_2.a(R.drawable.pin_mapx2);
        j_2 toLoc = new j_2(myPlace.getLatitude(),
                myPlace.getLongitude());
        googleMap.a(com.google.android.a.a.b_2.a(toLoc, 15));

        q markerOptions = new q()
                .a(toLoc)
                .a(myLocationIcon)
                .a(false);
        googleMap.a(markerOptions);
        googleMap.a(new c_2.c_3() {
            @Override
            public boolean a(p marker) {
                return true;
            }
        });
        googleMap.e().c(false);
        googleMap.e().d(false);
    }
}

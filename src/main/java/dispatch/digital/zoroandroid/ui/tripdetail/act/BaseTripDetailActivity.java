/*
 * Shared base for the three trip-detail screens. onCreate reads the trip id from the intent,
 * inflates the layout and binds views. It then gets the presenter from a Dagger component and sets
 * up the toolbar and the fragment, which receives that presenter. Subclasses supply the TripType
 * that selects the fragment and implement onJobAction. presenter is only set once super.onCreate
 * returns, so subclasses must call it before using presenter.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.act;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wang.avi.AVLoadingIndicatorView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.gcm.GcmMessageIntent;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.mvp.JobActionListener;
import dispatch.digital.zoroandroid.ui.tripdetail.TripDetailContract;
import dispatch.digital.zoroandroid.ui.tripdetail.DaggerTripDetailComponent;
import dispatch.digital.zoroandroid.ui.tripdetail.TripType;
import dispatch.digital.zoroandroid.ui.tripdetail.view.BaseTripDetailFragment;

public abstract class BaseTripDetailActivity extends BaseActivity implements JobActionListener {

    /**
     * -1 when the intent carries no TRIP_ID extra; only the ACTIVE screen is allowed to run
     * without one.
     */
    protected int tripId;

    protected TripDetailContract.TripDetailView fragmentView;
    protected TripDetailContract.TripDetailPresenter presenter;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.avloadingIndicatorView) AVLoadingIndicatorView mLoadingView;
    @BindView(R.id.fake_shadow) View fakeShadow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tripId = getIntent().getIntExtra("TRIP_ID", -1);
        // finish() only schedules closing, so the rest of onCreate still runs with tripId set to
        // -1.
        if (getTripType() != TripType.ACTIVE && tripId == -1) {
            finish();
        }

        setContentView(R.layout.activity_trips_list);
        // Binding must follow setContentView so the toolbar, loading indicator and shadow views
        // exist in the hierarchy.
        ButterKnife.bind(this);

        // Built before setupFragment, which hands this same presenter to the fragment.
        presenter = DaggerTripDetailComponent.builder()
                .appComponent(getComponent())
                .build()
                .presenter();

        setupToolbar();
        setupFragment();
    }

    public int getTripId() {
        return tripId;
    }

    /**
     * Throws when getSupportActionBar() is still null after the toolbar is set.
     */
    protected void setupToolbar() {
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            throw new RuntimeException("Can not find toolbar");
        }

        boolean isPre5 = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
        fakeShadow.setVisibility(isPre5 ? View.VISIBLE : View.GONE);
    }

    protected void setupFragment() {
        // After a configuration change the fragment manager may already hold a fragment in
        // content_frame; it is reused instead of adding a second one.
        if (fragmentView == null) {
            BaseTripDetailFragment fragment = (BaseTripDetailFragment)
                    getSupportFragmentManager().findFragmentById(R.id.content_frame);

            if (fragment == null) {
                timber.log.Timber.i("Init and attach fragment");

                fragment = BaseTripDetailFragment.createForTripType(getTripType());
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(R.id.content_frame, fragment);
                ft.commit();
            }

            // setPresenter runs even on a reused fragment, because each activity instance builds a
            // new presenter in onCreate.
            fragmentView = fragment;
            fragmentView.setPresenter(presenter);
        }
    }

    /**
     * When getSupportActionBar() is null the title is skipped, but the loading indicator is still updated.
     */
    public void setTitleAndLoading(String title, boolean isLoading) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }

        mLoadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * The boxed Boolean is unboxed when passed to setTitleAndLoading, so a null isLoading throws
     * NullPointerException.
     */
    public void setToolbarTitle(String title, Boolean isLoading) { setTitleAndLoading(title, isLoading); }

    protected void handleGcmMessage(GcmMessageIntent message) { handleGcmIntent(message); }

    /**
     * A job-complete dialog closed on this screen: handled as a push for that booking.
     */
    public void onJobComplete(DBBooking booking) { onJobAction(booking); }

    /**
     * Decides whether a missing TRIP_ID closes the screen and which fragment createForTripType
     * builds.
     */
    public abstract TripType getTripType();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up returns to the parent activity within the same task.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

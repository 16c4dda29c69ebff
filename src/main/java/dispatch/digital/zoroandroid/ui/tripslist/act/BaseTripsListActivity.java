/*
 * Shared base for the trips-list screens. onCreate inflates the layout, binds views and gets a
 * presenter from a new trips-list component built on the app component. Subclasses then call
 * setupToolbar and attachFragment, which finds or adds the list fragment and hands it the
 * presenter. The subclass's getTripsType chooses future or history trips, and job actions reported
 * to this activity reload the list.
 */
package dispatch.digital.zoroandroid.ui.tripslist.act;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.mvp.JobActionListener;
import dispatch.digital.zoroandroid.ui.tripslist.DaggerTripsListComponent;
import dispatch.digital.zoroandroid.ui.tripslist.TripsListComponent;
import dispatch.digital.zoroandroid.ui.tripslist.TripsListContract;
import dispatch.digital.zoroandroid.ui.tripslist.TripsListType;
import dispatch.digital.zoroandroid.ui.tripslist.view.TripsListFragment;

public abstract class BaseTripsListActivity extends BaseActivity implements JobActionListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.fake_shadow)
    View fakeShadow;

    protected TripsListContract.TripsListBasePresenter presenter;
    protected TripsListContract.TripsListView view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trips_list);
        ButterKnife.bind(this);

        // A new component is built on every onCreate, so a recreated activity gets a new presenter
        // rather than the previous one.
        TripsListComponent component = DaggerTripsListComponent
                .builder()
                .appComponent(getComponent())
                .build();

        presenter = component.getPresenter();
    }

    protected void setupToolbar() {
        setSupportActionBar(mToolbar);
        // Throws if getSupportActionBar() returns null after the toolbar is set.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            throw new RuntimeException("Can not find toolbar");
        }

        // Lollipop and later hide the placeholder shadow view; earlier versions show it.
        boolean hideShadow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        fakeShadow.setVisibility(hideShadow?View.GONE:View.VISIBLE);
    }

    protected void attachFragment() {
        if(view == null) {

            // After recreation the fragment manager may already hold the fragment, so it is reused
            // instead of adding a second one to content_frame.
            TripsListFragment fragment = (TripsListFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragment == null) {
                timber.log.Timber.i("Init and attach fragment");
                fragment = TripsListFragment.newInstance(getTripsType());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, fragment);
                transaction.commit();
            }

            // The presenter is handed to the fragment whether it was found or newly added; the
            // null check on view makes repeat calls do nothing.
            view = fragment;
            view.setPresenter(presenter);
        }
    }

    @Override
    public void onJobAction(DBBooking trip) {
        presenter.loadTrips(getTripsType());
    }

    public abstract TripsListType getTripsType();
}

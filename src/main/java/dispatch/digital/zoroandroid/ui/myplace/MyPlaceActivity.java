/*
 * Lists saved places, driven by MyPlacePresenter through the MyPlaceView callbacks. onCreate
 * injects the adapter and presenter and attaches the view. The activity then forwards start, stop
 * and destroy to the presenter as markStarted, markStopped and detachView. showPlaces hands data
 * to the adapter and hides the empty text. An adapter observer shows the empty text again when a
 * full data change leaves no rows.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.ui.misc.DividerItemDecoration;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.DialogUtils;

import java.util.List;

public class MyPlaceActivity extends BaseActivity implements MyPlaceView {

    @BindView(R.id.rv_my_place)
    RecyclerView rvMyPlace;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_my_place_empty)
    TextView tvEmpty;

    MyPlaceAdapter adapter;

    MyPlacePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // adapter and presenter are set only by this injection, so it must run before either is
        // used below.
        getComponent().inject(this);

        setContentView(R.layout.activity_my_place);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        presenter.attachView(this);
        rvMyPlace.setHasFixedSize(false);
        rvMyPlace.setLayoutManager(new LinearLayoutManager(this));
        // Vertical orientation, no inset and includeLast true give a divider under every row,
        // including the last.
        rvMyPlace.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 0f, false, true));
        rvMyPlace.setAdapter(adapter);
        // Removing the last row leaves the list empty: the empty text shows then.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (adapter.getItemCount() == 0) {
                    showEmptyState();
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.markStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.markStopped();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showPlaces(List<DBAddress> places) {
        adapter.setPlaces(places);
        // The empty text is hidden whatever the list size. An empty list shows it again only if
        // the adapter then reports onChanged.
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        if (loading) {
            DialogUtils.showProgress(this);
        } else {
            DialogUtils.hideProgress();
        }

    }

    @Override
    public void showEmptyState() {
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        DialogUtils.showMessage(getString(R.string.fail_to_load_my_place), this);
    }
}

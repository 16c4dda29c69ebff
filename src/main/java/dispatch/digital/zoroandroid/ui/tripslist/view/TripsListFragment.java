/*
 * Shared base for the trips list screens. onCreateView inflates the layout, binds the views and
 * calls setupViews, which needs the adapter a subclass created in onCreate. A presenter attached
 * through setPresenter pushes trips, the empty state, loading and errors back through the view
 * methods, and lifecycle start and stop are forwarded to it. Taps on the more button open
 * MyBottomSheetDialog, and its actions return to onAction as cancel, rebook or delete steps.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;
import dispatch.digital.zoroandroid.ui.misc.DividerItemDecoration;
import dispatch.digital.zoroandroid.ui.tripslist.TripsListContract;
import dispatch.digital.zoroandroid.ui.tripslist.act.BaseTripsListActivity;
import dispatch.digital.zoroandroid.ui.tripslist.TripsListType;

import logging.core.ErrorLog;

import java.util.List;

/**
 * Base screen for a trips list. Subclasses must create the adapter in onCreate and supply
 * openTripDetail, onCancelled and showCancelError.
 */
public abstract class TripsListFragment extends Fragment implements
        TripsListContract.TripsListView, ItemAdapter.OnJobClickListener, MyBottomSheetDialog.ActionListener {

    @BindView(R.id.rv_trips)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Created by a subclass in onCreate; setupViews throws if it is still null.
     */
    ItemAdapter adapter;

    /**
     * Set only through setPresenter. onStart and onStop allow null, but onDestroyView calls it
     * unconditionally, so it must be set before the view is destroyed.
     */
    TripsListContract.TripsListBasePresenter presenter;

    /**
     * Holds the sheet that is currently open; it is reset to null when that sheet is dismissed.
     */
    BottomSheetDialog bottomSheet;
    private Unbinder unbinder;

    public static TripsListFragment newInstance(TripsListType type) {
        // Any type other than FUTURE, null included, yields the history screen.
        return type == TripsListType.FUTURE ? new FutureTripsListFragment() :
                new HistoryTripsListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_trips_list, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, root);
        setupViews();
        return root;
    }

    protected void setupViews() {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL, 0.0F, false, true));
        // Precondition: the subclass builds the adapter in onCreate, which runs before
        // onCreateView.
        if (adapter == null) throw new RuntimeException();
        mRecyclerView.setAdapter(adapter);
    }

    // --------------- life cycle ------------

    @Override
    public void onStart() {
        super.onStart();
        ErrorLog.info("start");
        if (presenter != null) {
            presenter.markStarted();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        ErrorLog.info("onStop");
        if (presenter != null) {
            presenter.markStopped();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields; the presenter is then detached from this view.
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public void setPresenter(TripsListContract.TripsListBasePresenter presenter) {
        this.presenter = presenter;
        // The presenter is given this view as soon as it is set.
        presenter.attachView(this);
    }

    @Override
    public void showTrips(List<DBBooking> jobs) {
        // The list is shown even for a null or empty argument; for null, setJobs keeps the
        // previous rows.
        tvEmpty.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        adapter.setJobs(jobs);
    }

    @Override
    public void showError(String error) {
        // The error text is only logged, with a fallback when it is empty. After any open dialogs
        // are dismissed, the user always sees the no-internet message.
        ErrorLog.error(StringUtils.isEmpty(error) ? "Recall fail" : error);
        DialogUtils.dismissDialogs();
        DialogUtils.showMessage(getString(R.string.err_no_internet), getActivity());
    }

    @Override
    public void showEmptyState() {
        tvEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        // The swipe spinner is always stopped and any progress dialog hidden first, so passing
        // true shows a single fresh progress dialog rather than stacking them.
        mSwipeRefreshLayout.setRefreshing(false);
        DialogUtils.hideProgress();
        if (loading) DialogUtils.showProgress(getActivity());
    }

    @Override
    public void onJobClick(final DBBooking job, boolean openDetail) {
        if (openDetail) {
            // openDetail true means a row tap, which passes the booking's getStatus() value to
            // openTripDetail.
            openTripDetail(job.getStatus());
        } else {
            // A tap while a sheet is still held reuses that sheet, keeping its booking.
            if (bottomSheet == null) {
                bottomSheet = new MyBottomSheetDialog(getActivity(), job, this);
            }
            bottomSheet.show();
            // The dismiss listener resets the field, so the next tap on the more button builds a
            // sheet for the booking that was tapped.
            bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    bottomSheet = null;
                }
            });
        }
    }

    @Override
    public TripsListType getTripsType() {
        FragmentActivity activity = getActivity();
        // Throws IllegalStateException when the fragment is detached or hosted by another activity
        // type.
        if (activity != null && activity instanceof BaseTripsListActivity) {
            return ((BaseTripsListActivity) activity).getTripsType();
        }
        throw new IllegalStateException();
    }

    @Override
    public void onAction(final int tripId, MyBottomSheetDialog.Action action) {
        DBBooking item = findJobById(tripId);
        // An id not found in the adapter's current list ends the action silently.
        if (item == null) return;
        switch (action) {
            case CALL_COMPANY:
                throw new UnsupportedOperationException();
            case CANCEL_TRIP:
                // The row index of the chosen reason becomes the which value passed to cancelJob;
                // for example, choosing the third reason sends 2.
                String[] reasons = getResources().getStringArray(R.array.cancel_reasons);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                        getActivity(), R.layout.single_select_dialog_item, reasons);

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.cancel_reason_title)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.cancelJob(tripId, which);
                    }
                }).show();
                break;
            case BOOK_AGAIN:
                Intent reBook = new Intent(getActivity(), BookSummaryActivity.class);
                reBook.putExtra("TRIP_ID", tripId);
                // The rebooking screen gets the id under "TRIP_ID", and the hosting activity is
                // finished right after starting it.
                getActivity().startActivity(reBook);
                getActivity().finish();
                break;
            case REMOVE_HISTORY:
                presenter.deleteTrip(tripId);
                break;
        }
    }

    /**
     * Scans the adapter's current list and compares each booking's getStatus() with id. It returns
     * the first match, or null when nothing matches or the list is empty.
     */
    protected DBBooking findJobById(int id) {
        List<DBBooking> dataSet = adapter.getJobs();

        for (DBBooking trip : dataSet) {
            if (trip.getStatus() == id) {
                return trip;
            }
        }
        return null;
    }
}

/*
 * Shows finished bookings with the adapter in FINISHED mode. Pull-to-refresh reloads trips through
 * the presenter, and a row tap opens HistoryTripDetailActivity with the id under "TRIP_ID". Cancel
 * callbacks have no place on this screen and throw.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.act.HistoryTripDetailActivity;

import java.util.ArrayList;

public class HistoryTripsListFragment extends TripsListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView runs afterwards and calls setupViews, which rejects a
        // null adapter.
        adapter = new ItemAdapter(new ArrayList<DBBooking>(), this, ItemAdapter.ListMode.FINISHED, getContext());
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        tvEmpty.setText(getString(R.string.list_empty_history));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Unlike the future list, a refresh here reloads trips rather than resending jobs.
                presenter.loadTrips(getTripsType());
            }
        });
    }

    @Override
    public void onCancelled() {
        // Throws on every call, so the presenter must never report a cancel result to a history
        // view.
        throw new UnsupportedOperationException("No cancel in history page");
    }

    @Override
    public void showCancelError(String message) {
        throw new UnsupportedOperationException("No cancel in history page");
    }

    @Override
    public void openTripDetail(int jobId) {
        Intent intent = new Intent(getActivity(), HistoryTripDetailActivity.class);
        intent.putExtra("TRIP_ID", jobId);
        startActivity(intent);
    }
}

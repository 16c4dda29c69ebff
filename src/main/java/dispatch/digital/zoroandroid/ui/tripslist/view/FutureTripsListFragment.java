/*
 * Shows upcoming bookings. The adapter runs in FUTURE mode, and pull-to-refresh asks the presenter
 * to resend jobs for the current list type. Cancel outcomes from the presenter are reported to
 * CancelBookingSubscriber and shown as dialogs, and a row tap opens FutureTripDetailActivity.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.booking.CancelBookingSubscriber;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.act.FutureTripDetailActivity;
import dispatch.digital.zoroandroid.util.DialogUtils;

import java.util.ArrayList;

public final class FutureTripsListFragment extends TripsListFragment {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter must exist before onCreateView, because the base setupViews throws when it
        // is null; onCreate runs before onCreateView in the fragment lifecycle.
        adapter = new ItemAdapter(new ArrayList<DBBooking>(), this, ItemAdapter.ListMode.FUTURE, getContext());
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        tvEmpty.setText(getString(R.string.list_empty_future));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // getTripsType reads the type from the hosting activity, so this refresh only
                // works while the fragment is attached to a BaseTripsListActivity.
                presenter.resendJobs(getTripsType());
            }
        });
    }

    @Override
    public void onCancelled() {
        CancelBookingSubscriber.notifyCancelSuccess(getActivity());
        DialogUtils.showMessage(getString(R.string.message_cancel_successful), getActivity());
    }

    @Override
    public void showCancelError(String message) {
        CancelBookingSubscriber.notifyCancelFailure(getActivity());
        // The message argument is not shown; the dialog always uses the fixed title and message
        // resources.
        DialogUtils.showMessage(R.string.title_cancel_failed, R.string.message_cancel_failed_rejected_by_pf, getActivity());
    }

    @Override
    public void openTripDetail(int jobId) {
        Intent intent = new Intent(getActivity(), FutureTripDetailActivity.class);
        // The job id travels under the "TRIP_ID" extra key, the same key the base class uses when
        // rebooking.
        intent.putExtra("TRIP_ID", jobId);
        startActivity(intent);
    }
}

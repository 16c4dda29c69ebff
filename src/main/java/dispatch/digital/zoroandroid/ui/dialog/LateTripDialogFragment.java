/*
 * Lets the rider wait or cancel a trip that is running late, with the title and message taken from
 * the arguments. Wait only dismisses. Cancel calls cancelTrip behind a progress dialog and keeps
 * the request in subscription. A true result shows a toast, and completion then closes the dialog
 * and tells a JobActionListener host. A false result or an error shows a failure alert and leaves
 * the dialog open.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.booking.CancelBookingSubscriber;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.mvp.JobActionListener;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.Schedulers;

import rx.Subscriber;
import rx.Subscription;

public class LateTripDialogFragment extends DialogFragment {

    /**
     * Set in onCreateDialog from the arguments; onClickCancel and its callbacks use it without a
     * null check.
     */
    private DBBooking booking;

    /**
     * The pending cancel request. It is unsubscribed before each new request and in onDestroy().
     */
    private Subscription subscription;

    @BindView(R.id.tv_title)
    TextView tvTitle, tvMessage;

    /**
     * Title and message are stored with putSerializable but read with getString, which returns
     * them because both are Strings.
     */
    public static LateTripDialogFragment newInstance(DBBooking booking, String title, String subTitle) {
        Bundle args = new Bundle();
        args.putSerializable("DBBOOKING", booking);
        args.putSerializable("TITLE", title);
        args.putSerializable("MESSAGE", subTitle);

        LateTripDialogFragment fragment = new LateTripDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick
    void onClickWait() {
        dismiss();
    }

    @OnClick
    void onClickCancel() {
        // A second tap drops the earlier request's subscription before starting a new one, so only
        // one set of callbacks stays live.
        Schedulers.unsubscribe(subscription);

        BaseActivity activity = (BaseActivity) getActivity();
        TripRepository tripService = activity.getRepositoryManager().getTripRepository();

        DialogUtils.showProgress(activity);

        // The trip id sent is the booking's getStatus(), and the reason code is fixed at 1.
        final int cancelReason = 1;
        final int tripId = booking.getStatus();

        Subscriber<Boolean> cancelTripObserver = new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                // Runs after a true onNext. A false result never gets here, because its throw is
                // turned into onError.
                dismiss();
                if (getActivity() instanceof JobActionListener) {
                    JobActionListener jobListener = (JobActionListener) getActivity();
                    jobListener.onJobCancelled(booking);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                CancelBookingSubscriber.notifyCancelFailure(getActivity());
                DialogUtils.dismissProgress(); // dismiss progress dialog
                DialogUtils.showAlert(R.string.title_cancel_failed, R.string.message_cancel_failed_rejected_by_pf, getActivity());
            }

            @Override
            public void onNext(Boolean response) {
                if (response) {
                    CancelBookingSubscriber.notifyCancelSuccess(getActivity());
                    DialogUtils.dismissProgress(); // dismiss progress dialog
                    Toast.makeText(getActivity(), R.string.message_cancel_successful, Toast.LENGTH_SHORT).show();
                } else {
                    // RxJava's wrapping subscriber catches this and calls onError, so a false
                    // answer shows the same failure alert as a network error.
                    throw new RuntimeException("Cancel failed");
                }
            }
        };
        subscription = tripService.cancelTrip(tripId, cancelReason).subscribe(cancelTripObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the cancel subscription along with super.onDestroy().
        Schedulers.unsubscribe(subscription);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.dialog_late_trip, null);
        ButterKnife.bind(this, mView);

        Dialog dialog;
        try {
            booking = (DBBooking) getArguments().getSerializable("DBBOOKING");
            // Inside the try, so a missing arguments bundle leaves booking null and takes the
            // fallback branch below.
            tvTitle.setText(getArguments().getString("TITLE"));
            tvMessage.setText(getArguments().getString("MESSAGE"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (booking == null) {
            timber.log.Timber.d(new IllegalStateException("No job found"));
            setCancelable(false);
            dismiss();
            dialog = new Dialog(getActivity());
        } else {

            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(null)
                    .setCancelable(false)
                    .setView(mView)
                    .create();
        }

        return dialog;
    }
}

/*
 * Lets the rider change the tip percentage of a locally stored trip and send it to the server. The
 * trip id argument loads the booking, and its getLuggageCount() supplies the starting percent,
 * which the minus and plus handlers keep within 0 to 100. Confirm sends a ChangeTipRequest with
 * the device's hardware id. On success it logs analytics, writes the percent back into the
 * booking, saves it and closes; on failure it shows a toast and stays open for another try.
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

import com.facebook.FacebookSdk;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.rest.tripUpdate.ChangeTipRequest;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.Schedulers;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ModifyTipDialogFragment extends DialogFragment {

    /**
     * Working tip percent, kept between 0 and 100 by the step handlers and written to the booking
     * only after the server accepts it.
     */
    private int tipPercent;

    @BindView(R.id.tv_tip_percentage)
    TextView tvTipForThisTrip;
    private DBBooking booking;
    private TripRepository tripService;

    private CompositeSubscription tipSubscription;

    /**
     * The id is stored as a Serializable Integer; getInt in onCreateDialog still reads it, and
     * defaults to -1 when it is absent.
     */
    public static ModifyTipDialogFragment newInstance(final int tripId) {
        Bundle args = new Bundle();
        args.putSerializable("TRIP_ID", tripId);

        ModifyTipDialogFragment fragment = new ModifyTipDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.dialog_modify_tip, null);
        ButterKnife.bind(this, mView);

        Dialog dialog;
        int tripId = getArguments().getInt("TRIP_ID", -1);
        tripService = ((BaseActivity) getActivity()).getRepositoryManager().getTripRepository();
        booking = tripService.getLocalTrip(tripId);

        if (booking == null) {
            timber.log.Timber.d(new IllegalStateException("Cannot find job"));
            setCancelable(false);
            dismiss();
            dialog = new Dialog(getActivity());
        } else  {
            // With no stored percent there is nothing to edit, so a toast is shown and an empty,
            // dismissed Dialog is returned.
            if (booking.getLuggageCount() == null) {
                Toast.makeText(getActivity(), getString(R.string.fail_to_get_payment_info), Toast.LENGTH_SHORT).show();
                setCancelable(false);
                dismiss();
                return new Dialog(getActivity());
            }
            tipPercent = booking.getLuggageCount();
            // For example, 15 is shown as "15%".
            tvTipForThisTrip.setText(String.format("%d%%", tipPercent));

            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(null)
                    .setCancelable(false)
                    .setView(mView)
                    .create();
        }

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Schedulers.unsubscribe(tipSubscription);
    }

    @OnClick
    void dismissDialog() {
        dismiss();
    }

    @OnClick
    void btnConfirm() {

        DialogUtils.showProgress(getActivity());

        // The request uses getStatus() as its trip id, not the id the dialog was opened with.
        final int tripId = booking.getStatus();
        final String deviceId = AppUtils.getHardwareId(FacebookSdk.getApplicationContext());

        ChangeTipRequest request = new ChangeTipRequest(tripId, tipPercent);
        // Each confirm adds its request to the composite returned by Schedulers.renew; onDestroy
        // unsubscribes whichever composite is current.
        tipSubscription = Schedulers.renew(tipSubscription);
        tipSubscription.add(tripService.updateTip(tripId, deviceId, request)
                .subscribe(new Subscriber<ChangeTipRequest>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(),getString(R.string.fail_to_update_tip),Toast.LENGTH_LONG).show();
                        DialogUtils.dismissProgress();
                    }

                    @Override
                    public void onNext(ChangeTipRequest changeTipRequest) {
                        //post analytics
                        AnalyticsTracker.trackEvent(getString(R.string.analytic_change_tip_during_trip),
                                FacebookSdk.getApplicationContext());
                        // A second event goes to the application's Google Analytics tracker under
                        // the book category.
                        ZoroApplication.getInstance(FacebookSdk.getApplicationContext()).getAnalyticsTracker()
                                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                                        .setCategory(FacebookSdk.getApplicationContext().getString(R.string.analytics_category_book))
                                        .setAction(getString(R.string.analytic_change_tip_during_trip))
                                        .build());
                        Toast.makeText(getActivity(),getString(R.string.tip_update_success),Toast.LENGTH_LONG).show();
                        // The local copy changes only here, after success, so a failed request
                        // leaves the stored tip as it was; the waiting time is also set to -1
                        // before saving.
                        booking.setLuggageCount(tipPercent);
                        booking.setWaitingTimeMin((double) -1);

                        tripService.saveTrip(booking);
                        DialogUtils.dismissProgress();
                        dismiss();
                    }
                }));
    }

    @OnClick
    void minusDefaultTip() {
        // At 0, minus keeps the value at 0 and only redraws the text.
        if (tipPercent > 0) {
            tipPercent--;
        }
        tvTipForThisTrip.setText(String.format("%d%%",tipPercent));
    }

    @OnClick
    void plusDefaultTip() {
        // At 100, plus keeps the value at 100.
        if (tipPercent < 100) {
            tipPercent++;
        }
        tvTipForThisTrip.setText(String.format("%d%%",tipPercent));
    }
}

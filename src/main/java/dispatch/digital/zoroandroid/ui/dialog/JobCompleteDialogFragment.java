/*
 * Shows the end-of-trip dialog for a booking passed in the arguments, and picks which payment
 * lines to show from the booking's shared flag and its receipt URL value. For the "Z" value it
 * looks up the company in the background to get a currency, then fills the payment summary; that
 * lookup is held in companySubscription and released in onDestroy. Both click handlers dismiss the
 * dialog. One then opens the trip history screen and the other hands the booking back to the
 * hosting trip detail activity; both skip this when the booking status is -99.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.BaseTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.HistoryTripDetailActivity;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Job complete dialog
 */

public class JobCompleteDialogFragment extends DialogFragment {

    /**
     * Read back from the arguments in onCreateDialog. The click handlers use it without a null
     * check; when it is null, the bound layout is never put into a dialog.
     */
    private DBBooking booking;

    /** The company lookup of a paid trip; its answer must not reach a dialog that is gone. */
    private Subscription companySubscription;

    @BindView(R.id.iv_banner)
    ImageView ivBanner;

    @BindView(R.id.tv_thank_you)
    TextView tvThankYou, tvSeeYou;

    @BindView(R.id.tv_trip_finish_payment_fail)
    TextView tvPaymentFail;

    @BindView(R.id.tv_trip_finish_payment_summary)
    TextView tvPaymentSummary;

    @BindView(R.id.tv_trip_finish_email_receipt)
    TextView tvEmailReceipt;

    @BindView(R.id.tv_trip_finish_pay_in_car)
    TextView tvPayInCar;

    /**
     * Text color for the pay-in-car line on the "F" receipt branch.
     */
    @BindColor(R.color.colorZoroError)
    int colorError;

    /**
     * The booking goes into the arguments bundle rather than a field, so it is still there when
     * the system recreates the fragment; onCreateDialog reads it back under the same "DBBOOKING"
     * key.
     */
    public static JobCompleteDialogFragment newInstance(DBBooking booking) {
        Bundle args = new Bundle();
        args.putSerializable("DBBOOKING", booking);

        JobCompleteDialogFragment fragment = new JobCompleteDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Unless the status is -99, starts HistoryTripDetailActivity with getStatus() as its "TRIP_ID"
     * extra. A host that is itself a BaseTripDetailActivity is finished, so the history screen
     * replaces it instead of stacking on top. The cast requires the host to be a BaseActivity.
     */
    @OnClick
    void viewTripDetail(View view) {
        dismiss();
        if (booking.getStatus() != -99) {
            BaseActivity activity = (BaseActivity) getActivity();

            Intent tripDetail = new Intent(activity, HistoryTripDetailActivity.class);
            tripDetail.putExtra("TRIP_ID", booking.getStatus());
            activity.startActivity(tripDetail);

            if (activity instanceof BaseTripDetailActivity) {
                activity.finish();
            }
        }

    }

    /**
     * For any status other than -99 the host reacts. An ActiveTripDetailActivity is finished, any
     * other BaseTripDetailActivity gets onJobComplete(booking), and other hosts get nothing.
     */
    @OnClick
    void dismissJobComplete(View view) {
        dismiss();
        if (booking.getStatus() != -99) {
            if (getActivity() instanceof ActiveTripDetailActivity) {
                getActivity().finish();
            } else if (getActivity() instanceof BaseTripDetailActivity) {
                ((BaseTripDetailActivity) getActivity()).onJobComplete(booking);
            }
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * The dialog's window exists by onStart, so the fixed width from job_complete_w is applied
     * here; the height follows the content.
     */
    @Override
    public void onStart() {
        super.onStart();

        int width = getResources().getDimensionPixelSize(R.dimen.job_complete_w);
        getDialog().getWindow()
                .setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // companySubscription is only assigned on the "Z" branch, so for other bookings it is
        // still null here.
        Schedulers.unsubscribe(companySubscription);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View mView = inflater.inflate(R.layout.dialog_job_complete, null);
        ButterKnife.bind(this, mView);
        Dialog dialog;
        try {
            // A missing or wrongly typed argument is only printed, which leaves booking null so
            // the fallback branch runs.
            booking = (DBBooking) getArguments().getSerializable("DBBOOKING");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // onCreateDialog must still return a Dialog, so an empty one is built after dismiss() is
        // requested.
        if (booking == null) {
            timber.log.Timber.d(new IllegalStateException("Cannot find job"));
            setCancelable(false);
            dismiss();
            dialog = new Dialog(getActivity());
        } else {
            final String receiptUrl = booking.getReceiptUrl();
            // For an unshared booking, a null shared flag or an empty receipt URL, the failure,
            // summary and email-receipt lines are hidden, leaving the pay-in-car and see-you text.
            if (booking.getShared() == null || !booking.getShared() || StringUtils.isEmpty(receiptUrl)) {
                tvPaymentFail.setVisibility(View.GONE);
                tvPaymentSummary.setVisibility(View.GONE);
                tvEmailReceipt.setVisibility(View.GONE);
            } else {
                // Success layout: hides the failure, pay-in-car and see-you lines, and leaves the
                // summary empty until the company lookup answers.
                if (receiptUrl.equals("Z")) {
                    tvPaymentFail.setVisibility(View.GONE);
                    tvPayInCar.setVisibility(View.GONE);
                    tvSeeYou.setVisibility(View.GONE);

                    // The amount shown is getDiscountRate(), captured here so that both callbacks
                    // format the same value.
                    final double discountRate = booking.getDiscountRate();
                    // The company found for the booking code supplies the currency code. On error
                    // the summary still appears, formatted as CAD.
                    companySubscription = ZoroApplication.getInstance(getContext()).getAppComponent()
                            .getCompanyRepository().queryCompanies(1, booking.getBookingCode())
                            .compose(Schedulers.applySchedulers())
                            .subscribe(new Action1<DBCompany>() {
                                @Override
                                public void call(DBCompany company) {
                                    String currency = company.getCurrency();
                                    showPaymentSuccess(currency, discountRate);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                    showPaymentSuccess("CAD", discountRate);
                                }
                            });
                } else if (receiptUrl.equals("F")) {
                    // For "F" the summary and receipt lines are hidden, and the pay-in-car line is
                    // recolored with colorError.
                    tvPaymentSummary.setVisibility(View.GONE);
                    tvSeeYou.setVisibility(View.GONE);
                    tvEmailReceipt.setVisibility(View.GONE);
                    tvPayInCar.setTextColor(colorError);
                } else { // should never happen
                    timber.log.Timber.e("Unexpected payment state");
                    // Any other value logs an error and falls back to the same layout as an
                    // unshared booking.
                    tvPaymentFail.setVisibility(View.GONE);
                    tvPaymentSummary.setVisibility(View.GONE);
                    tvEmailReceipt.setVisibility(View.GONE);
                }
            }

            // Not cancelable, so back presses and outside taps do nothing; the dialog closes only
            // through the click handlers.
            dialog = new AlertDialog.Builder(getActivity())
                    .setTitle(null)
                    .setCancelable(false)
                    .setView(mView)
                    .create();
        }

        return dialog;
    }

    /**
     * Builds "<b>fare</b> " followed by pay_success_info formatted with the route text, and
     * Html.fromHtml renders the bold tag. Example: route code "12" gives the argument "*12", while
     * a null route code gives "".
     */
    private void showPaymentSuccess(final String isoCurrency, final double discountRate) {
        String formattedFare = AppUtils.formatCurrency(isoCurrency, discountRate);
        String routeNo = (booking.getRouteCode() == null) ? "" : "*" + booking.getRouteCode();

        String promoText = "<b>" + formattedFare + "</b> " + getActivity().getString(R.string.pay_success_info, routeNo);
        tvPaymentSummary.setText(Html.fromHtml(promoText));
    }
}

/*
 * In doInBackground it fills a SubmitBookingRequest from the booking, the stored name and phone,
 * and the fare, then runs it with itself as both result and progress listener. The answer comes
 * back through onSuccess, onResponseError or onFailure, and each of these first hides the progress
 * dialog. The screen is held as a plain reference and is used for the preferences, the messages
 * and the final callbacks.
 */
package dispatch.digital.zoroandroid.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dds.zoro.taxi.cab.R;

import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.SubmitBookingResponse;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.SubmitBookingRequest;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;
import dispatch.digital.zoroandroid.util.DateUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import timber.log.Timber;

/**
 * Sends a booking to its company's dispatch system. The answer's job id becomes the booking's
 * status and its ZoroPay code the booking's signature, a "now" booking takes the time it was
 * booked, the booking is saved as pending (11) and the activity opens its trip. A company that
 * turns the booking down is removed from the activity's choice.
 */
public class SubmitBookingTask extends BaseNetworkTask implements SubmitBookingRequest.SubmitBookingListener,
        BaseRequest.ProgressListener {

    private DBBooking booking;
    private BookSummaryActivity activity;
    // The company's dispatch fare estimate, 0 when it gives none (BookingState.distance).
    private float fare;

    public SubmitBookingTask(Context context, DBBooking booking, BookSummaryActivity activity, float fare) {
        super(context);
        this.booking = booking;
        this.activity = activity;
        this.fare = fare;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // With no network no request is made, so none of the listener methods below runs.
        if (networkAvailable) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
            SubmitBookingRequest request = new SubmitBookingRequest(this, this);
            request.setDestId(booking.getBookingCode());
            request.setPickupLat(String.valueOf(booking.getFinalFare()));
            request.setPickupLon(String.valueOf(booking.getEstimatedFare()));
            request.setPickupAddress(booking.getSpecialRequest());
            request.setDropoffAddress(booking.getCancelReason());
            // Only a scheduled booking has a request time.
            request.setPickupTime(booking.getCompanyCode());
            request.setName(PrefsUtil.getString(preferences, "SHARE_NAME"));
            // SHARE_PHONE_NUMBER is also the number VerifySmsTask sends along with the SMS code.
            request.setPhone(PrefsUtil.getString(preferences, "SHARE_PHONE_NUMBER"));
            request.setAttributes(booking.getServiceType());
            request.setNote(booking.getPromoCode());
            // The payer id and tip are set only for shared bookings; otherwise the request is sent
            // without them.
            if (booking.getShared()) {
                request.setPayerId(booking.getExtraNote());
                request.setTipPercent(String.valueOf(booking.getLuggageCount()));
            }
            // A fare of 0 goes out as "0.0".
            request.setEstimatedFare(String.valueOf(fare));

            request.execute(namespace, soapUrl);
        }
        return null;
    }

    @Override
    public void onProgress(int percentageComplete) {

    }

    @Override
    public void onSuccess(SubmitBookingResponse response) {
        DialogUtils.hideProgress();
        // A job id that is not a whole number throws NumberFormatException here, before anything
        // is saved or shown.
        booking.setStatus(Integer.valueOf(response.getJobId()));
        booking.setPassengerCount(11);
        booking.setSignature(response.getZoroCode());
        if (booking.getConfirmed()) booking.setFlightNumber(DateUtils.now());
        // The booking is saved before the screen is told, so the screen's callback sees it already
        // stored with its new status and code.
        ZoroApplication.getInstance(activity).getAppComponent().getBookingRepository().saveBooking(booking);
        activity.onBookingConfirmed(booking);
    }

    @Override
    public void onResponseError(ApiError error) {
        Timber.e("submitBooking: ResponseError - %s", error.getMessage());
        DialogUtils.hideProgress();
        DialogUtils.showMessage(error.getMessage(), activity);
        // Only a refusal from the server removes the chosen company. A missing answer in onFailure
        // keeps it, so the same company can be tried again.
        activity.onRemoveSelectedCompany(true);
    }

    @Override
    public void onFailure() {
        DialogUtils.hideProgress();
        DialogUtils.showMessage(activity.getString(R.string.err_msg_no_response), activity);
    }
}

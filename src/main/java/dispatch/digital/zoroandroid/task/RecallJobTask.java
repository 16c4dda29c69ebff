/*
 * Runs a recall request for the ids in jobIds on a background thread, matches each returned item
 * to a stored booking, and hands the updated bookings to a weakly held callback. doInBackground
 * builds and sends the request with this task as both result listener and progress listener, so
 * onResponse, onError or onFailure report the outcome. onResponse passes each item through
 * RecallJobItem.normalize and then to matchRecalledJobs, which writes each match back through
 * BookingRepository. An empty match list is turned into onError(null). Because the callback is
 * held weakly, a collected callback drops the report, but the bookings are still saved.
 */
package dispatch.digital.zoroandroid.task;

import android.content.Context;

import com.facebook.FacebookSdk;

import dispatch.digital.api.model.RecallJobItem;
import dispatch.digital.api.model.RecallResponse;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.RecallRequest;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.util.StringUtils;
import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Sends a recall for a comma-separated list of job ids and reports the matching local bookings
 * through a weakly held callback. Every matched booking is saved to the repository before it
 * is reported.
 */
public class RecallJobTask extends BaseNetworkTask implements RecallRequest.RecallRequestListener, BaseRequest.ProgressListener {

    /**
     * Held weakly so a pending request does not keep the caller alive; every use checks get() for
     * null first.
     */
    private WeakReference<RecallCallback> callback;
    private String jobIds;
    private String authToken;
    private String userName;

    /**
     * jobIds is the comma-separated list later split in matchRecalledJobs; a null callback is
     * allowed and simply means no report is delivered.
     */
    public RecallJobTask(Context context, String jobIds, String authToken, String userName, RecallCallback callback) {
        super(context);
        this.authToken = authToken;
        this.userName = userName;
        this.jobIds = jobIds;
        this.callback = new WeakReference<>(callback);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // networkAvailable, namespace and soapUrl come from BaseNetworkTask; when the network flag
        // is false, no request is built and the method just returns null.
        if (networkAvailable) {
            RecallRequest recallRequest = new RecallRequest(this, this);

            recallRequest.setUserName(userName);
            recallRequest.setAuthToken(authToken);
            // The app version and channel are fixed values sent with every recall.
            recallRequest.setAppVersion("3.0");
            recallRequest.setChannel("10");
            recallRequest.setJobIds(jobIds);

            recallRequest.execute(namespace, soapUrl);
        }
        return null;
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int percentageComplete) {

    }

    @Override
    public void onResponse(RecallResponse response) {
        // Each item goes through RecallJobItem.normalize before matching, and the return value of
        // normalize is not used.
        RecallJobItem[] items = response.getItems();
        for (RecallJobItem item : items) {
            RecallJobItem.normalize(item);
        }

        List<DBBooking> recalledJobs = matchRecalledJobs(items);
        if (callback.get() != null) {
            // Having no matched booking is reported as an error with a null message, the same form
            // onFailure produces.
            if (recalledJobs == null || recalledJobs.size() == 0) {
                callback.get().onError(null);
            } else {
                callback.get().onSuccess(recalledJobs);
            }
        }
    }

    @Override
    public void onError(String message) {
        // Logs the message and forwards it unchanged; it is null when reached through onFailure.
        Timber.e("recallJob: ResponseError - %s", message);
        if (callback.get() != null) {
            callback.get().onError(message);
        }
    }

    @Override
    public void onFailure() {
        onError(null);
    }

    /**
     * Looks up each response item first by jobId, then by redispatchId. Each match is updated,
     * saved locally and returned in response order. Requested ids that no item matched are only
     * logged.
     */
    private List<DBBooking> matchRecalledJobs(RecallJobItem[] items) {
        // The requested ids are split on commas into a working list, and each matched item removes
        // its jobId. For example, "12,34" with only 12 matched leaves 34 to be logged as missing.
        // StringTokenizer skips empty tokens, so "12,,34" also yields two ids.
        StringTokenizer st = new StringTokenizer(jobIds, ",");
        List<String> list = new ArrayList<>();
        while (st.hasMoreTokens()) {
            list.add(st.nextToken());
        }

        List<DBBooking> matchedBookings = new ArrayList<>();

        BookingRepository bookingRepository = ZoroApplication.getInstance(FacebookSdk.getApplicationContext()).getAppComponent()
                .getBookingRepository();

        for (RecallJobItem recalledJob : items) {
            DBBooking current = null;

            // Integer.valueOf throws NumberFormatException for a null or non-numeric jobId, which
            // propagates out of the loop and out of onResponse.
            Integer jobId = Integer.valueOf(recalledJob.jobId);

            if (jobId != null) {
                current = bookingRepository.getBookingById(jobId);
            }

            // The redispatchId is tried as a second key only when no booking has that job id; an
            // empty redispatchId skips this lookup.
            if (current == null) {
                Integer redispatchId = StringUtils.isEmpty(recalledJob.redispatchId) ? null : Integer.valueOf(recalledJob.redispatchId);

                if (redispatchId != null) {
                    current = bookingRepository.getBookingById(redispatchId);
                }
            }

            if (current != null) {
                //A non-empty value means the job was redispatched
                if (!recalledJob.redispatchId.equals("")) {
                    Timber.d("job is redispatched!");

                    // The redispatch id is stored as the booking status. The booking is saved
                    // locally and handed to the callback.
                    current.setStatus(Integer.parseInt(recalledJob.redispatchId));
                    bookingRepository.updateBooking(current);
                    matchedBookings.add(current);
                } else {
                    // Status codes map to fixed passenger-count values: 1 and 2 give 11, 3 gives
                    // 12, and 4 gives 13. For status 5 the value depends on subStatus. Any other
                    // code leaves the count unchanged, as does a null or empty status.
                    if (recalledJob.status != null && !recalledJob.status.equals("")) {

                        //Map the returned status codes to local values
                        switch (Integer.parseInt(recalledJob.status)) {
                            case 1:
                                current.setPassengerCount(11);
                                break;
                            case 2:
                                current.setPassengerCount(11);
                                break;
                            case 3:
                                current.setPassengerCount(12);
                                break;
                            case 4:
                                current.setPassengerCount(13);
                                break;
                            case 5:
                                // For status 5, subStatus 1 to 5 give 14, 15, 16, 16 and 15. An
                                // empty subStatus, or any other subStatus value, leaves the count
                                // unchanged.
                                if (recalledJob.subStatus != null && recalledJob.subStatus.length() != 0) {
                                    switch (Integer.parseInt(recalledJob.subStatus)) {
                                        case 1:
                                            current.setPassengerCount(14);
                                            break;
                                        case 2:
                                            current.setPassengerCount(15);
                                            break;
                                        case 3:
                                            current.setPassengerCount(16);
                                            break;
                                        case 4:
                                            if (StringUtils.isEmpty(current.getGate())) {
                                                Calendar calendar = Calendar.getInstance();
                                                // For subStatus 4 and 5, the gate is stamped with
                                                // the current time only when it is empty, so an
                                                // existing value is kept. The kk pattern prints
                                                // hours 1 to 24, so a time just after midnight is
                                                // written with hour 24.
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.US);
                                                current.setGate(simpleDateFormat.format(calendar
                                                        .getTime()));
                                            }
                                            current.setPassengerCount(16);
                                            break;
                                        case 5:
                                            if (StringUtils.isEmpty(current.getGate())) {
                                                Calendar calendar = Calendar.getInstance();
                                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss", Locale.US);
                                                current.setGate(simpleDateFormat.format(calendar
                                                        .getTime()));
                                            }
                                            current.setPassengerCount(15);
                                            break;
                                    }
                                }
                        }
                    }
                    // A null or non-numeric latitude or longitude throws here, before the booking
                    // is saved or added.
                    current.setPickupLatitude(Double.parseDouble(recalledJob.latitude));
                    current.setPickupLongitude(Double.parseDouble(recalledJob.longitude));
                    current.setDropoffAddress(recalledJob.dropoffAddress);
                    current.setDriverName(recalledJob.driverName);
                    // The booking is saved to local storage. The returned object is the
                    // updated in-memory copy.
                    bookingRepository.updateBooking(current);
                    matchedBookings.add(current);
                }

                // The jobId is removed even when the booking was found through redispatchId.
                // List.remove(Object) drops only the first equal entry, so a requested id listed
                // twice still leaves one copy to be logged.
                list.remove(recalledJob.jobId);
            }
        }

        for (String missingJobId : list) {
            Timber.w("Missing in recall response, job %s", missingJobId);
        }

        return matchedBookings;
    }

    /**
     * Implemented by the caller; each of this task's result methods calls at most one of these
     * two.
     */
    public interface RecallCallback {
        void onSuccess(List<DBBooking> recalledJobs);

        void onError(String message);
    }
}

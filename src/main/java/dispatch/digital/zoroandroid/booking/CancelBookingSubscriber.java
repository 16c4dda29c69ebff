/*
 * Wraps a one-shot cancel request to the SOAP service in an RxJava Observable. The Observable
 * emits true and completes once the server answers and the local copy of the job is marked. create
 * builds an instance and hands it to Observable.create, so nothing is sent until someone
 * subscribes. call then forwards to subscribe, which stores the subscriber and fires an ApiRequest
 * that reports back to this same object. The callbacks onResponse, onError and onCancelled all
 * finish through that stored subscriber field. The static notify methods only log and send
 * analytics events and do not touch that state.
 */
package dispatch.digital.zoroandroid.booking;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.HitBuilders;

import dds.zoro.taxi.cab.R;

import dispatch.digital.request.ApiRequest;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.network.response.ApiResponse;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.DateUtils;
import dispatch.digital.zoroandroid.util.Schedulers;

import rx.Observable;
import rx.Subscriber;

import timber.log.Timber;

/**
 * One instance is both the Observable's OnSubscribe and the request's response and progress
 * listener, so it serves one subscription at a time.
 */
public class CancelBookingSubscriber implements ApiRequest.ApiRequestListener, BaseRequest.ProgressListener, Observable.OnSubscribe {

    private final String namespace = "https://interface.service.example/";
    /**
     * Copied from ZoroApplication when the instance is built, so a later change to that static
     * field does not reach existing instances.
     */
    private final String soapUrl = ZoroApplication.soapUrl;

    /**
     * Used in onResponse to load and update the local booking after the server answers.
     */
    private final TripRepository tripRepository;
    /**
     * Sent as the request's job id, and also used as the key for the local lookup in onResponse.
     */
    private int jobId;
    private String token;
    private String userName;
    private int rideType;

    // Local subscriber
    private Subscriber<? super Boolean> subscriber;

    /**
     * Raw OnSubscribe entry point. The cast relies on Observable.create passing the subscribing
     * Subscriber here.
     */
    @Override
    public void call(Object o) {
        subscribe((Subscriber) o);
    }

    /**
     * Private, so instances come only through create, already wrapped in an Observable.
     */
    private CancelBookingSubscriber(TripRepository tripRepository, int jobId, String token, String userName, int rideType) {
        Schedulers.log("Cancel constructor");
        this.tripRepository = tripRepository;
        this.jobId = jobId;
        this.token = token;
        this.userName = userName;
        this.rideType = rideType;
    }

    public static Observable<Boolean> create(TripRepository tripRepository, int jobId,
                                      String token, String userName, int rideType) {
        CancelBookingSubscriber subscriber = new CancelBookingSubscriber(tripRepository, jobId, token, userName, rideType);
        return Observable.create(subscriber);
    }

    /**
     * Pulls the request fields from the booking in argument order: getStatus becomes jobId,
     * getPickupCity becomes token, and getBookingCode becomes userName.
     */
    public static Observable<Boolean> createFromBooking(TripRepository tripRepository,
                                                 DBBooking booking, int rideType) {
        return create(tripRepository,
                booking.getStatus(), booking.getPickupCity(), booking.getBookingCode(), rideType);
    }

    /**
     * Logs the success and records it twice: once through AnalyticsTracker and once as a Google
     * Analytics event built from string resources. The tracker is looked up with FacebookSdk's
     * application context, not the passed context.
     */
    public static void notifyCancelSuccess(Context context) {
        Timber.v("Cancel success");

        AnalyticsTracker.track("Cancel Success", context);
        ZoroApplication.getInstance(FacebookSdk.getApplicationContext()).getAnalyticsTracker().send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_book))
                .setAction(context.getString(R.string.analytics_action_cancel_success))
                .build());
    }

    /**
     * Failure counterpart of notifyCancelSuccess. Here the tracker is looked up with the passed
     * context.
     */
    public static void notifyCancelFailure(Context context) {
        Timber.e("Cancel failed");
        AnalyticsTracker.trackCancelFailure(context);
        ZoroApplication.getInstance(context).getAnalyticsTracker().send(
                new HitBuilders.EventBuilder()
                        .setCategory(context.getString(R.string.analytics_category_book))
                        .setAction(context.getString(R.string.analytics_action_cancel_failed))
                        .build());
    }

    @Override
    public void onResponse(ApiResponse response) {
        Schedulers.log("Cancel response ready");
        Timber.i(response.getMessage());
        // Any server reply counts as success whatever its message. Only a missing local row turns
        // it into an error.
        DBBooking booking = tripRepository.getLocalTrip(jobId);
        if (booking != null) {
            // BookingStatus.fromBooking reads 16 back as CANCELED, so the local row now reports
            // the trip as canceled. The coupon code field receives DateUtils.now().
            booking.setPassengerCount(16);
            booking.setCouponCode(DateUtils.now());
            tripRepository.saveTrip(booking);

            // The emissions come only after saveTrip, so a subscriber sees true only once the
            // local row has been written.
            subscriber.onNext(true);
            subscriber.onCompleted();
        } else {
            onError("Can not find local copy of the job");
        }
    }

    @Override
    public void onError(String errorMessage) {
        Schedulers.log("Cancel response error");
        // The message is wrapped in a plain Throwable. This callback follows a request started in
        // subscribe, by which point the subscriber field is set.
        subscriber.onError(new Throwable(errorMessage));
    }

    @Override
    public void onCancelled() {
        // A cancelled request reaches the subscriber as an error with an empty message.
        onError("");
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int progress) {

    }

    public void subscribe(Subscriber<? super Boolean> subscriber) {
        // This gets as input the subscriber, and sets up the Observable contract
        Schedulers.log("Cancel on subscribe");
        // A new subscriber is accepted only when none is set or the previous one answers isUnsubscribed().
        // Otherwise IllegalStateException is thrown before any request is built.
        if (this.subscriber == null || this.subscriber.isUnsubscribed()) {
            this.subscriber = subscriber;
        } else {
            throw new IllegalStateException("Already subscribed");
        }

        // Both listener arguments are this object, so every response, error, cancel and progress
        // callback lands in the methods above.
        ApiRequest request = new ApiRequest(this, this);
        request.setToken(token);
        request.setUserName(userName);
        request.setVersion("3.0");
        // Numbers go over the wire as strings; for example, jobId 4021 is sent as "4021".
        request.setJobId(Integer.toString(jobId));
        request.setRideType(Integer.toString(rideType));
        request.setType("2");
        // Starts the request. Results arrive later through the callbacks, not as a return value.
        request.execute(namespace, soapUrl);
    }

}

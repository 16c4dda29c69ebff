/*
 * Static helpers shared by the trip tests. They set up a server for the app, make bookings at it,
 * and drive Robolectric's main looper. start builds one StandInServer with the dispatch, Google
 * and payment handlers registered on it, and points the app at its URL through a system property.
 * book, cancelAtDispatch and stored all need start to have run first, since they use the static
 * server and the app's repository. await is the one wait used throughout: it runs queued
 * main-looper work until a condition holds, for at most about ten seconds.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

import android.support.v4.widget.SwipeRefreshLayout;

import com.facebook.FacebookSdk;

import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.SubmitBookingResponse;
import dispatch.digital.request.ApiRequest;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.SubmitBookingRequest;
import dispatch.digital.network.response.ApiResponse;
import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.GoogleWebServices;
import dispatch.digital.standin.PaymentGateway;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.injection.NetworkModule;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/** Test setup for the trip screens: the stand-ins, and bookings made at the dispatch stand-in and stored as the app stores them. */
public final class Trips {
    /**
     * Set only by start; until then book and cancelAtDispatch fail on a null server.
     */
    public static StandInServer server;
    /**
     * The same DispatchStandIn that start registers on the server, kept so tests can reach the
     * dispatch side.
     */
    public static DispatchStandIn dispatch;

    public static void start() throws Exception {
        // The click guard is reset at both start and stop, so each class begins with it open
        // whatever ran before.
        clickGuardOpen();
        // Each register call takes the server and returns it, so this one StandInServer ends up
        // with all three handlers on it.
        server = new PaymentGateway().register(new GoogleWebServices().register((dispatch = new DispatchStandIn()).register(new StandInServer())));
        // The property must stay set while the app builds its network parts, which is why stop
        // clears it only at the end.
        System.setProperty(NetworkModule.SERVER_SETTING, server.start().url());
    }

    public static void stop() throws Exception {
        clickGuardOpen();
        System.clearProperty(NetworkModule.SERVER_SETTING);
        server.stop();
    }

    /** Books at company 101 (as SubmitBookingTask does) and saves the booking with its job id and status 11 (booked). */
    public static DBBooking book(boolean immediate, String pickup) throws Exception {
        // 11 is the booked code the lists treat as not yet dispatched.
        return book(immediate, pickup, 11);
    }

    /** The same, stored with the given status code (as a later push or recall stores it). */
    public static DBBooking book(boolean immediate, String pickup, int statusCode) throws Exception {
        // FacebookSdk.getApplicationContext throws until sdkInitialize has run, so it is done here
        // before anything in the request can ask for it.
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication()); // as the app's first screens do
        // Holds whichever outcome arrives: the response, the ApiError or the text "failure". await
        // stops once any of them is set.
        final AtomicReference<Object> answer = new AtomicReference<>();
        SubmitBookingRequest request = new SubmitBookingRequest(new SubmitBookingRequest.SubmitBookingListener() {
            @Override public void onSuccess(SubmitBookingResponse response) { answer.set(response); }
            @Override public void onResponseError(ApiError error) { answer.set(error); }
            @Override public void onFailure() { answer.set("failure"); }
        }, step -> { });
        request.setDestId("101");
        request.setPickupLat("43.6452");
        request.setPickupLon("-79.3806");
        request.setPickupAddress(pickup);
        request.setDropoffAddress("1 Bay St");
        // The request goes to the server's Service.asmx path; the first argument is a fixed
        // string.
        request.execute("http://service.example/", server.url() + "Service.asmx");
        // Only a SubmitBookingResponse gets through the cast below. An ApiError or "failure"
        // throws ClassCastException there, and no answer within the limit throws
        // NullPointerException.
        await(() -> answer.get() != null);
        DBBooking booking = new DBBooking();
        booking.setBookingCode("101");
        booking.setPickupCity("4101");
        booking.setTimeZone("4165550199");
        booking.setScheduledDate("Lakeshore Taxi");
        // The tests read the pick-up back from specialRequest, the status code from passengerCount
        // and the job id from status. The other fields only fill the booking as the app's stored
        // ones are filled.
        booking.setSpecialRequest(pickup);
        booking.setFinalFare(43.6452);
        booking.setEstimatedFare(-79.3806);
        booking.setCancelReason("1 Bay St");
        booking.setDurationMin(43.6426);
        booking.setDistanceKm(-79.3771);
        // A scheduled trip keeps its time in companyCode, and confirmed is false. An immediate
        // trip has null and true.
        booking.setCompanyCode(immediate ? null : "2030-01-02 09:30:00");
        booking.setConfirmed(immediate);
        booking.setReceiptUrl("");
        booking.setShared(false);
        // The job id text is parsed with Integer.valueOf, so an id that is not a number throws
        // NumberFormatException.
        booking.setStatus(Integer.valueOf(((SubmitBookingResponse) answer.get()).getJobId()));
        booking.setPassengerCount(statusCode);
        // The booking that is returned is the same object that was saved, so callers can read its
        // job id with getStatus.
        ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().getBookingRepository().saveBooking(booking);
        return booking;
    }

    /**
     * ButterKnife's click guard is one static flag that a click shuts and the main looper opens
     * again; a test that ends right after a click leaves it shut for the next test class.
     */
    private static void clickGuardOpen() throws Exception {
        // Works only while DebouncingOnClickListener has a static field named enabled. Otherwise
        // getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Stores a new status code, as the push service does for a status event. */
    public static void setStatus(DBBooking booking, int statusCode) {
        booking.setPassengerCount(statusCode);
        // update writes over an existing row, so the booking must already be stored, for example
        // by book.
        ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().settings().bookingDao().update(booking);
    }

    /** The dispatcher cancels the job (as the app's cancel does). */
    public static void cancelAtDispatch(int jobId) throws Exception {
        final AtomicReference<Object> answer = new AtomicReference<>();
        ApiRequest cancel = new ApiRequest(new ApiRequest.ApiRequestListener() {
            @Override public void onResponse(ApiResponse response) { answer.set(response); }
            @Override public void onError(String message) { answer.set(message); }
            @Override public void onCancelled() { answer.set("cancelled"); }
        }, step -> { });
        // Token and user name match the values book stores with each booking.
        cancel.setToken("4101");
        cancel.setUserName("101");
        cancel.setJobId(String.valueOf(jobId));
        cancel.setType("2");
        cancel.execute("http://service.example/", server.url() + "Service.asmx");
        // Waits for any outcome and does not check which one, so a failed cancel is not reported
        // here.
        await(() -> answer.get() != null);
    }

    /** The stored booking of a job id. */
    public static DBBooking stored(int jobId) {
        // Returns null once the booking has been removed, as HistoryTripsListTest relies on.
        return ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent()
                .getBookingRepository().getBookingById(jobId);
    }

    /** Pulls a SwipeRefreshLayout as the finger does: its listener's onRefresh. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the private mListener field. If no listener is set, the call below throws
        // NullPointerException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Opens a row's sheet ("more") and lets it draw, as it is before a finger can reach it. */
    public static android.app.Dialog sheet(android.view.View row) throws Exception {
        row.findViewById(dds.zoro.taxi.cab.R.id.btn_more).performClick();
        // The condition already holds, so the loop never runs and the main looper is idled exactly
        // once; that lets the dialog show.
        await(() -> true);
        // getLatestDialog is the last dialog Robolectric saw. If the click opened none, it is an
        // earlier dialog or null.
        return org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }

    /** Runs the main looper until done holds (background work comes back on it), at most 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        // 1000 rounds of 10 ms give the limit of about ten seconds. The limit ends the wait
        // without throwing, and the caller's asserts report the failure.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One more idle after the condition holds, so work posted in that same turn also runs.
        ShadowLooper.idleMainLooper();
    }
}

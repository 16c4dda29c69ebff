/*
 * Drives the dialogs of ActiveTripDetailActivity: the tip dialog opened from the company icon, a
 * late-trip dialog raised by a local broadcast built with GcmMessageIntent, and the job-complete
 * dialog. The job-complete dialog is reached both from a push and shown directly by jobComplete.
 * Dialogs are found by fragment tag through dialogView and pushes are sent through push.
 * tripDetail finds the screen's TripDetailBinding and is also used by ActiveTripDetailTest.
 * Results are checked on the stored trips between Trips.start and Trips.stop.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.databinding.TripDetailBinding;
import dispatch.digital.zoroandroid.gcm.GcmMessageIntent;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.ui.dialog.JobCompleteDialogFragment;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.HistoryTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripslist.Trips;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** The trip dialogs, on the active trip detail: change tip, a late-trip push (cancel), a job-complete push. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class TripDialogsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Trips.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Trips.stop();
    }

    /**
     * Depth-first search for the first view with a TripDetailBinding attached; a view that is not
     * a group ends the loop at once, and null comes back when no view in the tree has one.
     */
    static TripDetailBinding tripDetail(View view) {
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        if (binding instanceof TripDetailBinding) return (TripDetailBinding) binding;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TripDetailBinding found = tripDetail(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View dialogView(ActiveTripDetailActivity activity, String tag, int id) throws Exception {
        // Waits first so that the dialog shown by the previous click is attached; if no fragment
        // has the tag, the cast yields null and getDialog throws.
        Trips.await(() -> true);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(id);
    }

    private static void push(int tripId, int eventId) throws Exception {
        // Wraps the extras with GcmMessageIntent.fromIntent and sends them as a local broadcast.
        // eId picks the dialog: 7 gives the late trip and 2 gives job complete in this class. The
        // await lets the screen react before the caller looks for the dialog.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(GcmMessageIntent.fromIntent(
                new Intent().putExtra("tId", tripId).putExtra("eId", eventId).putExtra("title", "Trip").putExtra("message", "News")));
        Trips.await(() -> true);
    }

    @Test
    public void tipLateTripAndJobComplete() throws Exception {
        // Booked first so that the late-trip push concerns a trip other than the one shown.
        DBBooking late = Trips.book(true, "200 King St W");
        DBBooking trip = Trips.book(true, "100 Queen St W");
        trip.setShared(true);
        // The starting value that the tip change must move above.
        trip.setLuggageCount(15);
        Trips.setStatus(trip, 14); // in the car
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActiveTripDetailActivity.class)
                .putExtra("TRIP_ID", (int) trip.getStatus());
        ActiveTripDetailActivity activity = Robolectric.buildActivity(ActiveTripDetailActivity.class, start).setup().get();
        Trips.await(() -> true);

        // Change tip: company icon → one step up → confirm (REST PUT) → stored.
        java.lang.reflect.Field icon = TripDetailBinding.class.getDeclaredField("companyIcon");
        icon.setAccessible(true);
        ((View) icon.get(tripDetail(activity.getWindow().getDecorView()))).performClick();
        dialogView(activity, "modify_tip", R.id.btn_increase_tip).performClick();
        dialogView(activity, "modify_tip", R.id.btn_confirm).performClick();
        // One increase step and a confirm; the test waits for the stored value to leave 15 and
        // then checks only that it grew, not by how much.
        Trips.await(() -> Trips.stored(trip.getStatus()).getLuggageCount() != 15);
        assertTrue(Trips.stored(trip.getStatus()).getLuggageCount() > 15);

        // A late-trip push for the other trip → cancel: closed at dispatch, stored as 16.
        push(late.getStatus(), 7);
        dialogView(activity, "late_trip", R.id.btn_cancel).performClick();
        Trips.await(() -> Trips.stored(late.getStatus()).getPassengerCount() == 16);
        assertEquals(16, (int) Trips.stored(late.getStatus()).getPassengerCount());

        // Job complete push (stored as 15 by the push service) → view detail: the history detail replaces this screen.
        Trips.setStatus(Trips.stored(trip.getStatus()), 15);
        push(trip.getStatus(), 2);
        dialogView(activity, "job_complete", R.id.btn_view_trip_detail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryTripDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals((int) trip.getStatus(), next.getIntExtra("TRIP_ID", 0));
        assertTrue(activity.isFinishing());
    }

    /** A trip paid by ZoroPay (25.00 in all): its active screen, and over it the job-complete dialog that the push shows. */
    private static ActivityController<ActiveTripDetailActivity> jobComplete() throws Exception {
        // Builds the screen for a trip whose payment values are already set, with 25.0 as the
        // amount, and shows JobCompleteDialogFragment under the job_complete tag without a push;
        // executePendingTransactions makes the dialog exist before the caller looks it up.
        DBBooking trip = Trips.book(true, "100 Queen St W");
        trip.setShared(true);
        trip.setReceiptUrl("Z");
        trip.setDiscountRate(25.0);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActiveTripDetailActivity.class)
                .putExtra("TRIP_ID", (int) trip.getStatus());
        ActivityController<ActiveTripDetailActivity> screen = Robolectric.buildActivity(ActiveTripDetailActivity.class, start).setup();
        JobCompleteDialogFragment.newInstance(trip).show(screen.get().getSupportFragmentManager(), "job_complete");
        screen.get().getSupportFragmentManager().executePendingTransactions();
        return screen;
    }

    @Test
    public void jobCompleteShowsTheAmountInTheCompanysCurrency() throws Exception {
        // The company row is inserted before the screen opens so that the dialog's lookup can
        // return GBP; the summary must then start with the pound sign and the 25.00 set by
        // jobComplete.
        DBCompany company = new DBCompany();
        company.setDestId("101");
        company.setCompanyCode("GB");
        company.setCurrency("GBP");
        ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().settings().companyDao().insert(company);
        ActiveTripDetailActivity activity = jobComplete().get();
        TextView summary = (TextView) dialogView(activity, "job_complete", R.id.tv_trip_finish_payment_summary);
        Trips.await(() -> summary.getText().length() > 0);
        assertTrue(summary.getText().toString(), summary.getText().toString().startsWith("£25.00 "));
    }

    @Test
    public void jobCompleteScreenLeftBeforeTheCompanyAnswers() throws Exception {
        ActivityController<ActiveTripDetailActivity> screen = jobComplete();
        // The screen is destroyed while the dialog's company lookup may still be pending.
        screen.pause().stop().destroy();
        // The lookup's answer comes back on the main looper, after the screen is gone; a throw there ends the app.
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // For the second of idling, any throw reaching the test thread is recorded instead of
        // ending the run, and the finally block resets the handler even if idling fails.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash.set(e));
        try {
            // Idles the main looper every 10 ms for one second so that a late answer has time to
            // arrive and run.
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                ShadowLooper.idleMainLooper();
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // The failure message is the throwable's text, or "null" when nothing was recorded.
        assertNull(String.valueOf(crash.get()), crash.get());
    }
}

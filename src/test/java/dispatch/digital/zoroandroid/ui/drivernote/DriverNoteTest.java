/*
 * Drives the driver-note screen in both of its modes against one local server that carries the
 * DispatchStandIn, GoogleWebServices and PaymentGateway registrations. The server starts once for
 * the class, and its URL is published through the NetworkModule.SERVER_SETTING system property
 * before any activity is built, so the screens' network calls reach it. The test first opens the
 * note from the booking summary and routes the result back into the summary. It then books the
 * trip and sends a second note straight for that trip id, checking what the server stored after
 * each step.
 */
package dispatch.digital.zoroandroid.ui.drivernote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import dds.zoro.taxi.cab.R;
import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.GoogleWebServices;
import dispatch.digital.standin.PaymentGateway;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.injection.AppComponent;
import dispatch.digital.zoroandroid.injection.NetworkModule;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The note written from the booking summary goes with the booking; a message then goes to the driver. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class DriverNoteTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each register call takes a StandInServer and hands one back, so the nesting yields a
        // single server carrying all three registrations.
        server = new PaymentGateway().register(new GoogleWebServices().register(new DispatchStandIn().register(new StandInServer())));
        System.setProperty(NetworkModule.SERVER_SETTING, server.start().url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping so that no later test class picks up the URL of a stopped
        // server.
        System.clearProperty(NetworkModule.SERVER_SETTING);
        server.stop();
    }

    /**
     * Alternates draining the main looper with 50 ms sleeps thirty times, which gives background
     * network work about 1.5 seconds to finish and post back; it is a fixed wait, not a check of
     * any condition.
     */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /**
     * Opens the note screen with the given intent, types the text and taps the save menu item; the
     * intent alone decides which mode the screen runs in.
     */
    private static DriverNoteActivity write(Intent intent, String text) {
        DriverNoteActivity note = Robolectric.buildActivity(DriverNoteActivity.class, intent).setup().get();
        ((EditText) note.findViewById(R.id.et_message)).setText(text);
        Shadows.shadowOf(note).clickMenuItem(R.id.action_save);
        return note;
    }

    @Test
    public void noteComesBackToTheSummaryAndAMessageReachesTheDriver() throws Exception {
        AppComponent app = ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent();
        // Committed synchronously before any activity starts, so the flag is already set when the
        // screens read it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SHARE_ALREADY_REGISTER", true).commit();
        // The company query is subscribed and settled before the summary opens, so its result has
        // arrived by then.
        app.getCompanyRepository().queryCompanies(3, "0").subscribe();
        settle();
        // BookingState is a process-wide singleton, so it is reset before the origin is set to
        // keep earlier state out of this test.
        BookingState.getInstance().reset();
        BookingState.getInstance().setOrigin(new DBAddress(null, null, "290 Bremner Blvd, Toronto", "290", "Bremner Blvd",
                "Toronto", "Ontario", "ON", "Canada", "CA", null, 43.6428, -79.3873), true);
        BookSummaryActivity summary = Robolectric.buildActivity(BookSummaryActivity.class).setup().get();
        settle();

        // Return mode: the summary opens the note and takes back what was written.
        summary.findViewById(R.id.rl_driver_note).performClick();
        // Robolectric records the startActivityForResult call instead of launching anything, and
        // the same intent is reused below to route the result back.
        Intent asked = Shadows.shadowOf(summary).getNextStartedActivityForResult().intent;
        DriverNoteActivity note = write(asked, "Gate 4 please");
        assertTrue(note.isFinishing());
        // receiveResult matches the result to the recorded request through the captured intent,
        // and that is what delivers the note to the summary.
        Shadows.shadowOf(summary).receiveResult(asked, Shadows.shadowOf(note).getResultCode(), Shadows.shadowOf(note).getResultIntent());
        assertEquals("Gate 4 please", BookingState.getInstance().note);

        summary.findViewById(R.id.btn_book).performClick();
        settle();
        // The trip id is read from the extra of the next screen the summary starts; the default of
        // -1 means the extra was absent, and the lookup below would then fail.
        int tripId = Shadows.shadowOf(summary).getNextStartedActivity().getIntExtra("TRIP_ID", -1);
        assertEquals("Gate 4 please", app.environment().getBookingById(tripId).getPromoCode());

        // Direct mode: the message goes to the dispatch system and is stored on the trip.
        Intent direct = new Intent(RuntimeEnvironment.getApplication(), DriverNoteActivity.class)
                .putExtra("TRIP_ID", tripId).putExtra("SEND_REQUEST_DIRECTLY", true);
        // In this mode the screen sends the message itself, so the server round trip must settle
        // before the toast and the stored trip can be checked.
        DriverNoteActivity message = write(direct, "At the side door");
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_track_send_msg_success), ShadowToast.getTextOfLatestToast());
        assertTrue(message.isFinishing());
        // Uses contains rather than equals, so other text stored on the trip alongside the message
        // does not fail the check.
        assertTrue(app.environment().getBookingById(tripId).getPromoCode().contains("At the side door"));
    }
}

/*
 * Opens FutureTripDetailActivity for bookings made through Trips and checks its poll and its
 * hand-off. A cancellation made only at dispatch must reach the stored trip. After Trips.setStatus
 * gives the stored trip 12, a new intent carrying push extras makes the screen start
 * ActiveTripDetailActivity for the same TRIP_ID and finish itself. Trips.start and Trips.stop
 * bracket the class.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.FutureTripDetailActivity;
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

/** The detail of an upcoming trip, opened from the list with TRIP_ID. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class FutureTripDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Trips.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Trips.stop();
    }

    private static ActivityController<FutureTripDetailActivity> open(DBBooking booking) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FutureTripDetailActivity.class)
                .putExtra("TRIP_ID", (int) booking.getStatus());
        // Returns the set-up controller, not the activity, so the caller can send it a new intent
        // and read its started activities.
        return Robolectric.buildActivity(FutureTripDetailActivity.class, start).setup();
    }

    @Test
    public void pollsAndMovesToTheActiveDetailOnceDispatched() throws Exception {
        // The poll follows the trip: the dispatcher cancels it.
        DBBooking cancelled = Trips.book(false, "100 Queen St W");
        open(cancelled);
        Trips.cancelAtDispatch(cancelled.getStatus());
        Trips.await(() -> Trips.stored(cancelled.getStatus()).getPassengerCount() == 16);
        assertEquals(16, (int) Trips.stored(cancelled.getStatus()).getPassengerCount());

        // A "dispatched" push (stored as 12 by the push service, then tapped) opens the active detail.
        DBBooking dispatched = Trips.book(false, "200 King St W");
        ActivityController<FutureTripDetailActivity> screen = open(dispatched);
        Trips.await(() -> true);
        // Nothing has been started before the stored trip changes, so the later hand-off can only
        // come from the new intent and the changed status.
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
        Trips.setStatus(dispatched, 12);
        // Delivers tId, eId, title and message as a tapped push would, and tId must equal the
        // shown trip's id.
        screen.newIntent(new Intent().putExtra("tId", (int) dispatched.getStatus()).putExtra("eId", 0)
                .putExtra("title", "Taxi on the way").putExtra("message", "Car 12"));
        // The wait ends once the screen is finishing, which follows its start of the active
        // detail.
        Trips.await(() -> screen.get().isFinishing());
        Intent next = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(ActiveTripDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals((int) dispatched.getStatus(), next.getIntExtra("TRIP_ID", 0));
        assertTrue(screen.get().isFinishing());
    }
}

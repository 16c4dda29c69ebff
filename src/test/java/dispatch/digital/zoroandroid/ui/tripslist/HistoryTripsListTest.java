/*
 * Robolectric test of the history screen, driven through the Trips helpers. A server is started
 * once for the class, three trips are booked at it, and two of them get history status codes (15
 * and 16). The test then opens HistoryTripsListActivity and checks three things in order: the rows
 * and their status texts, a row click that opens the trip detail, and the row's sheet. Remove must
 * drop both the row and the stored booking. Book again must start the booking summary and close
 * the list. The trip id read from the detail intent tells the later steps which booking row 0 was.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.HistoryTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripslist.act.HistoryTripsListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The history list, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class HistoryTripsListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Trips.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Trips.stop();
    }

    /**
     * Waits until the adapter holds exactly count trips, then measures and lays out the list at
     * 1080 by 1920. RecyclerView creates its row views only in a layout pass, so getChildAt would
     * otherwise find no rows. If the count is never reached, await gives up without failing, and
     * the asserts that follow fail instead.
     */
    private static RecyclerView rows(HistoryTripsListActivity activity, int count) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.rv_trips);
        Trips.await(() -> rows.getAdapter().getItemCount() == count);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    @Test
    public void finishedTripsOpenBookAgainAndRemove() throws Exception {
        Trips.book(true, "100 Queen St W", 15);
        Trips.book(false, "200 King St W", 16);
        Trips.book(false, "300 Front St W"); // still upcoming

        HistoryTripsListActivity activity = Robolectric.buildActivity(HistoryTripsListActivity.class).setup().get();
        // Two rows, not three: the trip with the default code 11 is not a history trip.
        RecyclerView rows = rows(activity, 2);
        String status0 = ((TextView) rows.getChildAt(0).findViewById(R.id.tv_status)).getText().toString();
        String status1 = ((TextView) rows.getChildAt(1).findViewById(R.id.tv_status)).getText().toString();
        // Row order is not fixed here, so this passes when either row shows the canceled text; the
        // next line does the same for not rated.
        assertEquals(activity.getString(R.string.canceled), status0.equals(activity.getString(R.string.canceled)) ? status0 : status1);
        assertTrue(status0.equals(activity.getString(R.string.not_rated)) || status1.equals(activity.getString(R.string.not_rated)));

        rows.getChildAt(0).performClick();
        // getNextStartedActivity hands back the intent the row click started, without running the
        // detail screen.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HistoryTripDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Remove: the row and the stored booking go.
        int removed = detail.getIntExtra("TRIP_ID", 0);
        // The detail intent's TRIP_ID reads 0 if the extra is missing; here it names the booking
        // behind row 0, which is the row being removed.
        Trips.sheet(rows.getChildAt(0)).findViewById(R.id.row_remove_history).performClick();
        // The list is read and laid out again, so that getChildAt(0) is now the one row that
        // remains.
        rows = rows(activity, 1);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNull(Trips.stored(removed));

        // Book again: the booking summary with the trip, and the list closes.
        Trips.sheet(rows.getChildAt(0)).findViewById(R.id.row_book_again).performClick();
        // A missing TRIP_ID would read 0, so the next assert rules that out and also requires a
        // trip other than the removed one.
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookSummaryActivity.class.getName(), again.getComponent().getClassName());
        assertTrue(again.getIntExtra("TRIP_ID", 0) != removed && again.getIntExtra("TRIP_ID", 0) != 0);
        assertTrue(activity.isFinishing());
    }
}

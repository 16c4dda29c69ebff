/*
 * Checks FutureTripsListActivity against trips booked through Trips. Only the two trips booked
 * with false are listed, and a row opens FutureTripDetailActivity. The cancel action in a row's
 * sheet cancels at dispatch and removes the row. A pull on the refresh layout then picks up a
 * cancellation made only at dispatch until the empty text shows.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.act.FutureTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripslist.act.FutureTripsListActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The upcoming trips list, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class FutureTripsListTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Trips.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Trips.stop();
    }

    @Test
    public void rowsOpenCancelAndRefresh() throws Exception {
        DBBooking first = Trips.book(false, "100 Queen St W");
        DBBooking second = Trips.book(false, "200 King St W");
        Trips.book(true, "300 Front St W"); // immediate: active, not upcoming
        FutureTripsListActivity activity = Robolectric.buildActivity(FutureTripsListActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_trips);
        // Rows load after the screen starts, so the wait is on the adapter count.
        Trips.await(() -> rows.getAdapter().getItemCount() == 2);
        // Measuring and laying out the RecyclerView at 1080 by 1920 makes it bind child views, so
        // getChildAt(0) returns a row to read and click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Rows follow booking order here, so the first booked pickup is in the first row.
        assertEquals("100 Queen St W", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_pickup)).getText().toString());

        // A row opens its detail.
        rows.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(FutureTripDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals((int) first.getStatus(), detail.getIntExtra("TRIP_ID", 0));

        // More → cancel → the first reason: cancelled at dispatch, stored as 16, gone from the list.
        Trips.sheet(rows.getChildAt(0)).findViewById(R.id.row_cancel_trip).performClick();
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(reasons).clickOnItem(0);
        // The wait needs both the stored value 16 and the adapter down to one row, since the list
        // updates after the store.
        Trips.await(() -> Trips.stored(first.getStatus()).getPassengerCount() == 16 && rows.getAdapter().getItemCount() == 1);
        assertEquals(16, (int) Trips.stored(first.getStatus()).getPassengerCount());
        assertEquals(1, rows.getAdapter().getItemCount());

        // The dispatcher cancels the other job; pulling the list recalls it.
        Trips.cancelAtDispatch(second.getStatus());
        SwipeRefreshLayout pull = activity.findViewById(R.id.swipe_refresh_layout);
        // Trips.pull performs the pull on the refresh layout, and the wait ends when the stored
        // second trip reads 16 and the empty text shows with no rows left.
        Trips.pull(pull);
        Trips.await(() -> Trips.stored(second.getStatus()).getPassengerCount() == 16 && activity.findViewById(R.id.tv_empty).isShown());
        assertEquals(16, (int) Trips.stored(second.getStatus()).getPassengerCount());
        assertEquals(true, activity.findViewById(R.id.tv_empty).isShown());
    }
}

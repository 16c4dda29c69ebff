/*
 * Exercises the saved-places list end to end. Places are written through the application's
 * repository, the list screen is built, and a row is tapped to open its action sheet. After a
 * sheet action the test checks the repository, the BookingState singleton or the next started
 * screen. The server started through Trips runs for the whole class, so the booking summary opened
 * from a place can load its company. Every start and tap is followed by draining the main looper,
 * so that work the screen posted there has run before anything is checked.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;
import dispatch.digital.zoroandroid.ui.tripslist.Trips;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class MyPlaceActivityTest {
    @BeforeClass
    public static void startServer() throws Exception {
        Trips.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Trips.stop();
    }

    private final BookingRepository repository =
            ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().bookingRepository();

    private MyPlaceActivity start() {
        MyPlaceActivity activity = Robolectric.buildActivity(MyPlaceActivity.class).setup().get();
        // Drained so that anything the screen posted while loading its places has run before the
        // test inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the row at the position and returns the action sheet it opens. */
    private static Dialog openSheet(MyPlaceActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_my_place);
        // Without a measure and layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null; 480 by 800 pixels leaves room for the
        // first rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is taken as the most recently shown dialog, so this relies on the tap opening
        // nothing after it.
        return ShadowDialog.getLatestDialog();
    }

    private static DBAddress place(String fullAddress) {
        // Only the full address and the coordinates are filled; every other field is null.
        return new DBAddress(null, null, fullAddress, null, null, null, null, null, null, null, null, 43.6, -79.4);
    }

    @Test
    public void removingTheLastPlaceDeletesItClearsHomeAndShowsTheEmptyState() {
        repository.saveHomeAddress(place("1 Home St"));
        MyPlaceActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_my_place_empty).getVisibility());

        // Remove asks for confirmation, and pressing the positive button of the newest alert
        // confirms it; the looper is then drained so the deletion and the list refresh run.
        openSheet(activity, 0).findViewById(R.id.row_remove).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(repository.getAddresses().isEmpty());
        // -1 from getHomeAddressId shows that deleting the home place also cleared the home
        // reference.
        assertEquals(-1, repository.getHomeAddressId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_my_place_empty).getVisibility());
    }

    /** On a fresh install (no company synced yet) the summary that the place opens still finds its company. */
    @Test
    public void aPlaceSetAsPickUpOpensTheBookingSummaryAndClosesTheList() throws Exception {
        // saveHomeAddress returns the stored row id, which is later compared with the id of the
        // booking origin.
        long id = repository.saveHomeAddress(new DBAddress(null, null, "290 Bremner Blvd, Toronto", "290", "Bremner Blvd",
                "Toronto", "ON", "ON", "Canada", "CA", null, 43.6428, -79.3873));
        MyPlaceActivity activity = start();

        Dialog sheet = openSheet(activity, 0);
        // For a home place the sheet hides the change-name row.
        assertEquals(View.GONE, sheet.findViewById(R.id.row_change_name).getVisibility());
        sheet.findViewById(R.id.row_set_as_pickup).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Setting the place as pick-up puts it into the BookingState singleton, and the check
        // matches database ids.
        assertEquals(id, (long) BookingState.getInstance().getOrigin().getId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The summary is built from the recorded intent to check that it finds a company on its
        // own.
        Robolectric.buildActivity(BookSummaryActivity.class, next).setup();
        // Polls every 20 ms for up to 10 seconds, draining the main looper each time, until a
        // company is stored; if none arrives the loop ends and getDestId below throws on null.
        for (long end = System.currentTimeMillis() + 10000; BookingState.getInstance().getCompany() == null
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("101", BookingState.getInstance().getCompany().getDestId());
    }

    @Test
    public void aPlaceIsViewedOnTheMapFromItsSheet() {
        repository.saveHomeAddress(place("5 Home St"));
        MyPlaceActivity activity = start();

        openSheet(activity, 0).findViewById(R.id.row_view_on_map).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewOnMapActivity.class.getName(), next.getComponent().getClassName());
        // The place travels to the map screen as a serializable extra under MY_PLACE.
        assertEquals("5 Home St", ((DBAddress) next.getSerializableExtra("MY_PLACE")).getFullAddress());
    }
}

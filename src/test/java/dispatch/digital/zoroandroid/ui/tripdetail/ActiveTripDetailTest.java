/*
 * Opens ActiveTripDetailActivity under Robolectric for trips booked through the Trips helper and
 * checks what the screen does against the stored trips. It covers the job counter switching trips,
 * the cancel flow and the poll, the driver's car marker and route on the map, and the call to the
 * company. Trips.start and Trips.stop bracket the whole class. Each test opens one screen through
 * open, which keeps its controller so the After method can tear it down. Private map state is read
 * by reflection through field.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static dispatch.digital.zoroandroid.ui.bookingmap.MainScreenJobsTest.find;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.maps.internal.model.GeoPoint;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripslist.Trips;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The active trip detail, opened for one trip (as the booking confirmation opens it). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class ActiveTripDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Trips.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Trips.stop();
    }

    /**
     * Set by open and ended by close, so every test must call open, or close fails on null.
     */
    private ActivityController<ActiveTripDetailActivity> screen;

    /** Opens the screen for one trip, as the booking confirmation and the push notification do. */
    private ActiveTripDetailActivity open(DBBooking trip) {
        // The booking's getStatus value, cast to int, is the TRIP_ID the screen gets and also the
        // key every Trips.stored lookup in these tests uses.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActiveTripDetailActivity.class)
                .putExtra("TRIP_ID", (int) trip.getStatus());
        return (screen = Robolectric.buildActivity(ActiveTripDetailActivity.class, start).setup()).get();
    }

    /** Stops the screen, and with it its poll, before the next test's database. */
    @After
    public void close() {
        screen.pause().stop().destroy();
    }

    /**
     * Depth-first search for the first shown Button in child order that skips hidden buttons and
     * returns null when none is shown, so which button comes back depends on the layout's order.
     */
    static Button button(View view) {
        if (view instanceof Button && view.isShown()) return (Button) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void tripsSwitchPollAndCancel() throws Exception {
        DBBooking first = Trips.book(true, "100 Queen St W");
        DBBooking second = Trips.book(true, "200 King St W");
        ActiveTripDetailActivity activity = open(second);
        TextView count = activity.findViewById(R.id.tv_job_count);
        // The counter is filled only after the screen loads its trips, so the test waits for any
        // text; the second trip was opened, so the expected text uses index 2 of 2.
        Trips.await(() -> count.getText().length() > 0);
        assertEquals(activity.getString(R.string.job_index_and_count, 2, 2), count.getText().toString());

        // Cancel the shown trip with the first reason: closed at dispatch and stored as 16.
        button(activity.getWindow().getDecorView()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Trips.await(() -> Trips.stored(second.getStatus()).getPassengerCount() == 16);
        assertEquals(16, (int) Trips.stored(second.getStatus()).getPassengerCount());

        // The counter switches to the other trip, which the poll follows: the dispatcher cancels it.
        count.performClick();
        // One click on the counter moves it from 2 of 2 to 1 of 2.
        assertEquals(activity.getString(R.string.job_index_and_count, 1, 2), count.getText().toString());
        // The change is made only on the dispatch side, so the stored value reaching 16 shows that
        // the screen's poll now follows the first trip.
        Trips.cancelAtDispatch(first.getStatus());
        Trips.await(() -> Trips.stored(first.getStatus()).getPassengerCount() == 16);
        assertEquals(16, (int) Trips.stored(first.getStatus()).getPassengerCount());
    }

    /**
     * Walks the object's class and then each superclass, so a private field declared in a parent
     * is found; the first class declaring the name wins, and NoSuchFieldException is thrown when
     * none does.
     */
    private static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f.get(target);
                }
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The car marker's title on the screen's map, null without a car marker. */
    private static String carTitle(ActiveTripDetailActivity activity) throws Exception {
        // Reads the map fragment's carMarker, then the title held by that marker's delegate.
        Object marker = field(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame), "carMarker");
        return marker == null ? null : (String) field(field(marker, "delegate"), "title");
    }

    /** The centre of the last white dot on the screen's map, where a route ends; null without one. */
    private static GeoPoint routeEnd(ActiveTripDetailActivity activity) throws Exception {
        Object map = field(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame), "map");
        GeoPoint end = null;
        // Every circle is scanned and a later match overwrites an earlier one, so when several
        // circles have fillColor -1 the last one added gives the end.
        for (Object circle : (List<?>) field(field(map, "delegate"), "circles")) {
            if ((int) field(circle, "fillColor") == -1) end = (GeoPoint) field(circle, "center");
        }
        return end;
    }

    @Test
    public void dispatchedCarShowsTheEtaToThePickup() throws Exception {
        DBBooking trip = Trips.book(true, "100 Queen St W");
        trip.setShared(true); // paid by ZoroPay: the driver row shows
        Trips.setStatus(trip, 11);
        Trips.dispatch.drive(trip.getStatus(), 3, 0, "Sam", "43.6480", "-79.3900"); // a driver takes the job
        ActiveTripDetailActivity activity = open(trip);
        // The wait needs both a marker and a non-empty title before the title is compared.
        Trips.await(() -> carTitle(activity) != null && !carTitle(activity).isEmpty());
        assertEquals(12, (int) Trips.stored(trip.getStatus()).getPassengerCount()); // the first poll
        assertEquals("Sam", Trips.stored(trip.getStatus()).getDriverName());
        assertEquals("2 mins", carTitle(activity)); // 0.8 km by the distance matrix
        View root = activity.getWindow().getDecorView();
        assertNotNull(find(root, "Sam")); // the driver row names the driver
        assertNull(find(root, "$0.00")); // no fare yet: no fare row
        // The payment icon's parent is the row that must also hold the driver-message label.
        View messageRow = (View) activity.findViewById(R.id.iv_payment_icon).getParent();
        assertNotNull(find(messageRow, activity.getString(R.string.driver_message_label)));
    }

    @Test
    public void bookedTripRoutesToTheNearestRoadAndCallsTheCompany() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DBBooking trip = Trips.book(true, "100 Queen St W");
        ActiveTripDetailActivity activity = open(trip);
        Trips.await(() -> routeEnd(activity) != null);
        // The route ends at the pickup (43.6452, -79.3806) snapped to its nearest road.
        assertEquals(43.645855, routeEnd(activity).latitude, 1e-6);
        assertEquals(-79.380957, routeEnd(activity).longitude, 1e-6);

        // The total text calls the company's number, once the call is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Registers a dialer for ACTION_CALL to this exact number so the intent resolves to an
        // activity; the number must match the one the screen dials.
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.android.phone";
        dialer.activityInfo.name = "com.android.phone.Dialer";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CALL, Uri.parse("tel:4165550199")), dialer);
        // The totalText view of the screen's TripDetailBinding, found through
        // TripDialogsTest.tripDetail, is what starts the call.
        TripDialogsTest.tripDetail(activity.getWindow().getDecorView()).totalText.performClick();
        Trips.await(() -> true);
        // The next started activity is read only after the await, and it must be the call intent
        // carrying the tel: URI.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4165550199", call.getDataString());
    }
}

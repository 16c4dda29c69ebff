package dispatch.digital.zoroandroid.ui.tripdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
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

/** J16: the active trip detail, opened for one trip (as the booking confirmation opens it). */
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
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActiveTripDetailActivity.class)
                .putExtra("TRIP_ID", (int) second.getStatus());
        ActiveTripDetailActivity activity = Robolectric.buildActivity(ActiveTripDetailActivity.class, start).setup().get();
        TextView count = activity.findViewById(R.id.tv_job_count);
        Trips.await(() -> count.getText().length() > 0);
        assertEquals(activity.getString(R.string.job_index_and_count, 2, 2), count.getText().toString());

        // Cancel the shown trip with the first reason: closed at dispatch and stored as 16.
        button(activity.getWindow().getDecorView()).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Trips.await(() -> Trips.stored(second.getStatus()).getPassengerCount() == 16);
        assertEquals(16, (int) Trips.stored(second.getStatus()).getPassengerCount());

        // The counter switches to the other trip, which the poll follows: the dispatcher cancels it.
        count.performClick();
        assertEquals(activity.getString(R.string.job_index_and_count, 1, 2), count.getText().toString());
        Trips.cancelAtDispatch(first.getStatus());
        Trips.await(() -> Trips.stored(first.getStatus()).getPassengerCount() == 16);
        assertEquals(16, (int) Trips.stored(first.getStatus()).getPassengerCount());
    }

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
        Object marker = field(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame), "carMarker");
        return marker == null ? null : (String) field(field(marker, "delegate"), "title");
    }

    @Test
    public void dispatchedCarShowsTheEtaToThePickup() throws Exception {
        DBBooking trip = Trips.book(true, "100 Queen St W");
        trip.setPickupLatitude(43.6480); // the car, as a recall stores it
        trip.setPickupLongitude(-79.3900);
        Trips.setStatus(trip, 12);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActiveTripDetailActivity.class)
                .putExtra("TRIP_ID", (int) trip.getStatus());
        ActiveTripDetailActivity activity = Robolectric.buildActivity(ActiveTripDetailActivity.class, start).setup().get();
        Trips.await(() -> carTitle(activity) != null && !carTitle(activity).isEmpty());
        assertEquals("2 mins", carTitle(activity)); // 0.8 km by the distance matrix
    }
}

/*
 * Drives push messages through GCMReceiver and GcmIntentService as the device would, then checks
 * the notifications, local broadcasts and booking rows the service leaves behind. Each test saves
 * bookings through the app's BookingRepository and calls deliver with key/value extras. It then
 * asserts on the NotificationManager shadow, on a LocalBroadcastManager receiver or on the
 * repository. Whether the app counts as in front is static state on ZoroApplication, so tests that
 * need it call activityResumed, and the @After hook puts the app back in the background for the
 * next test.
 */
package dispatch.digital.zoroandroid.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.model.BookingRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** J20: push messages delivered to GCMReceiver, with the app in front and in the background. */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BookingRepository repository = ZoroApplication.getInstance(app).getAppComponent().getBookingRepository();

    /**
     * Runs after every test so a test that called activityResumed cannot leave the next one
     * believing the app is in front; the background test depends on that.
     */
    @After
    public void toBackground() {
        ZoroApplication.activityPaused();
    }

    /**
     * The status setter holds the job id here: getBookingById(502) later finds the booking saved
     * by trip(502).
     */
    private void trip(int jobId) {
        DBBooking booking = new DBBooking();
        booking.setStatus(jobId);
        repository.saveBooking(booking);
    }

    /** As GCM delivers it: the receiver starts the service, which handles the data off the main thread. */
    private void deliver(String... data) throws InterruptedException {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Extras come in key/value pairs, so deliver("eId","98","tId","501") puts eId=98 and
        // tId=501; an odd count reads past the end and throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        new GCMReceiver().onReceive(app, message);
        // The receiver only starts the service; the shadow records that start intent, and building
        // the service from it and calling startCommand runs the handling as the platform would.
        GcmIntentService service = Robolectric.buildService(GcmIntentService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        // Polls every 10 ms, at most 200 times (about 2 s), until the service stops itself; on
        // timeout it carries on and the assertions decide.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) Thread.sleep(10);
        // Work the service posted to the main looper, such as LocalBroadcastManager deliveries,
        // runs only when the looper is idled.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void backgroundMessagesNotifyPerTrip() throws Exception {
        trip(501);
        trip(502);
        deliver("eId", "98", "tId", "501", "message", "At the door");
        deliver("eId", "98", "tId", "502", "message", "Two minutes");
        deliver("eId", "3", "tId", "502", "message", "Trip cancelled");

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int trip : new int[]{501, 502}) {
            Notification notification = shadowOf(manager).getNotification("DRIVER_MESSAGE", trip);
            // A notification whose channel was never created is not shown on Android 8 and later,
            // so the channel must exist.
            assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
            for (Notification.Action action : notification.actions) {
                // Each action's PendingIntent must carry the tripId of its own notification, so
                // taps on 501's buttons never act on 502.
                assertEquals(trip, shadowOf(action.actionIntent).getSavedIntent().getIntExtra("tripId", -1));
            }
        }
        // The eId 3 message for 502 gets its own TRIP_STATE notification, apart from the driver
        // messages, and the passenger-count field, which holds the status code, must then read 16.
        assertNotNull(shadowOf(manager).getNotification("TRIP_STATE", 502));
        assertEquals(16, (int) repository.getBookingById(502).getPassengerCount());
    }

    @Test
    public void frontMessageIsBroadcastAndPaymentStored() throws Exception {
        trip(601);
        final List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("GcmIntentService"));
        ZoroApplication.activityResumed();
        deliver("eId", "97", "tId", "601", "message", "Paid", "status", "0", "amt", "20", "tip", "3", "auth", "A1");

        // In front, the message reaches the screen as a local broadcast that GcmMessageIntent
        // parses back, and the last assertion checks that no notification was posted.
        assertEquals(97, GcmMessageIntent.fromIntent(received.get(0)).getEventId());
        DBBooking booking = repository.getBookingById(601);
        assertEquals("Z", booking.getReceiptUrl());
        // With amt 20 and tip 3 sent, this field must read 23.0.
        assertEquals(23.0, booking.getDiscountRate(), 0.001);
        assertEquals(15, (int) booking.getPassengerCount());
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void eventsSetTheTripStatus() throws Exception {
        ZoroApplication.activityResumed();
        // Each pair is {event id, expected status code}: row {6, 13} saves trip 706, sends eId 6
        // for it and expects 13. Using 700 plus the event id keeps every row on its own booking.
        int[][] eventToStatus = {{0, 12}, {1, 14}, {6, 13}, {2, 15}, {5, 16}};
        for (int[] rule : eventToStatus) {
            trip(700 + rule[0]);
            deliver("eId", String.valueOf(rule[0]), "tId", String.valueOf(700 + rule[0]));
            assertEquals(rule[1], (int) repository.getBookingById(700 + rule[0]).getPassengerCount());
        }
        trip(711);
        // Event 11 with newJobId must leave a booking that can be found under the new id 9711.
        deliver("eId", "11", "tId", "711", "newJobId", "9711");
        assertNotNull(repository.getBookingById(9711));
    }
}

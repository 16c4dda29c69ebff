/*
 * Robolectric tests of two rules under the trip screens. First, RecallJobTask turns the jobs in a
 * recall answer into the status codes it stores. Second, TripDataManager's filters decide which
 * stored trips each list shows. Trips books real jobs at the server, so local bookings exist under
 * the job ids the answers name. Each recall answer is a SoapObject built by hand and handed
 * straight to onResponse, so the recall itself makes no request. Results are read back through
 * Trips.stored.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import dispatch.digital.api.model.RecallResponse;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.booking.TripDataManager;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.task.RecallJobTask;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** The rules under the trip screens: recall answers to local status codes, and which trips each list holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class TripRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Trips.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Trips.stop();
    }

    /**
     * Builds one job element of a recall answer. Position and driver are fixed, so the test can
     * check that the task copies them onto the stored booking.
     */
    private static SoapObject job(int jobId, String redispatchId, String status, String subStatus) {
        SoapObject job = new SoapObject();
        job.addProperty("jobId", String.valueOf(jobId));
        job.addProperty("redispatchId", redispatchId);
        job.addProperty("status", status);
        job.addProperty("subStatus", subStatus);
        job.addProperty("latitude", "43.65");
        job.addProperty("longitude", "-79.39");
        job.addProperty("driverName", "Sam");
        return job;
    }

    @Test
    public void recallStatesBecomeLocalCodes() throws Exception {
        int[] ids = new int[6];
        // Trips.book keeps the job id in the booking's status field, so getStatus here yields the
        // job id. All six trips start immediate, with code 11.
        for (int i = 0; i < ids.length; i++) ids[i] = Trips.book(true, i + " Bay St").getStatus();
        SoapObject answer = new SoapObject();
        answer.addProperty("statusCode", "0");
        answer.addProperty("job", job(ids[0], "", "3", ""));
        answer.addProperty("job", job(ids[1], "", "4", ""));
        // Jobs with status 5 are split by subStatus, as the asserts below show: 1 becomes 14, 2
        // becomes 15 and 4 becomes 16.
        answer.addProperty("job", job(ids[2], "", "5", "1"));
        answer.addProperty("job", job(ids[3], "", "5", "2"));
        answer.addProperty("job", job(ids[4], "", "5", "4"));
        // A job with a redispatchId ends up stored under that id, 90001, rather than under ids[5].
        // Its status 1 becomes code 11.
        answer.addProperty("job", job(ids[5], "90001", "1", ""));
        final List<DBBooking> recalled = new ArrayList<>();
        // onResponse is called directly, so the first argument stays null. Here the second
        // argument is empty, while the next test lists the job ids in it.
        new RecallJobTask(null, "", "4101", "101", new RecallJobTask.RecallCallback() {
            @Override public void onSuccess(List<DBBooking> jobs) { recalled.addAll(jobs); }
            // Errors are ignored here; a failed recall shows up as a wrong size on the next
            // assert.
            @Override public void onError(String error) { }
        }).onResponse(new RecallResponse(answer));

        // All six jobs come back, the redispatched one included.
        assertEquals(6, recalled.size());
        assertEquals(12, (int) Trips.stored(ids[0]).getPassengerCount()); // dispatched
        assertEquals(13, (int) Trips.stored(ids[1]).getPassengerCount()); // arrived
        assertEquals(14, (int) Trips.stored(ids[2]).getPassengerCount()); // in service
        assertEquals(15, (int) Trips.stored(ids[3]).getPassengerCount()); // completed
        assertEquals(16, (int) Trips.stored(ids[4]).getPassengerCount()); // no show: cancelled, with the time
        // Only the no-show job is checked for a gate value.
        assertNotNull(Trips.stored(ids[4]).getGate());
        assertEquals(43.65, Trips.stored(ids[0]).getPickupLatitude(), 0); // the car
        assertEquals("Sam", Trips.stored(ids[0]).getDriverName());
        assertEquals(11, (int) Trips.stored(90001).getPassengerCount()); // redispatched under its new id
    }

    @Test
    public void recallPassesOverAJobWithNoLocalBooking() throws Exception {
        int id = Trips.book(true, "9 Bay St").getStatus();
        SoapObject answer = new SoapObject();
        answer.addProperty("statusCode", "0");
        answer.addProperty("job", job(99999, "", "3", ""));
        answer.addProperty("job", job(id, "", "3", ""));
        final List<DBBooking> recalled = new ArrayList<>();
        // The id list names both jobs, the unknown one first.
        new RecallJobTask(null, "99999," + id, "4101", "101", new RecallJobTask.RecallCallback() {
            @Override public void onSuccess(List<DBBooking> jobs) { recalled.addAll(jobs); }
            @Override public void onError(String error) { }
        }).onResponse(new RecallResponse(answer));

        // Only the job with a local booking is returned, so 1 rather than 2.
        assertEquals(1, recalled.size());
        assertEquals(12, (int) Trips.stored(id).getPassengerCount());
    }

    /** The pick-ups of the trips a list takes; the lists come back on the main looper. */
    private static TreeSet<String> pickups(TripRepository trips, TripRepository.TripFilter filter) throws Exception {
        final List<List<DBBooking>> result = new ArrayList<>();
        trips.getTrips(filter).subscribe(result::add);
        Trips.await(() -> !result.isEmpty());
        TreeSet<String> pickups = new TreeSet<>();
        for (DBBooking trip : result.get(0)) pickups.add(trip.getSpecialRequest());
        return pickups;
    }

    @Test
    public void listsTakeTheirTrips() throws Exception {
        // The five trips cover each list: future booked (11), immediate booked (11), future
        // dispatched (12), completed (15) and cancelled (16).
        Trips.book(false, "later");
        Trips.book(true, "now");
        Trips.book(false, "dispatched", 12);
        Trips.book(true, "done", 15);
        Trips.book(false, "cancelled", 16);
        // The three other arguments are null, and getTrips is the only call made on this manager.
        TripRepository trips = new TripDataManager(ZoroApplication.getInstance(RuntimeEnvironment.getApplication())
                .getAppComponent().settings(), null, null, null);
        // Only the scheduled trip that is still at 11 counts as future. Once it is dispatched at
        // 12, a scheduled trip moves to active.
        assertEquals("[later]", pickups(trips, TripRepository.TripFilter.Future).toString());
        assertEquals("[dispatched, now]", pickups(trips, TripRepository.TripFilter.Active).toString());
        // Codes 15 and 16 go to history, whether the trip was immediate or scheduled.
        assertEquals("[cancelled, done]", pickups(trips, TripRepository.TripFilter.History).toString());
    }
}

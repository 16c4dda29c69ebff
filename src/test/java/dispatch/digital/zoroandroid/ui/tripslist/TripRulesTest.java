package dispatch.digital.zoroandroid.ui.tripslist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import dispatch.digital.api.model.RecallResponse;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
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
        for (int i = 0; i < ids.length; i++) ids[i] = Trips.book(true, i + " Bay St").getStatus();
        SoapObject answer = new SoapObject();
        answer.addProperty("statusCode", "0");
        answer.addProperty("job", job(ids[0], "", "3", ""));
        answer.addProperty("job", job(ids[1], "", "4", ""));
        answer.addProperty("job", job(ids[2], "", "5", "1"));
        answer.addProperty("job", job(ids[3], "", "5", "2"));
        answer.addProperty("job", job(ids[4], "", "5", "4"));
        answer.addProperty("job", job(ids[5], "90001", "1", ""));
        final List<DBBooking> recalled = new ArrayList<>();
        new RecallJobTask(null, "", "4101", "101", new RecallJobTask.RecallCallback() {
            @Override public void onSuccess(List<DBBooking> jobs) { recalled.addAll(jobs); }
            @Override public void onError(String error) { }
        }).onResponse(new RecallResponse(answer));

        assertEquals(6, recalled.size());
        assertEquals(12, (int) Trips.stored(ids[0]).getPassengerCount()); // dispatched
        assertEquals(13, (int) Trips.stored(ids[1]).getPassengerCount()); // arrived
        assertEquals(14, (int) Trips.stored(ids[2]).getPassengerCount()); // in service
        assertEquals(15, (int) Trips.stored(ids[3]).getPassengerCount()); // completed
        assertEquals(16, (int) Trips.stored(ids[4]).getPassengerCount()); // no show: cancelled, with the time
        assertNotNull(Trips.stored(ids[4]).getGate());
        assertEquals(43.65, Trips.stored(ids[0]).getPickupLatitude(), 0); // the car
        assertEquals("Sam", Trips.stored(ids[0]).getDriverName());
        assertEquals(11, (int) Trips.stored(90001).getPassengerCount()); // redispatched under its new id
    }

}

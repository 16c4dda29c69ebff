/*
 * Request body whose trips list always holds exactly one entry, pairing a job id with a tip
 * percentage, so each request updates one trip.
 */
package dispatch.digital.zoroandroid.rest.tripUpdate;

import java.util.ArrayList;
import java.util.List;

public class ChangeTipRequest {
    List<Trip> trips = new ArrayList<>();

    public ChangeTipRequest(final int jobId, final int tip) {
        this.trips.add(new Trip(jobId, tip));
    }

    static private class Trip {
        int jobId;
        int tipPercent;

        public Trip(final int jobId, final int tipPercentage) {
            this.jobId = jobId;
            this.tipPercent = tipPercentage;
        }
    }
}

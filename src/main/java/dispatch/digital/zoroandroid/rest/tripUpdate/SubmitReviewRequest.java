/*
 * Request body that wraps a single trip review in a one-element trips list. The review holds a job
 * id, a float rating and comments, and the comments are stored as given, null included.
 */
package dispatch.digital.zoroandroid.rest.tripUpdate;

import java.util.ArrayList;
import java.util.List;

public class SubmitReviewRequest {
    List<Trip> trips = new ArrayList<>();

    public SubmitReviewRequest(final int jobId, final float rating, String comments) {
        this.trips.add(new Trip(jobId, rating, comments));
    }

    static private class Trip {
        int jobId;
        float rate;
        String comments;

        public Trip(final int jobId, final float rating, String comments) {
            this.jobId = jobId;
            this.rate = rating;
            this.comments = comments;
        }
    }
}

package dispatch.digital.zoroandroid.booking;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.rest.tripUpdate.ChangeTipRequest;
import dispatch.digital.zoroandroid.rest.tripUpdate.SubmitReviewRequest;

import j.c_2;

import java.util.List;

/**
 * Storage and remote access for bookings. getLocalTrip, saveTrip and deleteTrip work
 * synchronously, and the rest return c_2 values.
 */
public interface TripRepository {

    /**
     * Chooses the conditions applied by TripDataManager.buildQuery. All adds no condition and no
     * ordering.
     */
    public static enum TripFilter {
        All, Active, Future, History
    }

    c_2<List<DBBooking>> getTrips(TripFilter filter);

    c_2<Integer> countTrips(TripFilter filter);

    c_2<DBBooking> getTripById(int tripId);

    DBBooking getLocalTrip(int tripId);

    void saveTrip(DBBooking trip);

    /*
        Returns an observable that emits true on success
        emits error with message on failure
     */
    c_2<Boolean> cancelTrip(int tripId, int rideTypeId);

    boolean deleteTrip(int tripId);

    c_2<DBBooking> fetchTrip(int tripId, String rideTypeId, String regionId);

    c_2<ChangeTipRequest> updateTip(int tripId, String couponCode, ChangeTipRequest changeTipRequest);

    c_2<SubmitReviewRequest> submitReview(int tripId, String couponCode, SubmitReviewRequest submitReviewRequest);

}

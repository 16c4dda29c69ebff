package dispatch.digital.zoroandroid.booking;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.rest.tripUpdate.ChangeTipRequest;
import dispatch.digital.zoroandroid.rest.tripUpdate.SubmitReviewRequest;

import rx.Observable;

import java.util.List;

/**
 * Storage and remote access for bookings. getLocalTrip, saveTrip and deleteTrip work
 * synchronously, and the rest return Observable values.
 */
public interface TripRepository {

    /**
     * Chooses the conditions applied by TripDataManager.buildQuery. All adds no condition and no
     * ordering.
     */
    public static enum TripFilter {
        All, Active, Future, History
    }

    Observable<List<DBBooking>> getTrips(TripFilter filter);

    Observable<Integer> countTrips(TripFilter filter);

    Observable<DBBooking> getTripById(int tripId);

    DBBooking getLocalTrip(int tripId);

    void saveTrip(DBBooking trip);

    /*
        Returns an observable that emits true on success
        emits error with message on failure
     */
    Observable<Boolean> cancelTrip(int tripId, int rideTypeId);

    boolean deleteTrip(int tripId);

    Observable<DBBooking> fetchTrip(int tripId, String destId, String deviceId);

    Observable<ChangeTipRequest> updateTip(int tripId, String deviceId, ChangeTipRequest changeTipRequest);

    Observable<SubmitReviewRequest> submitReview(int tripId, String deviceId, SubmitReviewRequest submitReviewRequest);

}

/*
 * Implements the trip repository over a greenDAO booking table plus a REST API, returning results
 * as RxJava Observables. Local reads are wrapped in Observable.defer so each query runs at
 * subscription time. Most methods apply Schedulers.scheduler(); getTripById does not, so on its
 * own it runs wherever it is subscribed. Canceling goes through CancelBookingSubscriber, which
 * calls back into this class's getLocalTrip and saveTrip to mark the row. fetchTrip, updateTip and
 * submitReview all need the local row and send a header built from "Cabline " plus the device id.
 */
package dispatch.digital.zoroandroid.booking;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBookingDao;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.rest.tripUpdate.ChangeTipRequest;
import dispatch.digital.zoroandroid.rest.tripUpdate.SubmitReviewRequest;
import dispatch.digital.zoroandroid.rest.tripdetail.ResponseGetTrip;
import dispatch.digital.zoroandroid.rest.tripdetail.TripDetail;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

import timber.log.Timber;

import java.util.List;

public final class TripDataManager implements TripRepository {

    private final ZoroApi api;
    private final DBBookingDao bookingDao;
    private final SnapToRoadsApi snapToRoadsApi;
    private final DistanceMatrixApi distanceMatrixApi;

    public TripDataManager(LocalStore store,
                           ZoroApi api,
                           SnapToRoadsApi snapToRoadsApi,
                           DistanceMatrixApi distanceMatrixApi) {
        this.api = api;
        // The DAO is taken from the store once, at construction, and reused by every query.
        bookingDao = store.bookingDao();
        this.snapToRoadsApi = snapToRoadsApi;
        this.distanceMatrixApi = distanceMatrixApi;
    }

    @Override
    public Observable<List<DBBooking>> getTrips(final TripFilter filter) {
        return Observable.defer(new Func0<Observable<List<DBBooking>>>() {
            @Override
            public Observable<List<DBBooking>> call() {
                Schedulers.log("TripDataManager getTrips defer call");
                // list() runs inside defer, so each subscription reruns the query and sees the
                // current rows.
                return Observable.just(buildQuery(filter).list());
            }
        }).compose(Schedulers.scheduler());

    }

    @Override
    public Observable<Integer> countTrips(final TripFilter filter) {
        return Observable.defer(new Func0<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() {
                // The long row count is narrowed to int.
                return Observable.just((int) buildQuery(filter).count());
            }
        }).compose(Schedulers.scheduler());
    }

    /**
     * All, or any other value, reaches the default branch with no condition or ordering and
     * returns every row.
     */
    private QueryBuilder<DBBooking> buildQuery(TripFilter filter) {
        QueryBuilder<DBBooking> query = bookingDao.queryBuilder();
        switch (filter) {
            case Future:
                // Future keeps status code 11, which BookingStatus maps to BOOKED, where Immediate
                // is not true. Results are ordered soonest pickup first.
                query = query.where(
                        DBBookingDao.Properties.StatusCode.eq(11),
                        new WhereCondition[]{DBBookingDao.Properties.Immediate.notEq(true)})
                        .orderAsc(DBBookingDao.Properties.PickupTime);
                break;
            case History:
                // History keeps codes 15 or 16 (COMPLETED or CANCELED in BookingStatus), latest
                // pickup first. The empty array only fills the varargs slot.
                query = query.whereOr(
                        DBBookingDao.Properties.StatusCode.eq(16),
                        DBBookingDao.Properties.StatusCode.eq(15), new WhereCondition[0])
                        .orderDesc(DBBookingDao.Properties.PickupTime);
                break;
            case Active:
                // Active first drops codes 15 and 16. The following where is ANDed with this one,
                // so code 12 passes both, while code 11 with Immediate false fails the or-clause.
                query = query.where(
                        DBBookingDao.Properties.StatusCode.notEq(16),
                        new WhereCondition[]{DBBookingDao.Properties.StatusCode.notEq(15)});
                // Booked trips only count as active when the flag is set
                query = query.where(query.or(
                                DBBookingDao.Properties.StatusCode.notEq(11),
                                DBBookingDao.Properties.Immediate.eq(true)
                        )).orderAsc(DBBookingDao.Properties.ActiveSortOrder);

                break;
            default:
                break;
        }
        return query;
    }

    @Override
    public Observable<DBBooking> getTripById(final int tripId) {
        return Observable.defer(new Func0<Observable<DBBooking>>() {
            @Override
            public Observable<DBBooking> call() {
                DBBooking trip;
                Schedulers.log("TripDataManager getTripById");
                // unique() gives null when no row matches, and that null is emitted as the value.
                // cancelTrip checks for it.
                trip = bookingDao.queryBuilder()
                        .where(DBBookingDao.Properties.JobId.eq(tripId)).unique();
                return Observable.just(trip);
            }
        });
    }

    @Override
    public DBBooking getLocalTrip(int tripId) {
        // Returns null both when no row matches and when DaoException is thrown, so callers cannot
        // tell the two cases apart.
        DBBooking booking = null;
        try {
            booking = bookingDao.queryBuilder()
                    .where(DBBookingDao.Properties.JobId.eq(tripId)).unique();
        } catch (de.greenrobot.dao.DaoException dbe) {
            dbe.printStackTrace();
        }
        return booking;
    }

    @Override
    public void saveTrip(DBBooking trip) {
        // update rewrites the row matching the entity's key; it does not insert.
        bookingDao.update(trip);
    }

    @Override
    public Observable<Boolean> cancelTrip(final int tripId, final int rideTypeId) {
        // The lookup runs on subscription, and the cancel Observable is subscribed inside flatMap.
        // The SOAP request is therefore sent only when the caller subscribes.
        return getTripById(tripId).flatMap(new Func1<DBBooking, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(DBBooking dbBooking) {
                Schedulers.log("TripDataManager cancel flat map");
                if (dbBooking == null) {
                    // A missing job fails the stream before any network call; for example, tripId
                    // 42 gives "Job 42 not found".
                    return Observable.error(new RuntimeException("Job " + tripId + " not found"));
                } else {
                    return CancelBookingSubscriber.createFromBooking(TripDataManager.this,
                            dbBooking, rideTypeId);
                }
            }
        }).compose(Schedulers.scheduler());
    }

    @Override
    public boolean deleteTrip(int tripId) {
        boolean success;
        // Returns false only when DaoException is thrown. Any other exception propagates to the
        // caller.
        try {
            DBBooking booking = bookingDao.queryBuilder()
                    .where(DBBookingDao.Properties.JobId.eq(tripId)).unique();
            bookingDao.delete(booking);
            success = true;
        } catch (de.greenrobot.dao.DaoException dbe) {
            dbe.printStackTrace();
            success = false;
        }
        return success;
    }

    @Override
    public Observable<DBBooking> fetchTrip(final int tripId, final String destId, final String deviceId) {
        // For deviceId "7" the header is "Cabline 7".
        String authHeaderValue = "Cabline " + deviceId;
        // The response carries a list of trip details. It is flattened to single items and then
        // narrowed to the one whose jobId matches.
        return api.getTripDetail(authHeaderValue, destId, tripId)
                .flatMap(new Func1<ResponseGetTrip, Observable<TripDetail>>() {
                    @Override
                    public Observable<TripDetail> call(ResponseGetTrip responseGetTrip) {
                        return Observable.from(responseGetTrip.tripDetailList);
                    }
                })
                .takeFirst(new Func1<TripDetail, Boolean>() {
                    @Override
                    public Boolean call(TripDetail tripDetail) {
                        // takeFirst emits the first match and completes. If no detail matches, the
                        // stream completes with no value.
                        return tripDetail.jobId.intValue() == tripId;
                    }
                })
                .map(new Func1<TripDetail, DBBooking>() {
                    @Override
                    public DBBooking call(TripDetail tripDetail) {
                        // If the local row is gone, the map emits null and nothing is written.
                        DBBooking trip = getLocalTrip(tripId);
                        if (trip == null) return null;
                        Timber.d(tripDetail.toString());
                        String payState = tripDetail.payState;
                        // A null or blank payState is stored as "", which also keeps the equals
                        // check below from hitting null.
                        if (StringUtils.isBlank(payState)) payState = "";
                        trip.setReceiptUrl(payState);
                        // Only the "Z" state copies more data into the booking. actualTip, fare,
                        // extras and totalAmt go into the surcharge, tax, toll and discount
                        // fields, and approvalCode goes into the reference note. Any other state
                        // saves only the pay state.
                        if (payState.equals("Z")) {
                            trip.setSurchargeRate(tripDetail.actualTip);
                            trip.setTaxRate(tripDetail.fare);
                            trip.setTollAmount(tripDetail.extras);
                            trip.setDiscountRate(tripDetail.totalAmt);
                            trip.setReferenceNote(StringUtils.isBlank(tripDetail.approvalCode) ?
                                    "" : tripDetail.approvalCode);
                        }
                        // The row is written even when only the pay state was set.
                        bookingDao.update(trip);
                        return trip;
                    }
                })
                .compose(Schedulers.scheduler());
    }

    @Override
    public Observable<ChangeTipRequest> updateTip(final int tripId,
                                           String deviceId,
                                           ChangeTipRequest changeTip) {
        String authHeaderValue = "Cabline " + deviceId;
        // The local lookup runs when updateTip is called, not on subscription. A missing row
        // returns an already-failed Observable, and no API call is made.
        DBBooking trip = getLocalTrip(tripId);
        if (trip == null) return Observable.error(new RuntimeException("Job not found"));
        // The stored booking code is sent alongside tripId.
        return api.updateTip(
                authHeaderValue, trip.getBookingCode(), tripId, changeTip)
                .compose(Schedulers.scheduler());

    }

    @Override
    public Observable<SubmitReviewRequest> submitReview(final int tripId,
                               String deviceId,
                               SubmitReviewRequest submitReview) {
        // The header carries the deviceId argument after the "Cabline " prefix, as in updateTip.
        String authHeaderValue = "Cabline " + deviceId;
        // As in updateTip, the lookup happens at call time, and a missing row fails without
        // calling the API.
        DBBooking trip = getLocalTrip(tripId);
        if (trip == null) return Observable.error(new RuntimeException("Job not found"));
        return api.submitTripReview(
                authHeaderValue, trip.getBookingCode(), tripId, submitReview
        ).compose(Schedulers.scheduler());
    }
}

package dispatch.digital.zoroandroid.booking;

import c.a.a.c.f_2;
import c.a.a.c.h_2;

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

import j.c_2;
import j.c.d_2;
import j.c.e_2;

import k.a.a_2;

import java.util.List;

/**
 * Reads and writes bookings through bookingDao and reaches the server through ZoroApi.
 * snapToRoadsApi and distanceMatrixApi are only stored here.
 */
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
        bookingDao = store.bookingDao();
        this.snapToRoadsApi = snapToRoadsApi;
        this.distanceMatrixApi = distanceMatrixApi;
    }

    @Override
    public c_2<List<DBBooking>> getTrips(final TripFilter filter) {
        // The query is built inside call(), so it runs when call() is invoked rather than when
        // getTrips is called. It therefore reflects rows saved in between.
        return c_2.a(new d_2<c_2<List<DBBooking>>>() {
            @Override
            public c_2<List<DBBooking>> call() {
                Schedulers.log("TripDataManager getTrips defer call");
                return c_2.b(buildQuery(filter).c());
            }
        }).a(Schedulers.scheduler());

    }

    @Override
    public c_2<Integer> countTrips(final TripFilter filter) {
        return c_2.a(new d_2<c_2<Integer>>() {
            @Override
            public c_2<Integer> call() {
                return c_2.b((int) buildQuery(filter).e());
            }
        }).a(Schedulers.scheduler());
    }

    /**
     * Status codes follow BookingStatus.fromCode: 11 is BOOKED, 15 is COMPLETED and 16 is
     * CANCELED. All falls to default and returns the unfiltered query.
     */
    private f_2<DBBooking> buildQuery(TripFilter filter) {
        f_2<DBBooking> query = bookingDao.e();
        switch (filter) {
            case Future:
                query = query.a(
                        DBBookingDao.Properties.StatusCode.a(11),
                        new h_2[]{DBBookingDao.Properties.Immediate.b(true)})
                        .a(DBBookingDao.Properties.PickupTime);
                break;
            // History covers codes 16 and 15, that is CANCELED and COMPLETED trips.
            case History:
                query = query.a(
                        DBBookingDao.Properties.StatusCode.a(16),
                        DBBookingDao.Properties.StatusCode.a(15), new h_2[0])
                        .b(DBBookingDao.Properties.PickupTime);
                break;
            case Active:
                query = query.a(
                        DBBookingDao.Properties.StatusCode.b(16),
                        new h_2[]{DBBookingDao.Properties.StatusCode.b(15)});
                // Booked trips only count as active when the flag is set
                query = query.a(query.b(
                                DBBookingDao.Properties.StatusCode.b(11),
                                DBBookingDao.Properties.Immediate.a(true)
                        )).a(DBBookingDao.Properties.ActiveSortOrder);

                break;
            default:
                break;
        }
        return query;
    }

    @Override
    public c_2<DBBooking> getTripById(final int tripId) {
        // Unlike the other reads, this one adds no scheduler itself. cancelTrip applies
        // Schedulers.scheduler() to the chained result.
        return c_2.a(new d_2<c_2<DBBooking>>() {
            @Override
            public c_2<DBBooking> call() {
                DBBooking trip;
                Schedulers.log("TripDataManager getTripById");
                trip = bookingDao.e()
                        .a(DBBookingDao.Properties.JobId.a(tripId)).d();
                return c_2.b(trip);
            }
        });
    }

    @Override
    public DBBooking getLocalTrip(int tripId) {
        // Returns null both when no row matches and when c.a.a.d_2 is thrown, so callers cannot
        // tell the two cases apart.
        DBBooking booking = null;
        try {
            booking = bookingDao.e()
                    .a(DBBookingDao.Properties.JobId.a(tripId)).d();
        } catch (c.a.a.d_2 dbe) {
            dbe.printStackTrace();
        }
        return booking;
    }

    @Override
    public void saveTrip(DBBooking trip) {
        bookingDao.e(trip);
    }

    @Override
    public c_2<Boolean> cancelTrip(final int tripId, final int rideTypeId) {
        return getTripById(tripId).c(new e_2<DBBooking, c_2<Boolean>>() {
            @Override
            public c_2<Boolean> a(DBBooking dbBooking) {
                Schedulers.log("TripDataManager cancel flat map");
                // A null booking becomes a "not found" error here, so CancelBookingSubscriber is
                // created only for a booking that exists locally.
                if (dbBooking == null) {
                    return c_2.b(new RuntimeException("Job " + tripId + " not found"));
                } else {
                    return CancelBookingSubscriber.createFromBooking(TripDataManager.this,
                            dbBooking, rideTypeId);
                }
            }
        }).a(Schedulers.scheduler());
    }

    @Override
    public boolean deleteTrip(int tripId) {
        boolean success;
        // Returns false only when c.a.a.d_2 is thrown. Any other exception propagates to the
        // caller.
        try {
            DBBooking booking = bookingDao.e()
                    .a(DBBookingDao.Properties.JobId.a(tripId)).d();
            bookingDao.c(booking);
            success = true;
        } catch (c.a.a.d_2 dbe) {
            dbe.printStackTrace();
            success = false;
        }
        return success;
    }

    @Override
    public c_2<DBBooking> fetchTrip(final int tripId, final String rideTypeId, final String regionId) {
        // For regionId "7" the header is "Cabline 7".
        String authHeaderValue = "Cabline " + regionId;
        return api.getTripDetail(authHeaderValue, rideTypeId, tripId)
                .c(new e_2<ResponseGetTrip, c_2<TripDetail>>() {
                    @Override
                    public c_2<TripDetail> a(ResponseGetTrip responseGetTrip) {
                        return c_2.a(responseGetTrip.tripDetailList);
                    }
                })
                .g(new e_2<TripDetail, Boolean>() {
                    @Override
                    public Boolean a(TripDetail tripDetail) {
                        // Only entries for the requested job are kept, even when the response
                        // lists several trips.
                        return tripDetail.jobId.intValue() == tripId;
                    }
                })
                .d(new e_2<TripDetail, DBBooking>() {
                    @Override
                    public DBBooking a(TripDetail tripDetail) {
                        // With no local copy the mapper yields null and nothing is written, so
                        // only trips already stored locally are updated.
                        DBBooking trip = getLocalTrip(tripId);
                        if (trip == null) return null;
                        a_2.b(tripDetail.toString());
                        String payState = tripDetail.payState;
                        // A blank pay state is stored as an empty string, which also keeps the
                        // equals check below from seeing null.
                        if (StringUtils.isBlank(payState)) payState = "";
                        trip.setReceiptUrl(payState);
                        // Amounts and the approval code are copied only for pay state "Z". For any
                        // other state the earlier values stay as they were.
                        if (payState.equals("Z")) {
                            trip.setSurchargeRate(tripDetail.actualTip);
                            trip.setTaxRate(tripDetail.fare);
                            trip.setTollAmount(tripDetail.extras);
                            trip.setDiscountRate(tripDetail.totalAmt);
                            trip.setReferenceNote(StringUtils.isBlank(tripDetail.approvalCode) ?
                                    "" : tripDetail.approvalCode);
                        }
                        // Writes through the same DAO call as saveTrip.
                        bookingDao.e(trip);
                        return trip;
                    }
                })
                .a(Schedulers.scheduler());
    }

    @Override
    public c_2<ChangeTipRequest> updateTip(final int tripId,
                                           String rideTypeId,
                                           ChangeTipRequest changeTip) {
        String authHeaderValue = "Cabline " + rideTypeId;
        DBBooking trip = getLocalTrip(tripId);
        // With no local row the error is returned before any request is made, because the booking
        // code that is sent comes from that row.
        if (trip == null) return c_2.b(new RuntimeException("Job not found"));
        return api.updateTip(
                authHeaderValue, trip.getBookingCode(), tripId, changeTip)
                .a(Schedulers.scheduler());

    }

    @Override
    public c_2<SubmitReviewRequest> submitReview(final int tripId,
                               String rideTypeId,
                               SubmitReviewRequest submitReview) {
        // The header carries the rideTypeId argument after the "Cabline " prefix, as in updateTip.
        String authHeaderValue = "Cabline " + rideTypeId;
        DBBooking trip = getLocalTrip(tripId);
        // Same early error as updateTip. The booking code sent with the review comes from the
        // local row.
        if (trip == null) return c_2.b(new RuntimeException("Job not found"));
        return api.submitTripReview(
                authHeaderValue, trip.getBookingCode(), tripId, submitReview
        ).a(Schedulers.scheduler());
    }
}

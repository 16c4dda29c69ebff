package dispatch.digital.zoroandroid.rest;

import dispatch.digital.zoroandroid.rest.creditcard.CreditCardRequest;
import dispatch.digital.zoroandroid.rest.tripUpdate.ChangeTipRequest;
import dispatch.digital.zoroandroid.rest.tripUpdate.SubmitReviewRequest;
import dispatch.digital.zoroandroid.rest.tripdetail.ResponseGetTrip;

import i.c.a_2;
import i.c.f_2;
import i.c.i_2;
import i.c.k_2;
import i.c.o;
import i.c.p;
import i.c.s;

import j.c_2;

public interface ZoroApi {
    /**
     * Paths are joined by concatenation. Trip calls resolve to
     * /RestServiceImpl.svc/destinationid/{dest_id}/ztrip/{trip_id}, card calls to
     * /RestServiceImpl.svc/creditCard.
     */
    public static final String baseUrl = "/RestServiceImpl.svc";
    public static final String creditCard = "/creditCard";

    public static final String destination = "/destinationid/{dest_id}";
    public static final String trip = "/ztrip/{trip_id}";

    /**
     * postCreditCard and deleteCreditCard share path, header and body type; only their method
     * annotation differs.
     */
    @k_2(a = "Content-Type: text/plain")
    @o(a = baseUrl + creditCard)
    c_2<CreditCardRequest> postCreditCard(@i_2(a = "Authorization") String authoriwation, @a_2 CreditCardRequest body);

    @k_2(a = "Content-Type: text/plain")
    @p(a = baseUrl + creditCard)
    c_2<CreditCardRequest> deleteCreditCard(@i_2(a = "Authorization") String authoriwation, @a_2 CreditCardRequest body);

    @f_2(a = baseUrl + destination + trip)
    @k_2(a = "Content-Type: text/plain")
    c_2<ResponseGetTrip> getTripDetail(@i_2(a = "Authorization") String authoriwation, @s(a = "dest_id") String destinationId, @s(a = "trip_id") int tripId);

    /**
     * submitTripReview and updateTip share path and annotations, so only the body type tells a
     * review from a tip change.
     */
    @k_2(a = "Content-Type: text/plain")
    @p(a = baseUrl + destination + trip)
    c_2<SubmitReviewRequest> submitTripReview(@i_2(a = "Authorization") String authoriwation, @s(a = "dest_id") String destinationId, @s(a = "trip_id") int tripId, @a_2 SubmitReviewRequest body);


    @k_2(a = "Content-Type: text/plain")
    @p(a = baseUrl + destination + trip)
    c_2<ChangeTipRequest> updateTip(@i_2(a = "Authorization") String authoriwation, @s(a = "dest_id") String destinationId, @s(a = "trip_id") int tripId, @a_2 ChangeTipRequest body);


}

/*
 * Retrofit interface for the app's own REST service. Each path is built at compile time by joining
 * the string constants, so every endpoint sits under /RestServiceImpl.svc. Every call takes the
 * Authorization header value per request, declares a text/plain content type, and returns an
 * RxJava Observable that the caller subscribes to.
 */
package dispatch.digital.zoroandroid.rest;

import dispatch.digital.zoroandroid.rest.creditcard.CreditCardRequest;
import dispatch.digital.zoroandroid.rest.tripUpdate.ChangeTipRequest;
import dispatch.digital.zoroandroid.rest.tripUpdate.SubmitReviewRequest;
import dispatch.digital.zoroandroid.rest.tripdetail.ResponseGetTrip;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface ZoroApi {
    public static final String baseUrl = "/RestServiceImpl.svc";
    public static final String creditCard = "/creditCard";

    public static final String destination = "/destinationid/{dest_id}";
    public static final String trip = "/ztrip/{trip_id}";

    @Headers("Content-Type: text/plain")
    @POST(baseUrl + creditCard)
    Observable<CreditCardRequest> postCreditCard(@Header("Authorization") String authorization, @Body CreditCardRequest body);

    /**
     * Removal goes through a PUT to the same path that postCreditCard posts to, so the body alone
     * tells the two apart.
     */
    @Headers("Content-Type: text/plain")
    @PUT(baseUrl + creditCard)
    Observable<CreditCardRequest> deleteCreditCard(@Header("Authorization") String authorization, @Body CreditCardRequest body);

    @GET(baseUrl + destination + trip)
    @Headers("Content-Type: text/plain")
    Observable<ResponseGetTrip> getTripDetail(@Header("Authorization") String authorization, @Path("dest_id") String destinationId, @Path("trip_id") int tripId);

    /**
     * submitTripReview and updateTip issue a PUT to the same trip path and differ only in the body
     * type serialized.
     */
    @Headers("Content-Type: text/plain")
    @PUT(baseUrl + destination + trip)
    Observable<SubmitReviewRequest> submitTripReview(@Header("Authorization") String authorization, @Path("dest_id") String destinationId, @Path("trip_id") int tripId, @Body SubmitReviewRequest body);


    @Headers("Content-Type: text/plain")
    @PUT(baseUrl + destination + trip)
    Observable<ChangeTipRequest> updateTip(@Header("Authorization") String authorization, @Path("dest_id") String destinationId, @Path("trip_id") int tripId, @Body ChangeTipRequest body);


}

/*
 * Retrofit service for Google reverse geocoding, with English results fixed in the path and an
 * Observable reply.
 */
package dispatch.digital.zoroandroid.support.model;

import dispatch.digital.zoroandroid.support.model.response.GeocodeResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface GeocodeApi {

    @GET("maps/api/geocode/json?language=en")
    Observable<GeocodeResponse> geocode(@Query("latlng") String latitudeLongitude);
}

/*
 * Retrofit endpoints for place search: autocomplete turns typed input near a location into
 * predictions, and a prediction's place id then goes to placeDetails for the full geocoded result.
 */
package dispatch.digital.zoroandroid.places;

import retrofit2.http.GET;
import retrofit2.http.Query;

import dispatch.digital.zoroandroid.places.details.PlaceDetailsResponse;
import dispatch.digital.zoroandroid.places.prediction.PredictionResponse;

import rx.Observable;

public interface PlacesApi {
    @GET("maps/api/place/details/json?language=en")
    Observable<PlaceDetailsResponse> placeDetails(@Query("placeid") String placeId);

    @GET("maps/api/place/autocomplete/json?language=en&radius=100000")
    Observable<PredictionResponse> autocomplete(@Query("input") String query, @Query("location") String location);
}

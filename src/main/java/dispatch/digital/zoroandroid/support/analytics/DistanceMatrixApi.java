/*
 * Retrofit service for the Google Distance Matrix endpoint, returning the parsed reply as an
 * RxJava Observable.
 */
package dispatch.digital.zoroandroid.support.analytics;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface DistanceMatrixApi {

    /**
     * The path always sends departure_time=now, so replies can carry traffic durations.
     */
    @GET("maps/api/distancematrix/json?departure_time=now")
    Observable<DistanceMatrixResponse> getDistanceMatrix(@Query("origins") String origins, @Query("destinations") String destinations);
}

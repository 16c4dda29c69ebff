/*
 * Retrofit endpoint that sends a points string to nearestRoads and emits the snapped reply.
 */
package dispatch.digital.zoroandroid.roads;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SnapToRoadsApi {
    @GET("v1/nearestRoads?")
    Observable<SnapToRoadsResponse> snapToRoads(@Query("points") String coords);
}

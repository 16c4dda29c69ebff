package dispatch.digital.zoroandroid.injection;

import dispatch.digital.zoroandroid.maps.ApiKeyInterceptor;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.support.model.GeocodeApi;
import dispatch.digital.zoroandroid.support.common.Marker;
import dispatch.digital.zoroandroid.places.PlacesApi;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;

/**
 * Each create*Service method returns whatever retrofit.a gives for the interface class. The i.l
 * instance passed in, chosen by the caller, fixes the host and the interceptor.
 */
public class ServiceModule {

    SnapToRoadsApi createDistanceService(i.l retrofit) {
        return retrofit.a(SnapToRoadsApi.class);
    }

    Marker createRoadsService(i.l retrofit) {
        return retrofit.a(Marker.class);
    }

    PlacesApi createGeocodingService(i.l retrofit) {
        return retrofit.a(PlacesApi.class);
    }

    GeocodeApi createPlacesService(i.l retrofit) {
        return retrofit.a(GeocodeApi.class);
    }

    DistanceMatrixApi createDirectionsService(i.l retrofit) {
        return retrofit.a(DistanceMatrixApi.class);
    }

    /**
     * Each create*Retrofit method builds its own g.v holding a single ApiKeyInterceptor. The three
     * methods differ only in the BuildType and the base URL.
     */
    protected i.l createMapsRetrofit(i.b.a.a_2 gson,
                                     i.a.a.e_2 client,
                                     g.b.a_2 converterFactory) {

        g.v httpClient = new g.v.a_2()
                .a(new ApiKeyInterceptor(ApiKeyInterceptor.BuildType.API_KEY))
                .a();

        return new i.l.a_2()
                .a("https://maps.googleapis.com/")
                .a(httpClient)
                .a(gson)
                .a(client)
                .a();
    }

    protected i.l createRoadsRetrofit(i.b.a.a_2 gson,
                                      i.a.a.e_2 client,
                                      g.b.a_2 converterFactory) {

        // PREMIUM_API_KEY here, versus API_KEY for maps and CLIENT_ID for client. Changing it
        // affects every request made through this instance.
        g.v httpClient = new g.v.a_2()
                .a(new ApiKeyInterceptor(ApiKeyInterceptor.BuildType.PREMIUM_API_KEY))
                .a();

        return new i.l.a_2()
                .a("https://roads.googleapis.com/")
                .a(httpClient)
                .a(gson)
                .a(client)
                .a();
    }

    /**
     * Uses the same base URL string as createMapsRetrofit. Only the interceptor's BuildType
     * differs.
     */
    protected i.l createClientRetrofit(i.b.a.a_2 gson,
                                       i.a.a.e_2 client,
                                       g.b.a_2 converterFactory) {

        g.v httpClient = new g.v.a_2()
                .a(new ApiKeyInterceptor(ApiKeyInterceptor.BuildType.CLIENT_ID))
                .a();

        return new i.l.a_2()
                .a("https://maps.googleapis.com/")
                .a(httpClient)
                .a(gson)
                .a(client)
                .a();
    }
}

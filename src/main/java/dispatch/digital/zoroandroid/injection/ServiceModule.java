/*
 * Holds the map-service building blocks: three methods that assemble a Retrofit for a Google host
 * and five that turn a Retrofit into a service interface. The injection factories call them with
 * cached arguments, and DaggerAppComponent caches each result, so through that component every
 * method runs at most once. DaggerAppComponent decides which Retrofit each service gets: Marker
 * and PlacesApi share one, GeocodeApi and DistanceMatrixApi share another, and SnapToRoadsApi has
 * its own.
 */
package dispatch.digital.zoroandroid.injection;

import dispatch.digital.zoroandroid.maps.ApiKeyInterceptor;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.support.model.GeocodeApi;
import dispatch.digital.zoroandroid.support.common.Marker;
import dispatch.digital.zoroandroid.places.PlacesApi;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;

/**
 * Each create*Service method returns whatever retrofit.create gives for the interface class. The Retrofit
 * instance passed in, chosen by the caller, fixes the host and the interceptor.
 */
public class ServiceModule {

    /**
     * Reached through ProvideDistanceServiceFactory with the createRoadsRetrofit instance.
     */
    SnapToRoadsApi createDistanceService(retrofit2.Retrofit retrofit) {
        return retrofit.create(SnapToRoadsApi.class);
    }

    /**
     * Reached through ProvideRoadsServiceFactory with the createMapsRetrofit instance.
     */
    Marker createRoadsService(retrofit2.Retrofit retrofit) {
        return retrofit.create(Marker.class);
    }

    /**
     * Reached through ProvideGeocodingServiceFactory, also with the createMapsRetrofit instance,
     * so PlacesApi and Marker share a client.
     */
    PlacesApi createGeocodingService(retrofit2.Retrofit retrofit) {
        return retrofit.create(PlacesApi.class);
    }

    /**
     * Reached through ProvidePlacesServiceFactory with the createClientRetrofit instance.
     */
    GeocodeApi createPlacesService(retrofit2.Retrofit retrofit) {
        return retrofit.create(GeocodeApi.class);
    }

    /**
     * Reached through ProvideDirectionsServiceFactory, also with the createClientRetrofit
     * instance.
     */
    DistanceMatrixApi createDirectionsService(retrofit2.Retrofit retrofit) {
        return retrofit.create(DistanceMatrixApi.class);
    }

    /**
     * Each create*Retrofit method builds its own OkHttpClient holding a single ApiKeyInterceptor. The three
     * methods differ only in the BuildType and the base URL.
     */
    protected retrofit2.Retrofit createMapsRetrofit(retrofit2.converter.gson.GsonConverterFactory gson,
                                     retrofit2.adapter.rxjava.RxJavaCallAdapterFactory callAdapterFactory,
                                     okhttp3.logging.HttpLoggingInterceptor loggingInterceptor) {

        // A new OkHttpClient is made on each call, separate from the httpClientProvider client, so
        // settings on that client do not reach the map services.
        okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(new ApiKeyInterceptor(ApiKeyInterceptor.BuildType.API_KEY))
                .build();

        // Retrofit.Builder.baseUrl needs a path ending in '/', which the trailing slash in the
        // literal gives; the parsed URL passes through NetworkModule.server before Retrofit gets
        // it.
        return new retrofit2.Retrofit.Builder()
                .baseUrl(NetworkModule.server(okhttp3.HttpUrl.parse("https://maps.googleapis.com/")))
                .client(httpClient)
                .addConverterFactory(gson)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    /**
     * Serves SnapToRoadsApi through ProvideClientRetrofitFactory; the roads host and
     * PREMIUM_API_KEY set it apart from the other two methods.
     */
    protected retrofit2.Retrofit createRoadsRetrofit(retrofit2.converter.gson.GsonConverterFactory gson,
                                      retrofit2.adapter.rxjava.RxJavaCallAdapterFactory callAdapterFactory,
                                      okhttp3.logging.HttpLoggingInterceptor loggingInterceptor) {

        okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(new ApiKeyInterceptor(ApiKeyInterceptor.BuildType.PREMIUM_API_KEY))
                .build();

        return new retrofit2.Retrofit.Builder()
                .baseUrl(NetworkModule.server(okhttp3.HttpUrl.parse("https://roads.googleapis.com/")))
                .client(httpClient)
                .addConverterFactory(gson)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }

    /**
     * Same maps host as createMapsRetrofit but with CLIENT_ID; through ProvideMapsRetrofitFactory
     * it serves GeocodeApi and DistanceMatrixApi, so those two get a different Retrofit from
     * Marker and PlacesApi.
     */
    protected retrofit2.Retrofit createClientRetrofit(retrofit2.converter.gson.GsonConverterFactory gson,
                                       retrofit2.adapter.rxjava.RxJavaCallAdapterFactory callAdapterFactory,
                                       okhttp3.logging.HttpLoggingInterceptor loggingInterceptor) {

        okhttp3.OkHttpClient httpClient = new okhttp3.OkHttpClient.Builder()
                .addInterceptor(new ApiKeyInterceptor(ApiKeyInterceptor.BuildType.CLIENT_ID))
                .build();

        return new retrofit2.Retrofit.Builder()
                .baseUrl(NetworkModule.server(okhttp3.HttpUrl.parse("https://maps.googleapis.com/")))
                .client(httpClient)
                .addConverterFactory(gson)
                .addCallAdapterFactory(callAdapterFactory)
                .build();
    }
}

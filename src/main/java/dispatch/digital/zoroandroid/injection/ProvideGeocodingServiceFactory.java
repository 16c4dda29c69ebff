/*
 * Creates PlacesApi via ServiceModule.createGeocodingService from the Retrofit the provider
 * yields, with no caching of its own and a NullPointerException for a null result.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dispatch.digital.zoroandroid.places.PlacesApi;

/**
 * DaggerAppComponent passes roadsRetrofitProvider. The resulting PlacesApi is what placesApi()
 * returns.
 */
public final class ProvideGeocodingServiceFactory implements Factory<PlacesApi> {
  private final ServiceModule serviceModule;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public ProvideGeocodingServiceFactory(
      ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    assert serviceModule != null;
    this.serviceModule = serviceModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlacesApi get() {
    return provideGeocodingService();
  }

  public PlacesApi provideGeocodingService() {
    // Traced from DaggerAppComponent: roadsRetrofitProvider runs ProvideRoadsRetrofitFactory,
    // which calls createMapsRetrofit, so PlacesApi uses the maps host, the API_KEY interceptor and
    // the same Retrofit as Marker.
    return Preconditions.checkNotNull(
        serviceModule.createGeocodingService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlacesApi> create(
      ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ProvideGeocodingServiceFactory(serviceModule, retrofitProvider);
  }
}

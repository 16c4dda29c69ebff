/*
 * Creates Marker through ServiceModule.createRoadsService from the Retrofit the provider yields,
 * rejecting a null result with NullPointerException and leaving caching to DaggerAppComponent.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dispatch.digital.zoroandroid.support.common.Marker;

/**
 * DaggerAppComponent passes roadsRetrofitProvider, so the Retrofit instance it yields sets the host and
 * interceptor for Marker.
 */
public final class ProvideRoadsServiceFactory implements Factory<Marker> {
  private final ServiceModule serviceModule;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public ProvideRoadsServiceFactory(ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    assert serviceModule != null;
    this.serviceModule = serviceModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Marker get() {
    return provideRoadsService();
  }

  public Marker provideRoadsService() {
    // roadsRetrofitProvider comes from createMapsRetrofit, so Marker goes to the maps host with
    // the API_KEY interceptor and shares its Retrofit with PlacesApi.
    return Preconditions.checkNotNull(
        serviceModule.createRoadsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Marker> create(
      ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ProvideRoadsServiceFactory(serviceModule, retrofitProvider);
  }
}

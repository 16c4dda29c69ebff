/*
 * Creates GeocodeApi via ServiceModule.createPlacesService; DaggerAppComponent feeds it
 * mapsRetrofitProvider, so this service shares its Retrofit, maps host and CLIENT_ID interceptor
 * with DistanceMatrixApi.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dispatch.digital.zoroandroid.support.model.GeocodeApi;

public final class ProvidePlacesServiceFactory implements Factory<GeocodeApi> {
  private final ServiceModule serviceModule;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public ProvidePlacesServiceFactory(ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    assert serviceModule != null;
    this.serviceModule = serviceModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GeocodeApi get() {
    return providePlacesService();
  }

  public GeocodeApi providePlacesService() {
    // Each get() reads the Retrofit provider and calls the module again; a null service throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        serviceModule.createPlacesService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeocodeApi> create(
      ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ProvidePlacesServiceFactory(serviceModule, retrofitProvider);
  }
}

/*
 * Creates the DistanceMatrixApi through ServiceModule.createDirectionsService, reading the
 * Retrofit provider afresh on each get(); a null from the module becomes a NullPointerException
 * with the message below.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;

/**
 * DaggerAppComponent passes mapsRetrofitProvider here. The resulting DistanceMatrixApi is what
 * distanceMatrixApi() returns.
 */
public final class ProvideDirectionsServiceFactory implements Factory<DistanceMatrixApi> {
  private final ServiceModule serviceModule;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public ProvideDirectionsServiceFactory(
      ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    assert serviceModule != null;
    this.serviceModule = serviceModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DistanceMatrixApi get() {
    return provideDirectionsService();
  }

  public DistanceMatrixApi provideDirectionsService() {
    // With mapsRetrofitProvider, this Retrofit comes from createClientRetrofit, so requests go to
    // the maps host with the CLIENT_ID interceptor, through the same Retrofit GeocodeApi uses.
    return Preconditions.checkNotNull(
        serviceModule.createDirectionsService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DistanceMatrixApi> create(
      ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ProvideDirectionsServiceFactory(serviceModule, retrofitProvider);
  }
}

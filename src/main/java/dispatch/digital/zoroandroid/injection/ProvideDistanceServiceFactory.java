/*
 * Creates SnapToRoadsApi through ServiceModule.createDistanceService from whatever Retrofit the
 * provider yields and rejects a null result with NullPointerException; caching is left to
 * DoubleCheck in DaggerAppComponent.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;

/**
 * DaggerAppComponent passes clientRetrofitProvider. The resulting SnapToRoadsApi is what
 * snapToRoadsApi() returns.
 */
public final class ProvideDistanceServiceFactory implements Factory<SnapToRoadsApi> {
  private final ServiceModule serviceModule;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public ProvideDistanceServiceFactory(
      ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    assert serviceModule != null;
    this.serviceModule = serviceModule;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SnapToRoadsApi get() {
    return provideDistanceService();
  }

  public SnapToRoadsApi provideDistanceService() {
    // clientRetrofitProvider resolves through createRoadsRetrofit, so this service is bound to the
    // roads host and the PREMIUM_API_KEY interceptor.
    return Preconditions.checkNotNull(
        serviceModule.createDistanceService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SnapToRoadsApi> create(
      ServiceModule serviceModule, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ProvideDistanceServiceFactory(serviceModule, retrofitProvider);
  }
}

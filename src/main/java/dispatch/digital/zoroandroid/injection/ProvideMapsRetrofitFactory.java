package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Not cached itself. The component wraps it in DoubleCheck, so the ServiceModule builder method
 * runs once per component.
 */
public final class ProvideMapsRetrofitFactory implements Factory<i.l> {
  private final ServiceModule serviceModule;

  private final Provider<i.b.a.a_2> gsonProvider;

  private final Provider<i.a.a.e_2> clientProvider;

  private final Provider<g.b.a_2> converterFactoryProvider;

  public ProvideMapsRetrofitFactory(
      ServiceModule serviceModule,
      Provider<i.b.a.a_2> gsonProvider,
      Provider<i.a.a.e_2> clientProvider,
      Provider<g.b.a_2> converterFactoryProvider) {
    assert serviceModule != null;
    this.serviceModule = serviceModule;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterFactoryProvider != null;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  @Override
  public i.l get() {
    return provideMapsRetrofit();
  }

  /**
   * Reads all three providers on every call. In DaggerAppComponent they are DoubleCheck
   * singletons, so every i.l built here shares the same gson, client and converter factory
   * objects. A null result throws NullPointerException.
   */
  public i.l provideMapsRetrofit() {
    return Preconditions.checkNotNull(
        serviceModule.createClientRetrofit(
            gsonProvider.get(), clientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<i.l> create(
      ServiceModule serviceModule,
      Provider<i.b.a.a_2> gsonProvider,
      Provider<i.a.a.e_2> clientProvider,
      Provider<g.b.a_2> converterFactoryProvider) {
    return new ProvideMapsRetrofitFactory(
        serviceModule, gsonProvider, clientProvider, converterFactoryProvider);
  }
}

/*
 * Supplies the Retrofit that DaggerAppComponent stores as roadsRetrofitProvider by handing the
 * three provider values to ServiceModule.createMapsRetrofit. It keeps no instance, so each get()
 * builds a new Retrofit; the shared one comes from the DoubleCheck wrapper around it.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRoadsRetrofitFactory implements Factory<retrofit2.Retrofit> {
  private final ServiceModule serviceModule;

  private final Provider<retrofit2.converter.gson.GsonConverterFactory> gsonProvider;

  private final Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> clientProvider;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> converterFactoryProvider;

  /**
   * The asserts run only when the VM enables assertions; otherwise a null argument is stored and
   * fails with NullPointerException on the first get().
   */
  public ProvideRoadsRetrofitFactory(
      ServiceModule serviceModule,
      Provider<retrofit2.converter.gson.GsonConverterFactory> gsonProvider,
      Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> clientProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> converterFactoryProvider) {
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
  public retrofit2.Retrofit get() {
    return provideRoadsRetrofit();
  }

  /**
   * Reads all three providers on every call. In DaggerAppComponent they are DoubleCheck
   * singletons, so every Retrofit built here shares the same gson, client and converter factory
   * objects. A null result throws NullPointerException.
   */
  public retrofit2.Retrofit provideRoadsRetrofit() {
    // The call goes to createMapsRetrofit, so the result uses the maps host and the API_KEY
    // interceptor; Marker and PlacesApi are both created on it.
    return Preconditions.checkNotNull(
        serviceModule.createMapsRetrofit(
            gsonProvider.get(), clientProvider.get(), converterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * DaggerAppComponent uses this static form; it only calls the constructor.
   */
  public static Factory<retrofit2.Retrofit> create(
      ServiceModule serviceModule,
      Provider<retrofit2.converter.gson.GsonConverterFactory> gsonProvider,
      Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> clientProvider,
      Provider<okhttp3.logging.HttpLoggingInterceptor> converterFactoryProvider) {
    return new ProvideRoadsRetrofitFactory(
        serviceModule, gsonProvider, clientProvider, converterFactoryProvider);
  }
}

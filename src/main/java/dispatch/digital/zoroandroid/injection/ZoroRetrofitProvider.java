/*
 * Factory for a Retrofit built by NetworkModule.createRetrofitWithAdapter, which reads
 * ThemeProvider.secondaryBaseUrl(). Apart from that builder, and so that base URL, it matches
 * PaymentRetrofitProvider, with the same four providers in the same order.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.config.ThemeProvider;
import javax.inject.Provider;

public final class ZoroRetrofitProvider implements Factory<retrofit2.Retrofit> {
  private final NetworkModule module;

  /**
   * Supplies the Gson converter factory, the first builder argument.
   */
  private final Provider<retrofit2.converter.gson.GsonConverterFactory> connectionPoolProvider;

  /**
   * Supplies the RxJava call adapter factory, the second builder argument.
   */
  private final Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> converterProvider;

  private final Provider<okhttp3.OkHttpClient> httpClientProvider;

  /**
   * Supplies the ThemeProvider whose secondaryBaseUrl() becomes the base URL.
   */
  private final Provider<ThemeProvider> dataSourceProvider;

  public ZoroRetrofitProvider(NetworkModule module, Provider<retrofit2.converter.gson.GsonConverterFactory> connectionPoolProvider, Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> converterProvider, Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<ThemeProvider> dataSourceProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is kept, and
    // get() throws NullPointerException when it calls it.
    assert module != null;
    this.module = module;
    assert connectionPoolProvider != null;
    this.connectionPoolProvider = connectionPoolProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Every get() resolves all four providers and builds a new Retrofit; a null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.createRetrofitWithAdapter(connectionPoolProvider.get(), converterProvider.get(), httpClientProvider.get(), dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<retrofit2.Retrofit> create(NetworkModule module, Provider<retrofit2.converter.gson.GsonConverterFactory> connectionPoolProvider, Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> converterProvider, Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<ThemeProvider> dataSourceProvider) {
    return new ZoroRetrofitProvider(module, connectionPoolProvider, converterProvider, httpClientProvider, dataSourceProvider);
  }
}

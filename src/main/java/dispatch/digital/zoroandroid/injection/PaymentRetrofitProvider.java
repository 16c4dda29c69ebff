/*
 * Factory for a Retrofit whose get() feeds four providers (converter, call adapter, client and
 * ThemeProvider) into NetworkModule.createRetrofit. That builder takes its base URL from
 * ThemeProvider.baseUrl(), so the resulting Retrofit points at whatever baseUrl() returns.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.config.ThemeProvider;
import javax.inject.Provider;

public final class PaymentRetrofitProvider implements Factory<retrofit2.Retrofit> {
  private final NetworkModule module;

  /**
   * Despite its name, supplies the Gson converter factory passed as createRetrofit's first
   * argument.
   */
  private final Provider<retrofit2.converter.gson.GsonConverterFactory> connectionPoolProvider;

  /**
   * Supplies the RxJava call adapter factory, the second argument.
   */
  private final Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> converterProvider;

  private final Provider<okhttp3.OkHttpClient> httpClientProvider;

  /**
   * Supplies the ThemeProvider whose baseUrl() becomes the Retrofit's base URL.
   */
  private final Provider<ThemeProvider> dataSourceProvider;

  public PaymentRetrofitProvider(NetworkModule module, Provider<retrofit2.converter.gson.GsonConverterFactory> connectionPoolProvider, Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> converterProvider, Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<ThemeProvider> dataSourceProvider) {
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
    // All four providers are resolved on every get(), left to right in argument order, and a new
    // Retrofit is built each time; a null result throws NullPointerException with the message
    // below.
    return Preconditions.checkNotNull(module.createRetrofit(connectionPoolProvider.get(), converterProvider.get(), httpClientProvider.get(), dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<retrofit2.Retrofit> create(NetworkModule module, Provider<retrofit2.converter.gson.GsonConverterFactory> connectionPoolProvider, Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> converterProvider, Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<ThemeProvider> dataSourceProvider) {
    return new PaymentRetrofitProvider(module, connectionPoolProvider, converterProvider, httpClientProvider, dataSourceProvider);
  }
}

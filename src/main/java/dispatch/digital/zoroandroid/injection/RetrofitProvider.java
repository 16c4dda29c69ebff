/*
 * Factory for a Retrofit built by NetworkModule.createPaymentRetrofit, so its base URL is
 * ThemeProvider.paymentBaseUrl(). It takes three providers, not four, because that builder makes
 * its own RxJava call adapter and needs no call adapter provider.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.config.ThemeProvider;
import javax.inject.Provider;

public final class RetrofitProvider implements Factory<retrofit2.Retrofit> {
  private final NetworkModule module;

  /**
   * Despite its name, supplies the Gson converter factory.
   */
  private final Provider<retrofit2.converter.gson.GsonConverterFactory> connectionPoolProvider;

  private final Provider<okhttp3.OkHttpClient> httpClientProvider;

  private final Provider<ThemeProvider> dataSourceProvider;

  public RetrofitProvider(NetworkModule module, Provider<retrofit2.converter.gson.GsonConverterFactory> connectionPoolProvider, Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<ThemeProvider> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert connectionPoolProvider != null;
    this.connectionPoolProvider = connectionPoolProvider;
    assert httpClientProvider != null;
    this.httpClientProvider = httpClientProvider;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public retrofit2.Retrofit get() {
    // Converter, client and ThemeProvider are resolved left to right on every get(), and a new
    // Retrofit is built each time; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.createPaymentRetrofit(connectionPoolProvider.get(), httpClientProvider.get(), dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<retrofit2.Retrofit> create(NetworkModule module, Provider<retrofit2.converter.gson.GsonConverterFactory> connectionPoolProvider, Provider<okhttp3.OkHttpClient> httpClientProvider, Provider<ThemeProvider> dataSourceProvider) {
    return new RetrofitProvider(module, connectionPoolProvider, httpClientProvider, dataSourceProvider);
  }
}

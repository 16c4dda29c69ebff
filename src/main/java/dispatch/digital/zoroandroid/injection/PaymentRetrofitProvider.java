package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.config.ThemeProvider;
import javax.inject.Provider;

/**
 * Despite its name, this factory builds through createRetrofit, so its result uses baseUrl(), not
 * paymentBaseUrl(). RetrofitProvider is the one that reaches createPaymentRetrofit.
 */
public final class PaymentRetrofitProvider implements Factory<i.l> {
  private final NetworkModule module;

  private final Provider<i.b.a.a_2> connectionPoolProvider;

  private final Provider<i.a.a.e_2> converterProvider;

  private final Provider<g.v> httpClientProvider;

  private final Provider<ThemeProvider> dataSourceProvider;

  public PaymentRetrofitProvider(NetworkModule module, Provider<i.b.a.a_2> connectionPoolProvider, Provider<i.a.a.e_2> converterProvider, Provider<g.v> httpClientProvider, Provider<ThemeProvider> dataSourceProvider) {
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
  public i.l get() {
    // All four dependencies are resolved in argument order before the module call. Nothing is
    // cached here, so each get() runs the whole builder chain again.
    return Preconditions.checkNotNull(module.createRetrofit(connectionPoolProvider.get(), converterProvider.get(), httpClientProvider.get(), dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<i.l> create(NetworkModule module, Provider<i.b.a.a_2> connectionPoolProvider, Provider<i.a.a.e_2> converterProvider, Provider<g.v> httpClientProvider, Provider<ThemeProvider> dataSourceProvider) {
    return new PaymentRetrofitProvider(module, connectionPoolProvider, converterProvider, httpClientProvider, dataSourceProvider);
  }
}

/*
 * Factory that hands out an OkHttpClient by passing a logging interceptor from its provider to
 * NetworkModule.createHttpClient.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpClientProvider implements Factory<okhttp3.OkHttpClient> {
  private final NetworkModule module;

  private final Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;

  public HttpClientProvider(NetworkModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider) {
    // Java asserts run only with assertions enabled; without them a null provider is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public okhttp3.OkHttpClient get() {
    // Each get() resolves an interceptor and calls createHttpClient again, so clients are not
    // shared between calls; a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.createHttpClient(loggingInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.OkHttpClient> create(NetworkModule module, Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new HttpClientProvider(module, loggingInterceptorProvider);
  }
}

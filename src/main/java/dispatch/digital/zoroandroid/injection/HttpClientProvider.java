package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class HttpClientProvider implements Factory<g.v> {
  private final NetworkModule module;

  private final Provider<g.b.a_2> loggingInterceptorProvider;

  public HttpClientProvider(NetworkModule module, Provider<g.b.a_2> loggingInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert loggingInterceptorProvider != null;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public g.v get() {
    // loggingInterceptorProvider.get() still runs on every call, although createHttpClient builds
    // the client without it. A null client throws NullPointerException.
    return Preconditions.checkNotNull(module.createHttpClient(loggingInterceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<g.v> create(NetworkModule module, Provider<g.b.a_2> loggingInterceptorProvider) {
    return new HttpClientProvider(module, loggingInterceptorProvider);
  }
}

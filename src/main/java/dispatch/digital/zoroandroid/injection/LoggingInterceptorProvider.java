/*
 * Factory for the HTTP logging interceptor; every get() asks
 * NetworkModule.createLoggingInterceptor for a new one.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorProvider implements Factory<okhttp3.logging.HttpLoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorProvider(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public okhttp3.logging.HttpLoggingInterceptor get() {
    // The module sets the level to NONE, so an interceptor from here logs nothing; a null result
    // throws NullPointerException.
    return Preconditions.checkNotNull(module.createLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<okhttp3.logging.HttpLoggingInterceptor> create(NetworkModule module) {
    return new LoggingInterceptorProvider(module);
  }
}

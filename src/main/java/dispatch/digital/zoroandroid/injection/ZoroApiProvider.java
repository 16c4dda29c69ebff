package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import javax.inject.Provider;

public final class ZoroApiProvider implements Factory<ZoroApi> {
  private final NetworkModule module;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public ZoroApiProvider(NetworkModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ZoroApi get() {
    // Each call resolves the Retrofit from retrofitProvider and creates the api from it. A null api
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideZoroApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZoroApi> create(NetworkModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new ZoroApiProvider(module, retrofitProvider);
  }
}

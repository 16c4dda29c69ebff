package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.rest.creditcard.DeleteCCApi;
import javax.inject.Provider;

public final class DeleteCCApiProvider implements Factory<DeleteCCApi> {
  private final NetworkModule module;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public DeleteCCApiProvider(NetworkModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteCCApi get() {
    // Resolves the Retrofit on every call and passes it to the module. A null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(module.provideDeleteCCApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeleteCCApi> create(NetworkModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new DeleteCCApiProvider(module, retrofitProvider);
  }
}

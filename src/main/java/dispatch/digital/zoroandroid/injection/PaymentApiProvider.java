package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import javax.inject.Provider;

public final class PaymentApiProvider implements Factory<PaymentApi> {
  private final NetworkModule module;

  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public PaymentApiProvider(NetworkModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PaymentApi get() {
    // The api is created from whichever Retrofit retrofitProvider supplies, so its base URL depends on
    // that provider's builder. A null throws NullPointerException.
    return Preconditions.checkNotNull(module.providePaymentApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaymentApi> create(NetworkModule module, Provider<retrofit2.Retrofit> retrofitProvider) {
    return new PaymentApiProvider(module, retrofitProvider);
  }
}

/*
 * Builds a new CreditCardPresenter on every get. It asks all six providers for a value and passes
 * them to the constructor in the order repository, ZoroApi, PaymentApi, DeleteCCApi, preferences,
 * context. It then runs the members injector on the new object before returning it. create and the
 * constructor only store the injector and providers, so no provider is asked for a value before
 * the first get, and this factory caches nothing.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.rest.creditcard.DeleteCCApi;

import javax.inject.Provider;

public final class CreditCardPresenter_Factory implements Factory<CreditCardPresenter>  {
  /**
   * Runs after construction, so any fields it sets are not yet available inside the presenter's
   * constructor.
   */
  private final MembersInjector<CreditCardPresenter> membersInjector;
  private final Provider<BookingRepository> repositoryProvider;
  private final Provider<ZoroApi> zoroApiProvider;
  private final Provider<PaymentApi> paymentApiProvider;
  private final Provider<DeleteCCApi> deleteCCApiProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<Context> contextProvider;

  public CreditCardPresenter_Factory(
      MembersInjector<CreditCardPresenter> membersInjector,
      Provider<BookingRepository> repositoryProvider,
      Provider<ZoroApi> zoroApiProvider,
      Provider<PaymentApi> paymentApiProvider,
      Provider<DeleteCCApi> deleteCCApiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    // Asserts run only when assertions are enabled; without them a null provider is stored and
    // fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert zoroApiProvider != null;
    this.zoroApiProvider = zoroApiProvider;
    assert paymentApiProvider != null;
    this.paymentApiProvider = paymentApiProvider;
    assert deleteCCApiProvider != null;
    this.deleteCCApiProvider = deleteCCApiProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CreditCardPresenter get() {
    // MembersInjectors.injectMembers returns the instance it was given, so the caller receives the
    // constructed presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CreditCardPresenter(
            repositoryProvider.get(),
            zoroApiProvider.get(),
            paymentApiProvider.get(),
            deleteCCApiProvider.get(),
            preferencesProvider.get(),
            contextProvider.get()));
  }

  public static Factory<CreditCardPresenter> create(
      MembersInjector<CreditCardPresenter> membersInjector,
      Provider<BookingRepository> repositoryProvider,
      Provider<ZoroApi> zoroApiProvider,
      Provider<PaymentApi> paymentApiProvider,
      Provider<DeleteCCApi> deleteCCApiProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Context> contextProvider) {
    return new CreditCardPresenter_Factory(
        membersInjector, repositoryProvider, zoroApiProvider, paymentApiProvider, deleteCCApiProvider, preferencesProvider, contextProvider);
  }
}

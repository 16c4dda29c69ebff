/*
 * Sets the presenter, preferences and repository fields of an already built CreditCardInfoView
 * from three providers. create and the constructor only store the providers. Each injectMembers
 * call asks every provider for a value again, so whether the view gets a shared or a fresh
 * instance depends on how the providers were built.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import dispatch.digital.zoroandroid.model.BookingRepository;

import javax.inject.Provider;

public final class CreditCardInfoView_MembersInjector implements MembersInjector<CreditCardInfoView>  {
  private final Provider<CreditCardPresenter> presenterProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<BookingRepository> repositoryProvider;

  public CreditCardInfoView_MembersInjector(
      Provider<CreditCardPresenter> presenterProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BookingRepository> repositoryProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException inside injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CreditCardInfoView> create(
      Provider<CreditCardPresenter> presenterProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<BookingRepository> repositoryProvider) {
    return new CreditCardInfoView_MembersInjector(
        presenterProvider, preferencesProvider, repositoryProvider);
  }

  @Override
  public void injectMembers(CreditCardInfoView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.prefs = preferencesProvider.get();
    instance.store = repositoryProvider.get();
  }
}

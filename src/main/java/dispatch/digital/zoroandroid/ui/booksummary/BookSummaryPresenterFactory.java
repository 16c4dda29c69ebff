/*
 * Creates BookSummaryPresenter instances: each get call builds a new presenter from the current
 * values of the repository, preferences and company store providers, then passes it through the
 * members injector before returning it. The providers and the injector are fixed at construction,
 * and create is a static shortcut to the constructor.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import javax.inject.Provider;

public final class BookSummaryPresenterFactory implements Factory<BookSummaryPresenter> {
  private final MembersInjector<BookSummaryPresenter> presenterMembersInjector;

  private final Provider<BookingRepository> repositoryProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CompanyDataSource> companyStoreProvider;

  public BookSummaryPresenterFactory(
      MembersInjector<BookSummaryPresenter> presenterMembersInjector,
      Provider<BookingRepository> repositoryProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CompanyDataSource> companyStoreProvider) {
    // These checks run only when Java assertions are enabled.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert companyStoreProvider != null;
    this.companyStoreProvider = companyStoreProvider;
  }

  @Override
  public BookSummaryPresenter get() {
    return newPresenter();
  }

  /**
   * The constructor arguments are resolved first, then members injection runs on the new
   * presenter, and that injected instance is what callers receive.
   */
  public BookSummaryPresenter newPresenter() {
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new BookSummaryPresenter(
            repositoryProvider.get(), preferencesProvider.get(), companyStoreProvider.get()));
  }

  public static Factory<BookSummaryPresenter> create(
      MembersInjector<BookSummaryPresenter> presenterMembersInjector,
      Provider<BookingRepository> repositoryProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<CompanyDataSource> companyStoreProvider) {
    return new BookSummaryPresenterFactory(
        presenterMembersInjector, repositoryProvider, preferencesProvider, companyStoreProvider);
  }
}

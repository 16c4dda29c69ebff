/*
 * Fills the injected fields of a BookSummaryActivity from five providers: four go through
 * BaseActivity_MembersInjector into the base activity's fields, and the presenter is taken from
 * its provider and assigned directly. Providers are stored at construction and read only when
 * injectMembers runs, so each injection sees whatever the providers return at that moment.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity_MembersInjector;
import javax.inject.Provider;

public final class BookSummaryActivityMembersInjector implements MembersInjector<BookSummaryActivity> {
  private final Provider<SharedPreferences> preferences;

  private final Provider<BookingRepository> repository;

  private final Provider<TripRepository> tripRepository;

  private final Provider<CompanyDataSource> companyStore;

  private final Provider<BookSummaryPresenter> presenterProvider;

  public BookSummaryActivityMembersInjector(
      Provider<SharedPreferences> preferences,
      Provider<BookingRepository> repository,
      Provider<TripRepository> tripRepository,
      Provider<CompanyDataSource> companyStore,
      Provider<BookSummaryPresenter> presenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // as it is.
    assert preferences != null;
    this.preferences = preferences;
    assert repository != null;
    this.repository = repository;
    assert tripRepository != null;
    this.tripRepository = tripRepository;
    assert companyStore != null;
    this.companyStore = companyStore;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point, equal to calling the constructor.
   */
  public static MembersInjector<BookSummaryActivity> create(
      Provider<SharedPreferences> preferences,
      Provider<BookingRepository> repository,
      Provider<TripRepository> tripRepository,
      Provider<CompanyDataSource> companyStore,
      Provider<BookSummaryPresenter> presenterProvider) {
    return new BookSummaryActivityMembersInjector(
        preferences, repository, tripRepository, companyStore, presenterProvider);
  }

  @Override
  public void injectMembers(BookSummaryActivity instance) {
    // A null activity is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseActivity_MembersInjector.injectSharedPreferences(instance, preferences);
    BaseActivity_MembersInjector.injectJobRepository(instance, repository);
    // tripRepository fills the remote data source slot and companyStore fills the local data
    // source slot.
    BaseActivity_MembersInjector.injectRemoteDataSource(instance, tripRepository);
    BaseActivity_MembersInjector.injectLocalDataSource(instance, companyStore);
    // The presenter is set last, after the base fields; whether it is a fresh instance each time
    // depends on presenterProvider.
    instance.presenter = presenterProvider.get();
  }
}

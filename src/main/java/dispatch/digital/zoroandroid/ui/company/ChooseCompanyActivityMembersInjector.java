/*
 * Dagger members injector for ChooseCompanyActivity that holds four providers and, in
 * injectMembers, passes each to a BaseActivity injection helper. The activity's own class adds no
 * injected fields, so all work goes to BaseActivity_MembersInjector. Instances are built through
 * create or the constructor.
 */
package dispatch.digital.zoroandroid.ui.company;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class ChooseCompanyActivityMembersInjector implements MembersInjector<ChooseCompanyActivity> {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<BookingRepository> appStateProvider;
  private final Provider<TripRepository> repositoryProvider;

  private final Provider<CompanyDataSource> companyDataSourceProvider;

  public ChooseCompanyActivityMembersInjector(
      Provider<SharedPreferences> preferencesProvider,
      Provider<BookingRepository> appStateProvider,
      Provider<TripRepository> repositoryProvider,
      Provider<CompanyDataSource> companyDataSourceProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // without complaint.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;

    assert companyDataSourceProvider != null;
    this.companyDataSourceProvider = companyDataSourceProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, returned as the
   * MembersInjector interface.
   */
  public static MembersInjector<ChooseCompanyActivity> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<BookingRepository> appStateProvider,
      Provider<TripRepository> repositoryProvider,
      Provider<CompanyDataSource> companyDataSourceProvider) {
    return new ChooseCompanyActivityMembersInjector(
        preferencesProvider,
        appStateProvider,
        repositoryProvider,
        companyDataSourceProvider);
  }

  @Override
  public void injectMembers(ChooseCompanyActivity instance) {
    // A null activity is rejected up front instead of being passed to the helpers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers themselves go to the helpers, which fetch the values; these pairings, such as
    // appStateProvider into injectJobRepository, decide which object lands in which base field, so
    // change them by helper, not by provider name.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, preferencesProvider);
    BaseActivity_MembersInjector.injectJobRepository(instance, appStateProvider);
    BaseActivity_MembersInjector.injectRemoteDataSource(instance, repositoryProvider);

    BaseActivity_MembersInjector.injectLocalDataSource(instance, companyDataSourceProvider);
  }
}

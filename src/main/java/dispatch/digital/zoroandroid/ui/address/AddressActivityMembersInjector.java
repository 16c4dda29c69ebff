/*
 * Injects the dependencies AddressActivity needs from five providers. Four providers go to the
 * BaseActivity injector helpers, which fill the base-class fields, and placesRepository is
 * assigned directly from its provider. create is a factory over the same constructor.
 * injectMembers runs when the activity calls its component's inject in onCreate, before any of
 * these fields is read.
 */
package dispatch.digital.zoroandroid.ui.address;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import dispatch.digital.zoroandroid.places.PlacesApi;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class AddressActivityMembersInjector implements MembersInjector<AddressActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<BookingRepository> jobRepositoryProvider;
  private final Provider<TripRepository> remoteDataSourceProvider;
  private final Provider<CompanyDataSource> localDataSourceProvider;
  private final Provider<PlacesApi> placesRepositoryProvider;

  public AddressActivityMembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BookingRepository> jobRepositoryProvider,
      Provider<TripRepository> remoteDataSourceProvider,
      Provider<CompanyDataSource> localDataSourceProvider,
      Provider<PlacesApi> placesRepositoryProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored as
    // is and fails only when injection uses it.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert jobRepositoryProvider != null;
    this.jobRepositoryProvider = jobRepositoryProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert placesRepositoryProvider != null;
    this.placesRepositoryProvider = placesRepositoryProvider;
  }

  public static MembersInjector<AddressActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BookingRepository> jobRepositoryProvider,
      Provider<TripRepository> remoteDataSourceProvider,
      Provider<CompanyDataSource> localDataSourceProvider,
      Provider<PlacesApi> placesRepositoryProvider) {  
      return new AddressActivityMembersInjector(
          sharedPreferencesProvider,
          jobRepositoryProvider,
          remoteDataSourceProvider,
          localDataSourceProvider,
          placesRepositoryProvider);
  }

  @Override
  public void injectMembers(AddressActivity instance) {
    // A null target fails immediately with a clear message instead of deep inside a helper.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before the activity's own field, in the same order as the
    // constructor parameters.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    BaseActivity_MembersInjector.injectJobRepository(instance, jobRepositoryProvider);
    BaseActivity_MembersInjector.injectRemoteDataSource(instance, remoteDataSourceProvider);
    BaseActivity_MembersInjector.injectLocalDataSource(instance, localDataSourceProvider);
    // get() is called once per injection, so what the activity receives depends on how that
    // provider is scoped.
    instance.placesRepository = placesRepositoryProvider.get();
  }
}

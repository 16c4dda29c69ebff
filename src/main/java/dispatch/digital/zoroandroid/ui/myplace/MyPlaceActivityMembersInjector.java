/*
 * Fills a MyPlaceActivity's injected dependencies from six providers held for the lifetime of this
 * injector. injectMembers first hands four of them to BaseActivity_MembersInjector for the
 * base-class fields. It then pulls the adapter and presenter and assigns them straight to the
 * activity's fields. create is the static entry point for building the injector.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity_MembersInjector;
import javax.inject.Provider;

public final class MyPlaceActivityMembersInjector implements MembersInjector<MyPlaceActivity> {
  private final Provider<SharedPreferences> sharedPreferences;
  private final Provider<BookingRepository> dataManager;
  private final Provider<TripRepository> apiService;
  private final Provider<CompanyDataSource> cacheHelper;
  private final Provider<MyPlaceAdapter> adapterProvider;
  private final Provider<MyPlacePresenter> presenterProvider;

  public MyPlaceActivityMembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BookingRepository> dataManagerProvider,
      Provider<TripRepository> apiServiceProvider,
      Provider<CompanyDataSource> cacheHelperProvider,
      Provider<MyPlaceAdapter> adapterProvider,
      Provider<MyPlacePresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored unchecked.
    assert sharedPreferencesProvider != null;
    this.sharedPreferences = sharedPreferencesProvider;
    assert dataManagerProvider != null;
    this.dataManager = dataManagerProvider;
    assert apiServiceProvider != null;
    this.apiService = apiServiceProvider;
    assert cacheHelperProvider != null;
    this.cacheHelper = cacheHelperProvider;
    assert adapterProvider != null;
    this.adapterProvider = adapterProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyPlaceActivity> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<BookingRepository> dataManagerProvider,
      Provider<TripRepository> apiServiceProvider,
      Provider<CompanyDataSource> cacheHelperProvider,
      Provider<MyPlaceAdapter> adapterProvider,
      Provider<MyPlacePresenter> presenterProvider) {
    return new MyPlaceActivityMembersInjector(
        sharedPreferencesProvider,
        dataManagerProvider,
        apiServiceProvider,
        cacheHelperProvider,
        adapterProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(MyPlaceActivity instance) {
// Rejects a null activity before any field is touched, so a failed call leaves nothing
// half-injected.
if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Pairings as written: dataManager feeds injectJobRepository, apiService feeds
    // injectRemoteDataSource and cacheHelper feeds injectLocalDataSource.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferences);
    BaseActivity_MembersInjector.injectJobRepository(instance, dataManager);
    BaseActivity_MembersInjector.injectRemoteDataSource(instance, apiService);
    BaseActivity_MembersInjector.injectLocalDataSource(instance, cacheHelper);
    // get() is called on every injection. When MyPlaceAdapterProvider stands behind
    // adapterProvider, each activity therefore receives a newly built adapter.
    instance.adapter = adapterProvider.get();
    instance.presenter = presenterProvider.get();
  }
}

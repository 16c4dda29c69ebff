/*
 * Fills a MainActivity's injected fields from eight providers. The constructor and create store
 * the providers, rejecting null ones only when assertions are enabled. injectMembers first runs
 * the base-activity injections for preferences and the three data sources, passing the providers
 * themselves. It then calls get() on the remaining four providers and assigns the results to the
 * activity's fields. A null activity throws before any field is touched.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity_MembersInjector;
import dispatch.digital.zoroandroid.ui.mvp.RootViewProvider;

import javax.inject.Provider;

public final class MainActivityInjectorFactory implements MembersInjector<dispatch.digital.zoroandroid.ui.bookingmap.MainActivity> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  /**
   * The names differ from the types: jobRepositoryProvider supplies BookingRepository,
   * remoteDataSourceProvider supplies TripRepository and localDataSourceProvider supplies
   * CompanyDataSource. Each is handed to the base injector method with the matching name.
   */
  private final Provider<BookingRepository> jobRepositoryProvider;
  private final Provider<TripRepository> remoteDataSourceProvider;
  private final Provider<CompanyDataSource> localDataSourceProvider;
  private final Provider<BookingMapPresenter> presenterProvider;
  private final Provider<com.f2prateek.rx.preferences.Preference<Boolean>> shouldShowZoroPayProvider;
  private final Provider<com.f2prateek.rx.preferences.Preference<Boolean>> alreadyRegisteredProvider;
  private final Provider<RootViewProvider> rootViewProvider;

  public MainActivityInjectorFactory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<BookingRepository> jobRepositoryProvider, Provider<TripRepository> remoteDataSourceProvider, Provider<CompanyDataSource> localDataSourceProvider, Provider<BookingMapPresenter> presenterProvider, Provider<com.f2prateek.rx.preferences.Preference<Boolean>> shouldShowZoroPayProvider, Provider<com.f2prateek.rx.preferences.Preference<Boolean>> alreadyRegisteredProvider, Provider<RootViewProvider> rootViewProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider shows up as a
    // NullPointerException inside injectMembers.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert jobRepositoryProvider != null;
    this.jobRepositoryProvider = jobRepositoryProvider;
    assert remoteDataSourceProvider != null;
    this.remoteDataSourceProvider = remoteDataSourceProvider;
    assert localDataSourceProvider != null;
    this.localDataSourceProvider = localDataSourceProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert shouldShowZoroPayProvider != null;
    this.shouldShowZoroPayProvider = shouldShowZoroPayProvider;
    assert alreadyRegisteredProvider != null;
    this.alreadyRegisteredProvider = alreadyRegisteredProvider;
    assert rootViewProvider != null;
    this.rootViewProvider = rootViewProvider;
  }

  /**
   * Static factory that passes every provider straight to the constructor, in the same order.
   */
  public static MembersInjector<dispatch.digital.zoroandroid.ui.bookingmap.MainActivity> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<BookingRepository> jobRepositoryProvider, Provider<TripRepository> remoteDataSourceProvider, Provider<CompanyDataSource> localDataSourceProvider, Provider<BookingMapPresenter> presenterProvider, Provider<com.f2prateek.rx.preferences.Preference<Boolean>> shouldShowZoroPayProvider, Provider<com.f2prateek.rx.preferences.Preference<Boolean>> alreadyRegisteredProvider, Provider<RootViewProvider> rootViewProvider) {  
    return new MainActivityInjectorFactory(sharedPreferencesProvider, jobRepositoryProvider, remoteDataSourceProvider, localDataSourceProvider, presenterProvider, shouldShowZoroPayProvider, alreadyRegisteredProvider, rootViewProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {  
    // The explicit check fails at once with a clear message, instead of failing inside a base
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields come first and receive the providers themselves; when each one is read is
    // up to BaseActivity_MembersInjector.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider);
    BaseActivity_MembersInjector.injectJobRepository(instance, jobRepositoryProvider);
    BaseActivity_MembersInjector.injectRemoteDataSource(instance, remoteDataSourceProvider);
    BaseActivity_MembersInjector.injectLocalDataSource(instance, localDataSourceProvider);
    // presenterProvider fills bookingController. The two preference providers share a type, so the
    // constructor argument order must keep them apart.
    instance.bookingController = presenterProvider.get();
    instance.shouldShowZoroPay = shouldShowZoroPayProvider.get();
    instance.alreadyRegistered = alreadyRegisteredProvider.get();
    instance.rootViewProvider = rootViewProvider.get();
  }
}

/*
 * Dagger members injector for BaseActivity that keeps four providers. injectMembers takes one
 * value from each provider and writes it into the activity's sharedPreferences, jobRepository,
 * remoteDataSource and localDataSource fields. create builds a new injector, and each of the four
 * static inject methods sets a single field from a given provider. Every injection asks the
 * provider afresh, so whether two activities share a value depends on the provider.
 */
package dispatch.digital.zoroandroid.ui.mvp;

import android.content.SharedPreferences;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements dagger.MembersInjector<BaseActivity> {
    /**
     * Stored as given; get is called only at injection time, never in the constructor.
     */
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<BookingRepository> jobRepositoryProvider;
    private final Provider<TripRepository> remoteDataSourceProvider;
    private final Provider<CompanyDataSource> localDataSourceProvider;

    /**
     * Java asserts run only when assertions are enabled, so without them a null provider is
     * accepted here and fails later in injectMembers().
     */
    public BaseActivity_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider, Provider<BookingRepository> jobRepositoryProvider, Provider<TripRepository> remoteDataSourceProvider, Provider<CompanyDataSource> localDataSourceProvider) {
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert jobRepositoryProvider != null;
        this.jobRepositoryProvider = jobRepositoryProvider;
        assert remoteDataSourceProvider != null;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        assert localDataSourceProvider != null;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    /**
     * Returns a new injector on every call; no instance is cached.
     */
    public static dagger.MembersInjector<BaseActivity> create(Provider<SharedPreferences> sharedPreferencesProvider, Provider<BookingRepository> jobRepositoryProvider, Provider<TripRepository> remoteDataSourceProvider, Provider<CompanyDataSource> localDataSourceProvider) {
        return new BaseActivity_MembersInjector(sharedPreferencesProvider, jobRepositoryProvider, remoteDataSourceProvider, localDataSourceProvider);
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        // A null instance fails here with an explicit message before any provider is asked for a
        // value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Fields are written in this order, so if a provider throws, the fields before it are
            // already set and the rest keep their old values.
            instance.sharedPreferences = sharedPreferencesProvider.get();
            instance.jobRepository = jobRepositoryProvider.get();
            instance.remoteDataSource = remoteDataSourceProvider.get();
            instance.localDataSource = localDataSourceProvider.get();
        }
    }

    /**
     * Unlike injectMembers, these static helpers do not check the instance, so a null one fails
     * with a plain NullPointerException on the field write.
     */
    public static void injectSharedPreferences(BaseActivity instance, Provider<SharedPreferences> sharedPreferencesProvider) {
        instance.sharedPreferences = sharedPreferencesProvider.get();
    }

    public static void injectJobRepository(BaseActivity instance, Provider<BookingRepository> jobRepositoryProvider) {
        instance.jobRepository = jobRepositoryProvider.get();
    }

    public static void injectRemoteDataSource(BaseActivity instance, Provider<TripRepository> remoteDataSourceProvider) {
        instance.remoteDataSource = remoteDataSourceProvider.get();
    }

    public static void injectLocalDataSource(BaseActivity instance, Provider<CompanyDataSource> localDataSourceProvider) {
        instance.localDataSource = localDataSourceProvider.get();
    }
}

package dispatch.digital.zoroandroid.ui.mvp;

import android.content.SharedPreferences;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;

import javax.a.a_2;

/**
 * Assigns the four injected fields of BaseActivity from their providers.
 */
public final class BaseActivity_MembersInjector implements b.a_2<BaseActivity> {
    private final a_2<SharedPreferences> sharedPreferencesProvider;
    private final a_2<BookingRepository> jobRepositoryProvider;
    private final a_2<TripRepository> remoteDataSourceProvider;
    private final a_2<CompanyDataSource> localDataSourceProvider;

    /**
     * Java asserts run only when assertions are enabled, so without them a null provider is
     * accepted here and fails later in a().
     */
    public BaseActivity_MembersInjector(a_2<SharedPreferences> sharedPreferencesProvider, a_2<BookingRepository> jobRepositoryProvider, a_2<TripRepository> remoteDataSourceProvider, a_2<CompanyDataSource> localDataSourceProvider) {
        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        assert jobRepositoryProvider != null;
        this.jobRepositoryProvider = jobRepositoryProvider;
        assert remoteDataSourceProvider != null;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
        assert localDataSourceProvider != null;
        this.localDataSourceProvider = localDataSourceProvider;
    }

    public static b.a_2<BaseActivity> create(a_2<SharedPreferences> sharedPreferencesProvider, a_2<BookingRepository> jobRepositoryProvider, a_2<TripRepository> remoteDataSourceProvider, a_2<CompanyDataSource> localDataSourceProvider) {
        return new BaseActivity_MembersInjector(sharedPreferencesProvider, jobRepositoryProvider, remoteDataSourceProvider, localDataSourceProvider);
    }

    /**
     * Throws on a null instance before touching any provider. Each provider is then queried once
     * per call, in field order.
     */
    @Override
    public void a(BaseActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.sharedPreferences = sharedPreferencesProvider.a();
            instance.jobRepository = jobRepositoryProvider.a();
            instance.remoteDataSource = remoteDataSourceProvider.a();
            instance.localDataSource = localDataSourceProvider.a();
        }
    }

    /**
     * These static setters do not check instance, so a null instance fails with the language's
     * NullPointerException.
     */
    public static void injectSharedPreferences(BaseActivity instance, a_2<SharedPreferences> sharedPreferencesProvider) {
        instance.sharedPreferences = sharedPreferencesProvider.a();
    }

    public static void injectJobRepository(BaseActivity instance, a_2<BookingRepository> jobRepositoryProvider) {
        instance.jobRepository = jobRepositoryProvider.a();
    }

    public static void injectRemoteDataSource(BaseActivity instance, a_2<TripRepository> remoteDataSourceProvider) {
        instance.remoteDataSource = remoteDataSourceProvider.a();
    }

    public static void injectLocalDataSource(BaseActivity instance, a_2<CompanyDataSource> localDataSourceProvider) {
        instance.localDataSource = localDataSourceProvider.a();
    }
}

/*
 * Builds and holds the app's object graph. builder().module(appModule).build() fills in the
 * default modules and calls initialize, which connects each factory to the providers it needs.
 * Every Provider field except zoroPresenterProvider is wrapped in DoubleCheck, so its factory runs
 * on the first get() and that one instance is returned from then on. The accessors only call get()
 * on a field, and the inject methods pass an object to a MembersInjector built on the same cached
 * providers. As a result, all callers of one component share a single Context, SharedPreferences,
 * BookingRepository and set of API clients.
 */
package dispatch.digital.zoroandroid.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dispatch.digital.zoroandroid.SplashActivity;
import dispatch.digital.zoroandroid.SplashActivity_MembersInjector;
import dispatch.digital.zoroandroid.provider.UiStateProvider;
import dispatch.digital.zoroandroid.provider.UiStateProvider_Factory;
import dispatch.digital.zoroandroid.model.BuildType;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.model.LocalStoreFactory;
import dispatch.digital.zoroandroid.model.RepositoryFactory;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.support.model.GeocodeApi;
import dispatch.digital.zoroandroid.support.common.Marker;
import dispatch.digital.zoroandroid.places.PlacesApi;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.rest.creditcard.DeleteCCApi;
import dispatch.digital.zoroandroid.config.ThemeProvider;
import dispatch.digital.zoroandroid.ui.creditcard.CreditCardInfoView;
import dispatch.digital.zoroandroid.ui.creditcard.CreditCardInfoView_MembersInjector;
import dispatch.digital.zoroandroid.ui.creditcard.CreditCardPresenter;
import dispatch.digital.zoroandroid.ui.creditcard.CreditCardPresenter_Factory;
import dispatch.digital.zoroandroid.ui.personalInfo.PersonalInfoView;
import dispatch.digital.zoroandroid.ui.personalInfo.PersonalInfoView_MembersInjector;
import dispatch.digital.zoroandroid.ui.mvp.RootViewProvider;
import dispatch.digital.zoroandroid.ui.tip.TipOptionView;
import dispatch.digital.zoroandroid.ui.tip.TipOptionView_MembersInjector;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> contextProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Cached LocalStore made from the context alone; settings() returns it, and BookingRepository
   * and CompanyDataSource are both built on this same instance.
   */
  private Provider<LocalStore> sessionProvider;

  private Provider<retrofit2.converter.gson.GsonConverterFactory> gsonProvider;

  private Provider<retrofit2.adapter.rxjava.RxJavaCallAdapterFactory> callAdapterFactoryProvider;

  private Provider<okhttp3.logging.HttpLoggingInterceptor> loggingInterceptorProvider;

  /**
   * Retrofit from ProvideRoadsRetrofitFactory, which calls ServiceModule.createMapsRetrofit;
   * Marker and PlacesApi are both created from this one instance.
   */
  private Provider<retrofit2.Retrofit> roadsRetrofitProvider;

  private Provider<Marker> placesServiceProvider;

  /**
   * Retrofit from ProvideMapsRetrofitFactory, which calls ServiceModule.createClientRetrofit;
   * GeocodeApi and DistanceMatrixApi share it.
   */
  private Provider<retrofit2.Retrofit> mapsRetrofitProvider;

  private Provider<GeocodeApi> placesServiceProvider2;

  /**
   * Shared OkHttpClient for the payment, DeleteCCApi and Zoro Retrofit instances only; the
   * ServiceModule Retrofit instances build their own clients.
   */
  private Provider<okhttp3.OkHttpClient> httpClientProvider;

  private Provider<com.f2prateek.rx.preferences.Preference<BuildType>> buildTypeProvider;

  /**
   * ThemeProvider built from buildTypeProvider; besides being what themeProvider() returns, it is
   * an input to the three networkModule Retrofit providers.
   */
  private Provider<ThemeProvider> repositoryProvider;

  private Provider<retrofit2.Retrofit> paymentRetrofitProvider;

  private Provider<PaymentApi> paymentApiProvider;

  private Provider<retrofit2.Retrofit> retrofitProvider;

  private Provider<DeleteCCApi> deleteCCApiProvider;

  private Provider<retrofit2.Retrofit> zoroRetrofitProvider;

  private Provider<ZoroApi> zoroApiProvider;

  /**
   * Retrofit from ProvideClientRetrofitFactory, which calls ServiceModule.createRoadsRetrofit;
   * snapToRoadsApiProvider is its only user.
   */
  private Provider<retrofit2.Retrofit> clientRetrofitProvider;

  private Provider<SnapToRoadsApi> snapToRoadsApiProvider;

  private Provider<DistanceMatrixApi> distanceMatrixApiProvider;

  /**
   * Cached BookingRepository that environment() returns and that the credit card presenter,
   * CreditCardInfoView and SplashActivity also receive.
   */
  private Provider<BookingRepository> repositoryProvider2;

  private Provider<RootViewProvider> uiStateProvider;

  private Provider<PlacesApi> placesServiceProvider3;

  private Provider<com.f2prateek.rx.preferences.RxSharedPreferences> settingsProvider;

  private Provider<com.f2prateek.rx.preferences.Preference<Boolean>> shouldShowZoroPayProvider;

  private Provider<com.f2prateek.rx.preferences.Preference<Boolean>> shareAlreadyRegisteredProvider;

  private MembersInjector<TipOptionView> tipOptionViewMembersInjector;

  private MembersInjector<PersonalInfoView> personalInfoViewMembersInjector;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no presenter instance; every get() goes
   * straight to CreditCardPresenter_Factory.
   */
  private Provider<CreditCardPresenter> zoroPresenterProvider;

  private MembersInjector<CreditCardInfoView> creditCardInfoViewMembersInjector;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  private Provider<CompanyDataSource> companyDataSourceProvider;

  /**
   * Only build() calls this, passing itself, so the assert holds; the builder is read during
   * initialize and its module fields are not stored on the component.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each Builder yields its own component, and DoubleCheck caches per component, so two built
   * components share no instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads the provider fields at that moment, so a provider must be assigned
   * before any line that passes it; a later assignment would hand the factory null. DoubleCheck
   * defers every factory until its first get(), so this method builds nothing beyond the wrappers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Root of the graph: preferences, LocalStore, the BuildType preference, BookingRepository and
    // the presenter all take this cached Context.
    this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(builder.appModule));

    this.sharedPreferencesProvider =
        DoubleCheck.provider(ProvidePreferencesFactory.create(builder.appModule, contextProvider));

    this.sessionProvider = DoubleCheck.provider(LocalStoreFactory.create(contextProvider));

    // gsonProvider feeds all six Retrofit providers, and callAdapterFactoryProvider feeds all of
    // them except retrofitProvider, so every Retrofit gets the same converter and call adapter
    // objects.
    this.gsonProvider = DoubleCheck.provider(ConnectionPoolProvider.create(builder.networkModule));

    this.callAdapterFactoryProvider = DoubleCheck.provider(SchedulerProvider.create(builder.networkModule));

    this.loggingInterceptorProvider =
        DoubleCheck.provider(LoggingInterceptorProvider.create(builder.networkModule));

    // The three Retrofit providers built from serviceModule all read the same cached gson, call adapter
    // factory and logging interceptor providers, so they share those objects.
    this.roadsRetrofitProvider =
        DoubleCheck.provider(
            ProvideRoadsRetrofitFactory.create(
                builder.serviceModule, gsonProvider, callAdapterFactoryProvider, loggingInterceptorProvider));

    this.placesServiceProvider =
        DoubleCheck.provider(
            ProvideRoadsServiceFactory.create(builder.serviceModule, roadsRetrofitProvider));

    this.mapsRetrofitProvider =
        DoubleCheck.provider(
            ProvideMapsRetrofitFactory.create(
                builder.serviceModule, gsonProvider, callAdapterFactoryProvider, loggingInterceptorProvider));

    this.placesServiceProvider2 =
        DoubleCheck.provider(
            ProvidePlacesServiceFactory.create(builder.serviceModule, mapsRetrofitProvider));

    // httpClientProvider is built from loggingInterceptorProvider, and repositoryProvider from
    // buildTypeProvider, so both must come before the three networkModule Retrofit providers below that take
    // them.
    this.httpClientProvider =
        DoubleCheck.provider(
            HttpClientProvider.create(builder.networkModule, loggingInterceptorProvider));

    // Preference<BuildType> read from the context; repositoryProvider is its only consumer.
    this.buildTypeProvider =
        DoubleCheck.provider(PreferenceStoreProvider.create(builder.networkModule, contextProvider));

    this.repositoryProvider =
        DoubleCheck.provider(RepositoryProvider.create(builder.networkModule, buildTypeProvider));

    // The payment Retrofit combines the shared converter, call adapter, HTTP client and
    // ThemeProvider; paymentApiProvider depends on it, and through that provider so do
    // BookingRepository and the presenter.
    this.paymentRetrofitProvider =
        DoubleCheck.provider(
            PaymentRetrofitProvider.create(
                builder.networkModule,
                gsonProvider,
                callAdapterFactoryProvider,
                httpClientProvider,
                repositoryProvider));

    this.paymentApiProvider =
        DoubleCheck.provider(
            PaymentApiProvider.create(builder.networkModule, paymentRetrofitProvider));

    // Unlike the payment and Zoro ones, this Retrofit provider takes no call adapter factory; only
    // DeleteCCApi is built from it.
    this.retrofitProvider =
        DoubleCheck.provider(
            RetrofitProvider.create(
                builder.networkModule, gsonProvider, httpClientProvider, repositoryProvider));

    this.deleteCCApiProvider =
        DoubleCheck.provider(DeleteCCApiProvider.create(builder.networkModule, retrofitProvider));

    this.zoroRetrofitProvider =
        DoubleCheck.provider(
            ZoroRetrofitProvider.create(
                builder.networkModule,
                gsonProvider,
                callAdapterFactoryProvider,
                httpClientProvider,
                repositoryProvider));

    this.zoroApiProvider =
        DoubleCheck.provider(ZoroApiProvider.create(builder.networkModule, zoroRetrofitProvider));

    // This Retrofit resolves through createRoadsRetrofit, so SnapToRoadsApi below is the one
    // service on the roads host with the PREMIUM_API_KEY interceptor.
    this.clientRetrofitProvider =
        DoubleCheck.provider(
            ProvideClientRetrofitFactory.create(
                builder.serviceModule, gsonProvider, callAdapterFactoryProvider, loggingInterceptorProvider));

    this.snapToRoadsApiProvider =
        DoubleCheck.provider(
            ProvideDistanceServiceFactory.create(builder.serviceModule, clientRetrofitProvider));

    // DistanceMatrixApi reuses mapsRetrofitProvider, so it and GeocodeApi share one Retrofit and
    // one OkHttpClient with the CLIENT_ID interceptor.
    this.distanceMatrixApiProvider =
        DoubleCheck.provider(
            ProvideDirectionsServiceFactory.create(builder.serviceModule, mapsRetrofitProvider));

    // BookingRepository receives the ten providers themselves, all assigned above; adding a
    // dependency here needs its provider initialized earlier in this method.
    this.repositoryProvider2 =
        DoubleCheck.provider(
            RepositoryFactory.create(
                sessionProvider,
                placesServiceProvider,
                placesServiceProvider2,
                paymentApiProvider,
                deleteCCApiProvider,
                zoroApiProvider,
                snapToRoadsApiProvider,
                distanceMatrixApiProvider,
                sharedPreferencesProvider,
                contextProvider));

    // configModule is always a new UiStateProvider, since Builder has no setter for it.
    this.uiStateProvider = DoubleCheck.provider(UiStateProvider_Factory.create(builder.configModule));

    // PlacesApi is created from roadsRetrofitProvider, the same Retrofit as Marker, so placesApi()
    // talks to the maps host with the API_KEY interceptor.
    this.placesServiceProvider3 =
        DoubleCheck.provider(
            ProvideGeocodingServiceFactory.create(builder.serviceModule, roadsRetrofitProvider));

    // Built from the cached SharedPreferences, so both Boolean flags below come from the same
    // SharedPreferences that the views are injected with.
    this.settingsProvider =
        DoubleCheck.provider(
            ProvideSettingsFactory.create(builder.appModule, sharedPreferencesProvider));

    // The two flags depend only on settingsProvider, not on each other, so their order here is
    // free.
    this.shareAlreadyRegisteredProvider =
        DoubleCheck.provider(PreferenceBooleanProvider.create(builder.appModule, settingsProvider));

    this.shouldShowZoroPayProvider =
        DoubleCheck.provider(ProvideFlagFactory.create(builder.appModule, settingsProvider));

    // MembersInjectors are not cached; they hold providers and read the cached values each time an
    // inject method runs.
    this.tipOptionViewMembersInjector =
        TipOptionView_MembersInjector.create(sharedPreferencesProvider);

    this.personalInfoViewMembersInjector =
        PersonalInfoView_MembersInjector.create(sharedPreferencesProvider);

    // The noOp members injector means nothing is injected into the presenter's own fields;
    // everything it needs arrives through these six providers.
    this.zoroPresenterProvider =
        CreditCardPresenter_Factory.create(
            MembersInjectors.<CreditCardPresenter>noOp(),
            repositoryProvider2,
            zoroApiProvider,
            paymentApiProvider,
            deleteCCApiProvider,
            sharedPreferencesProvider,
            contextProvider);

    // CreditCardInfoView receives the uncached presenter provider, while its preferences and
    // BookingRepository come from cached ones.
    this.creditCardInfoViewMembersInjector =
        CreditCardInfoView_MembersInjector.create(
            zoroPresenterProvider, sharedPreferencesProvider, repositoryProvider2);

    this.splashActivityMembersInjector =
        SplashActivity_MembersInjector.create(repositoryProvider2, sharedPreferencesProvider);

    // CompanyDataSource is built from the cached LocalStore through
    // AppModule.provideTipRepository; nothing else in the graph depends on it, so it can come
    // last.
    this.companyDataSourceProvider =
        DoubleCheck.provider(ProvideRepositoryFactory.create(builder.appModule, sessionProvider));
  }

  /**
   * Each accessor returns the provider's cached instance; the first call to any of them runs that
   * object's factory chain, and later calls return the same object.
   */
  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public SharedPreferences sharedPreferences() {
    return sharedPreferencesProvider.get();
  }

  /**
   * The first call resolves all ten BookingRepository inputs and, with them, all six Retrofit
   * instances.
   */
  @Override
  public BookingRepository environment() {
    return repositoryProvider2.get();
  }

  @Override
  public LocalStore settings() {
    return sessionProvider.get();
  }

  @Override
  public ThemeProvider themeProvider() {
    return repositoryProvider.get();
  }

  @Override
  public RootViewProvider rootViewProvider() {
    return uiStateProvider.get();
  }

  @Override
  public ZoroApi zoroApi() {
    return zoroApiProvider.get();
  }

  @Override
  public SnapToRoadsApi snapToRoadsApi() {
    return snapToRoadsApiProvider.get();
  }

  @Override
  public DistanceMatrixApi distanceMatrixApi() {
    return distanceMatrixApiProvider.get();
  }

  @Override
  public PaymentApi paymentApi() {
    return paymentApiProvider.get();
  }

  @Override
  public PlacesApi placesApi() {
    // Example: the first placesApi() runs ProvideGeocodingServiceFactory, which asks
    // roadsRetrofitProvider, which runs ProvideRoadsRetrofitFactory and createMapsRetrofit;
    // building Marker for BookingRepository then reuses that Retrofit.
    return placesServiceProvider3.get();
  }

  @Override
  public com.f2prateek.rx.preferences.Preference<Boolean> shouldShowZoroPay() {
    return shouldShowZoroPayProvider.get();
  }

  /**
   * Backed by PreferenceBooleanProvider through shareAlreadyRegisteredProvider.
   */
  @Override
  public com.f2prateek.rx.preferences.Preference<Boolean> shareAlreadyRegistered() {
    return shareAlreadyRegisteredProvider.get();
  }

  /**
   * Each inject method hands the object to its MembersInjector, which sets its fields from this
   * component's providers.
   */
  @Override
  public void injectTipOption(TipOptionView tipOptionView) {
    tipOptionViewMembersInjector.injectMembers(tipOptionView);
  }

  @Override
  public void injectPersonalInfo(PersonalInfoView personalInfoView) {
    personalInfoViewMembersInjector.injectMembers(personalInfoView);
  }

  @Override
  public void injectCreditCardInfo(CreditCardInfoView creditCardInfoView) {
    creditCardInfoViewMembersInjector.injectMembers(creditCardInfoView);
  }

  @Override
  public void injectSplash(SplashActivity splashActivity) {
    splashActivityMembersInjector.injectMembers(splashActivity);
  }

  @Override
  public CompanyDataSource companyDataSource() {
    return companyDataSourceProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private ServiceModule serviceModule;

    private UiStateProvider configModule;

    private Builder() {}

    /**
     * Only appModule is required and has no default. module(AppModule) is the only setter, so
     * networkModule, serviceModule and configModule are always freshly constructed here.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (configModule == null) {
        this.configModule = new UiStateProvider();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for null, so build() never sees a
     * null set through here; a second call replaces the first module.
     */
    public Builder module(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}

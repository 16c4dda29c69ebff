/*
 * Implements AppComponent by building a graph of providers and members injectors once, when
 * build() runs, and then routing every inject and accessor call through them. Most providers are
 * thin factories that call the matching method on a parent component taken from the Builder and
 * throw if it returns null. The trip repository, the three presenters and the MyPlace adapter are
 * instead created locally and wrapped in DoubleCheck, so each is built on first use and then
 * shared. Each activity injector receives the four providers every activity needs (preferences,
 * bookings, trips, companies) plus any screen-specific ones. A caller must set the parent
 * component on the Builder before build(), or build() throws.
 */
package dispatch.digital.zoroandroid.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.places.PlacesApi;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;
import dispatch.digital.zoroandroid.ui.address.AddressActivity;
import dispatch.digital.zoroandroid.ui.address.AddressActivityMembersInjector;
import dispatch.digital.zoroandroid.ui.bookingmap.BookingMapPresenter;
import dispatch.digital.zoroandroid.ui.bookingmap.BookingMapPresenterFactory;
import dispatch.digital.zoroandroid.ui.bookingmap.MainActivity;
import dispatch.digital.zoroandroid.ui.bookingmap.MainActivityInjectorFactory;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivityMembersInjector;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryPresenter;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryPresenterFactory;
import dispatch.digital.zoroandroid.ui.company.ChooseCompanyActivity;
import dispatch.digital.zoroandroid.ui.company.ChooseCompanyActivityMembersInjector;
import dispatch.digital.zoroandroid.ui.creditcard.OpenEdgeCCRegisterActivity;
import dispatch.digital.zoroandroid.ui.creditcard.OpenEdgeCCRegisterActivity_MembersInjector;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity_MembersInjector;
import dispatch.digital.zoroandroid.ui.mvp.RootViewProvider;
import dispatch.digital.zoroandroid.ui.myplace.MyPlaceActivity;
import dispatch.digital.zoroandroid.ui.myplace.MyPlaceActivityMembersInjector;
import dispatch.digital.zoroandroid.ui.myplace.MyPlaceAdapter;
import dispatch.digital.zoroandroid.ui.myplace.MyPlaceAdapterProvider;
import dispatch.digital.zoroandroid.ui.myplace.MyPlacePresenter;
import dispatch.digital.zoroandroid.ui.myplace.MyPlacePresenterProvider;
import javax.inject.Provider;

/**
 * All fields are assigned once, in initialize(), and never reassigned; the inject and accessor
 * methods only read them.
 */
public final class AppComponentBuilder implements AppComponent {
  /**
   * One injector per inject() overload; each fills the target activity's members from the
   * providers it was created with.
   */
  private MembersInjector<BaseActivity> baseActivityMembersInjector;
  private MembersInjector<AddressActivity> addressActivityMembersInjector;
  private MembersInjector<MainActivity> mainActivityMembersInjector;
  private MembersInjector<BookSummaryActivity> bookSummaryActivityMembersInjector;
  private MembersInjector<ChooseCompanyActivity> chooseCompanyActivityMembersInjector;
  private MembersInjector<OpenEdgeCCRegisterActivity> openEdgeCCRegisterActivityMembersInjector;
  private MembersInjector<MyPlaceActivity> myPlaceActivityMembersInjector;
  /**
   * Providers are held rather than instances, so nothing is created until an injector or accessor
   * asks for it.
   */
  private Provider<TripRepository> tripRepositoryProvider;
  private Provider<CompanyDataSource> companyDataSourceProvider;
  private Provider<BookingRepository> bookingRepositoryProvider;
  private Provider<Context> contextProvider;
  private Provider<SharedPreferences> sharedPreferencesProvider;
  private Provider<LocalStore> localStoreProvider;
  private Provider<ZoroApi> zoroApiProvider;
  private Provider<SnapToRoadsApi> snapToRoadsApiProvider;
  private Provider<DistanceMatrixApi> distanceMatrixApiProvider;
  private Provider<PlacesApi> placesApiProvider;
  private Provider<BookingMapPresenter> bookingMapPresenterProvider;
  private Provider<com.f2prateek.rx.preferences.Preference<Boolean>> shouldShowZoroPayProvider;
  private Provider<com.f2prateek.rx.preferences.Preference<Boolean>> shareAlreadyRegisteredProvider;
  private Provider<RootViewProvider> rootViewProvider;
  private Provider<PaymentApi> paymentApiProvider;
  private Provider<BookSummaryPresenter> bookSummaryPresenterProvider;
  private Provider<MyPlaceAdapter> myPlaceAdapterProvider;
  private Provider<MyPlacePresenter> myPlacePresenterProvider;

  /**
   * Only build() calls this private constructor, and build() has already checked the parent
   * component; the assert itself runs only when assertions are enabled with -ea.
   */
  private AppComponentBuilder(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The way to obtain an instance is builder().appComponent(parent).build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create() call receives the provider references as they are at
   * that moment, so a provider field must be set before any injector or factory that uses it, or
   * that consumer would get null. For example tripRepositoryProvider is assigned before
   * baseActivityMembersInjector, and placesApiProvider before addressActivityMembersInjector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous Factory below copies builder.appComponent into a final field when created, so
    // the component keeps the parent it was built with even if the Builder is later given another
    // one. These factories cache nothing: every get() calls the parent again, and a null result
    // raises NullPointerException with the message shown.
    this.contextProvider = new Factory<Context>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            appComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.sharedPreferencesProvider = new Factory<SharedPreferences>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public SharedPreferences get() {
        return Preconditions.checkNotNull(
            appComponent.sharedPreferences(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // BookingRepository instances come from the parent's environment() method.
    this.bookingRepositoryProvider = new Factory<BookingRepository>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public BookingRepository get() {
        return Preconditions.checkNotNull(
            appComponent.environment(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // LocalStore comes from the parent's settings() method; it is one of the four inputs to the
    // trip repository below.
    this.localStoreProvider = new Factory<LocalStore>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public LocalStore get() {
        return Preconditions.checkNotNull(
            appComponent.settings(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.zoroApiProvider = new Factory<ZoroApi>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public ZoroApi get() {
        return Preconditions.checkNotNull(
            appComponent.zoroApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.snapToRoadsApiProvider = new Factory<SnapToRoadsApi>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public SnapToRoadsApi get() {
        return Preconditions.checkNotNull(
            appComponent.snapToRoadsApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.distanceMatrixApiProvider = new Factory<DistanceMatrixApi>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public DistanceMatrixApi get() {
        return Preconditions.checkNotNull(
            appComponent.distanceMatrixApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Needs the four providers above plus the builder's module. It is wrapped by DoubleCheck.provider, as are
    // the presenter and adapter providers below. The factories backed by the parent component are
    // not wrapped.
    this.tripRepositoryProvider = dagger.internal.DoubleCheck.provider(TripRepositoryFactory.create(builder.bookingModule, localStoreProvider, zoroApiProvider, snapToRoadsApiProvider, distanceMatrixApiProvider));
    // This provider must exist before the first injector, which follows immediately and takes it
    // as its fourth argument.
    this.companyDataSourceProvider = new Factory<CompanyDataSource>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public CompanyDataSource get() {
        return Preconditions.checkNotNull(
            appComponent.companyDataSource(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Argument order follows the create() signature: preferences, bookings, trips, companies. The
    // same four providers, in the same order, open every activity injector below.
    this.baseActivityMembersInjector =
        BaseActivity_MembersInjector.create(
            sharedPreferencesProvider,
            bookingRepositoryProvider,
            tripRepositoryProvider,
            companyDataSourceProvider);
    // The noOp members injector means the presenter gets no field injection after construction;
    // its only input is the booking repository, and DoubleCheck makes every get() after the first
    // return the same presenter.
    this.bookingMapPresenterProvider =
        dagger.internal.DoubleCheck.provider(BookingMapPresenterFactory.create(MembersInjectors.<BookingMapPresenter>noOp(), bookingRepositoryProvider));
    // Both preference providers share the type Preference<Boolean> and differ only in the parent
    // method they call: shouldShowZoroPay() here, shareAlreadyRegistered() in the next one.
    this.shouldShowZoroPayProvider =
        new Factory<com.f2prateek.rx.preferences.Preference<Boolean>>() {
          private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

          @Override
          public com.f2prateek.rx.preferences.Preference<Boolean> get() {
            return Preconditions.checkNotNull(
                appComponent.shouldShowZoroPay(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.shareAlreadyRegisteredProvider =
        new Factory<com.f2prateek.rx.preferences.Preference<Boolean>>() {
          private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

          @Override
          public com.f2prateek.rx.preferences.Preference<Boolean> get() {
            return Preconditions.checkNotNull(
                appComponent.shareAlreadyRegistered(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // In this component rootViewProvider is consumed only by the main activity injector.
    this.rootViewProvider =
        new Factory<RootViewProvider>() {
          private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

          @Override
          public RootViewProvider get() {
            return Preconditions.checkNotNull(
                appComponent.rootViewProvider(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Arguments must follow the order of the create() signature. The two providers of
    // Preference<Boolean> share a type, so swapping them would still compile.
    this.mainActivityMembersInjector =
        MainActivityInjectorFactory.create(
            sharedPreferencesProvider,
            bookingRepositoryProvider,
            tripRepositoryProvider,
            companyDataSourceProvider,
            bookingMapPresenterProvider,
            shouldShowZoroPayProvider,
            shareAlreadyRegisteredProvider,
            rootViewProvider);
    // The adapter takes no dependencies; DoubleCheck still makes every get() on this provider
    // return the same adapter.
    this.myPlaceAdapterProvider =
        dagger.internal.DoubleCheck.provider(MyPlaceAdapterProvider.create(MembersInjectors.<MyPlaceAdapter>noOp()));
    this.myPlacePresenterProvider =
        dagger.internal.DoubleCheck.provider(MyPlacePresenterProvider.create(MembersInjectors.<MyPlacePresenter>noOp(), bookingRepositoryProvider));
    // Adds the adapter and presenter providers after the four shared ones, so both must be
    // assigned above this line.
    this.myPlaceActivityMembersInjector =
        MyPlaceActivityMembersInjector.create(
            sharedPreferencesProvider,
            bookingRepositoryProvider,
            tripRepositoryProvider,
            companyDataSourceProvider,
            myPlaceAdapterProvider,
            myPlacePresenterProvider);
    // After the noOp injector the arguments are bookings, preferences and companies, in the order
    // the create() signature takes them.
    this.bookSummaryPresenterProvider =
        dagger.internal.DoubleCheck.provider(BookSummaryPresenterFactory.create(MembersInjectors.<BookSummaryPresenter>noOp(), bookingRepositoryProvider, sharedPreferencesProvider, companyDataSourceProvider));
    // The four shared providers plus the cached summary presenter.
    this.bookSummaryActivityMembersInjector =
        BookSummaryActivityMembersInjector.create(
            sharedPreferencesProvider,
            bookingRepositoryProvider,
            tripRepositoryProvider,
            companyDataSourceProvider,
            bookSummaryPresenterProvider);
    // Takes only the four shared providers, like the BaseActivity injector.
    this.chooseCompanyActivityMembersInjector =
        ChooseCompanyActivityMembersInjector.create(sharedPreferencesProvider, bookingRepositoryProvider, tripRepositoryProvider, companyDataSourceProvider);
    // Set here rather than with the other parent factories; it only needs to precede the address
    // injector that uses it.
    this.placesApiProvider = new Factory<PlacesApi>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public PlacesApi get() {
        return Preconditions.checkNotNull(
            appComponent.placesApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.addressActivityMembersInjector =
        AddressActivityMembersInjector.create(
            sharedPreferencesProvider,
            bookingRepositoryProvider,
            tripRepositoryProvider,
            companyDataSourceProvider,
            placesApiProvider);
    // Likewise set just before its one consumer, the card registration injector.
    this.paymentApiProvider = new Factory<PaymentApi>() {
      private final dispatch.digital.zoroandroid.injection.AppComponent appComponent = builder.appComponent;

      @Override
      public PaymentApi get() {
        return Preconditions.checkNotNull(
            appComponent.paymentApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.openEdgeCCRegisterActivityMembersInjector =
        OpenEdgeCCRegisterActivity_MembersInjector.create(
            sharedPreferencesProvider,
            bookingRepositoryProvider,
            tripRepositoryProvider,
            companyDataSourceProvider,
            paymentApiProvider);
  }

  /**
   * Each inject() hands the activity to its injector, which reads from the providers and assigns
   * the activity's members.
   */
  @Override
  public void inject(BaseActivity baseActivity) {
    baseActivityMembersInjector.injectMembers(baseActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MyPlaceActivity myPlaceActivity) {
    myPlaceActivityMembersInjector.injectMembers(myPlaceActivity);
  }

  @Override
  public void inject(BookSummaryActivity bookSummaryActivity) {
    bookSummaryActivityMembersInjector.injectMembers(bookSummaryActivity);
  }

  @Override
  public void inject(ChooseCompanyActivity chooseCompanyActivity) {
    chooseCompanyActivityMembersInjector.injectMembers(chooseCompanyActivity);
  }

  @Override
  public void inject(AddressActivity addressActivity) {
    addressActivityMembersInjector.injectMembers(addressActivity);
  }

  @Override
  public void inject(OpenEdgeCCRegisterActivity activity) {
    openEdgeCCRegisterActivityMembersInjector.injectMembers(activity);
  }

  /**
   * The first call builds the repository through BookingModule from the parent's LocalStore,
   * ZoroApi, SnapToRoadsApi and DistanceMatrixApi; later calls return that same object.
   */
  @Override
  public TripRepository tripRepository() {
    return tripRepositoryProvider.get();
  }

  /**
   * Not cached locally: each call reaches the parent's companyDataSource() again.
   */
  @Override
  public CompanyDataSource companyDataSource() {
    return companyDataSourceProvider.get();
  }

  /**
   * Likewise delegates each call to the parent's environment().
   */
  @Override
  public BookingRepository bookingRepository() {
    return bookingRepositoryProvider.get();
  }

  /**
   * Collects the inputs of the component; it is created only through
   * AppComponentBuilder.builder().
   */
  public static final class Builder {
    /**
     * build() fills this with a new BookingModule when it is null.
     */
    private BookingModule bookingModule;

    /**
     * The parent component that supplies the preferences, repositories, APIs and views wired
     * above; build() requires it.
     */
    private dispatch.digital.zoroandroid.injection.AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is defaulted first, then a missing parent throws IllegalStateException naming the
     * parent type, so no component is built without one.
     */
    public AppComponent build() {
      if (bookingModule == null) {
        this.bookingModule = new BookingModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(dispatch.digital.zoroandroid.injection.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AppComponentBuilder(this);
    }

    /**
     * Rejects null at once with NullPointerException, so a null parent fails here rather than at
     * build(); returns this so calls can be chained.
     */
    public Builder appComponent(dispatch.digital.zoroandroid.injection.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

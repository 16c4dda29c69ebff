/*
 * Builds the trip detail presenter from three data sources taken from an app-level component. The
 * builder collects that component and an optional module, initialize turns the component's
 * accessors into providers, and each presenter binding is wrapped so it is created once per
 * component and then reused. Callers get the presenter through presenter(), which returns the
 * providePresenter binding.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatch.digital.zoroandroid.di.AppComponent;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;

import javax.inject.Provider;

public final class DaggerTripDetailComponent implements TripDetailComponent {
  private Provider<BookingRepository> tripSourceProvider;

  private Provider<TripRepository> tripInfoSourceProvider;

  private Provider<CompanyDataSource> tripStatusSourceProvider;

  private Provider<TripDetailContract.TripDetailPresenter> providePresenterProvider;

  private Provider<TripDetailContract.TripDetailPresenter> provideFallbackPresenterProvider;

  private DaggerTripDetailComponent(Builder builder) {
    // Checked only with assertions enabled; build never passes null here.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Field order matters: the three source providers must exist before the presenter factories
   * below receive them.
   */
  private void initialize(final Builder builder) {

    this.tripSourceProvider =
      new Factory<BookingRepository>(){
      // The app component is copied from the builder when the provider is created, and the
      // accessor is called again on each get; a null result throws instead of reaching the
      // presenter.
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public BookingRepository get() {
        return Preconditions.checkNotNull(appComponent.bookingRepository(), "Cannot return null from a non-@Nullable component method");
      }
    }
    ;
    this.tripInfoSourceProvider =
      new Factory<TripRepository>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public TripRepository get() {
        return Preconditions.checkNotNull(appComponent.tripRepository(), "Cannot return null from a non-@Nullable component method");
      }
    }
    ;
    this.tripStatusSourceProvider =
      new Factory<CompanyDataSource>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public CompanyDataSource get() {
        return Preconditions.checkNotNull(appComponent.companyDataSource(), "Cannot return null from a non-@Nullable component method");
      }
    }
    ;
    // DoubleCheck keeps the first presenter made, so repeated presenter() calls on one component
    // return the same instance, and the three sources are fetched only on that first call.
    this.providePresenterProvider = DoubleCheck.provider(TripDetailModule_ProvidePresenterFactory.create(builder.tripDetailModule, tripSourceProvider, tripInfoSourceProvider, tripStatusSourceProvider));
    // Built the same way, from the same module and sources, as a separate cached binding.
    this.provideFallbackPresenterProvider = DoubleCheck.provider(TripDetailModule_ProvideFallbackPresenterFactory.create(builder.tripDetailModule, tripSourceProvider, tripInfoSourceProvider, tripStatusSourceProvider));
  }

  @Override
  public TripDetailContract.TripDetailPresenter presenter() {
    // Lazy: the presenter and its sources are created on the first call, not at build time.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private TripDetailModule tripDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public TripDetailComponent build() {
      // A missing module is replaced with a default one, but the app component has no default.
      if (tripDetailModule == null) {
        this.tripDetailModule = new TripDetailModule();
      }
      if (appComponent == null) {
        // Building without calling appComponent first fails here, with the message naming the
        // required type.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripDetailComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here at once rather than later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

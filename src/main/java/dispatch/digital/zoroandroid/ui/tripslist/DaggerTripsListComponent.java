/*
 * Wires the trips-list presenter for injection. The builder requires an AppComponent and supplies
 * a default TripsListModule. initialize then builds a repository provider that delegates to that
 * AppComponent and wraps ProvidePresenterFactory in DoubleCheck, so getPresenter returns one
 * cached presenter per component instance. Data flows from AppComponent to the repository
 * provider, then to the factory, then to TripsListModule.providePresenter.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.di.AppComponent;

public final class DaggerTripsListComponent implements TripsListComponent {
  private javax.inject.Provider<TripRepository> tripRepositoryProvider;

  private javax.inject.Provider<TripsListContract.TripsListBasePresenter>
      providePresenterProvider;

  /**
   * Private, so instances come only through builder().build(), which has already checked that
   * appComponent is set.
   */
  private DaggerTripsListComponent(TripsListComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static TripsListComponentBuilder builder() {
    return new TripsListComponentBuilder();
  }

  private void initialize(final TripsListComponentBuilder builder) {

    // The repository is read from appComponent on each call to get(), not captured at build time.
    this.tripRepositoryProvider =
        new dagger.internal.Factory<TripRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public TripRepository get() {
            return dagger.internal.Preconditions.checkNotNull(
                appComponent.tripRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first presenter it creates, so repeated getPresenter calls on this
    // component yield the same object; a fresh presenter needs a fresh component.
    this.providePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            ProvidePresenterFactory.create(
                builder.tripsListModule, tripRepositoryProvider));
  }

  @Override
  public TripsListContract.TripsListBasePresenter getPresenter() {
    return providePresenterProvider.get();
  }

  public static final class TripsListComponentBuilder {
    private TripsListModule tripsListModule;

    private AppComponent appComponent;

    private TripsListComponentBuilder() {}

    public TripsListComponent build() {
      // A missing module is replaced by a default instance, but appComponent has no default and
      // must be set before build().
      if (tripsListModule == null) {
        this.tripsListModule = new TripsListModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTripsListComponent(this);
    }

    public TripsListComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

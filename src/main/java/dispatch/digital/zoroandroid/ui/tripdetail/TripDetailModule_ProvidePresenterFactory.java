/*
 * Produces a presenter by calling the module's main provide method with values pulled from three
 * providers. The providers are resolved on every get, in the order of the method's parameters, and
 * each call yields a new presenter; the component keeps this factory behind a cache, so the
 * presenter is made once per component.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;

import javax.inject.Provider;

public final class TripDetailModule_ProvidePresenterFactory implements Factory {
  private final TripDetailModule module;

  private final Provider<BookingRepository> tripSourceProvider;

  private final Provider<TripRepository> tripInfoSourceProvider;

  private final Provider<CompanyDataSource> tripStatusSourceProvider;

  public TripDetailModule_ProvidePresenterFactory(
      TripDetailModule module,
      Provider<BookingRepository> tripSourceProvider,
      Provider<TripRepository> tripInfoSourceProvider,
      Provider<CompanyDataSource> tripStatusSourceProvider) {
    // These checks apply only with assertions enabled; otherwise a null argument is stored and
    // fails at first use.
    assert module != null;
    this.module = module;
    assert tripSourceProvider != null;
    this.tripSourceProvider = tripSourceProvider;
    assert tripInfoSourceProvider != null;
    this.tripInfoSourceProvider = tripInfoSourceProvider;
    assert tripStatusSourceProvider != null;
    this.tripStatusSourceProvider = tripStatusSourceProvider;
  }

  @Override
  public TripDetailContract.TripDetailPresenter get() {
    return providePresenterInstance();
  }

  public TripDetailContract.TripDetailPresenter providePresenterInstance() {
    // The module's result is checked for null, so a provide method that returns null throws at
    // this point.
    return Preconditions.checkNotNull(
        module.providePresenter(
            tripSourceProvider.get(), tripInfoSourceProvider.get(), tripStatusSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Creation does no work beyond storing the arguments; the sources are fetched only when get
   * runs.
   */
  public static Factory<TripDetailContract.TripDetailPresenter> create(
      TripDetailModule module,
      Provider<BookingRepository> tripSourceProvider,
      Provider<TripRepository> tripInfoSourceProvider,
      Provider<CompanyDataSource> tripStatusSourceProvider) {
    return new TripDetailModule_ProvidePresenterFactory(
        module, tripSourceProvider, tripInfoSourceProvider, tripStatusSourceProvider);
  }
}

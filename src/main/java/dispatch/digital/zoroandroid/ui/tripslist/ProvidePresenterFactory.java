package dispatch.digital.zoroandroid.ui.tripslist;

import dispatch.digital.zoroandroid.booking.TripRepository;

/**
 * Creates the presenter through TripsListModule and takes the repository from its provider on
 * every call.
 */
public final class ProvidePresenterFactory implements b.a.b_2 {
  private final TripsListModule module;

  private final javax.a.a_2<TripRepository> repositoryProvider;

  public ProvidePresenterFactory(
      TripsListModule module, javax.a.a_2<TripRepository> repositoryProvider) {
    // Null arguments are caught here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TripsListContract.TripsListBasePresenter a() {
    // Each call looks up the repository again and builds a new presenter.
    return b.a.d_2.a(
        module.providePresenter(repositoryProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b.a.b_2<TripsListContract.TripsListBasePresenter> create(
      TripsListModule module, javax.a.a_2<TripRepository> repositoryProvider) {
    return new ProvidePresenterFactory(module, repositoryProvider);
  }
}

/*
 * Adapts TripsListModule.providePresenter into a Factory: each get() pulls a repository from the
 * supplied provider, passes it to the module, and rejects a null presenter with a
 * NullPointerException.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

import dispatch.digital.zoroandroid.booking.TripRepository;

public final class ProvidePresenterFactory implements dagger.internal.Factory {
  private final TripsListModule module;

  private final javax.inject.Provider<TripRepository> repositoryProvider;

  public ProvidePresenterFactory(
      TripsListModule module, javax.inject.Provider<TripRepository> repositoryProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public TripsListContract.TripsListBasePresenter get() {
    // Nothing is cached here, so each call builds a new presenter; callers that want a single
    // instance wrap this factory, as the component does with DoubleCheck.
    return dagger.internal.Preconditions.checkNotNull(
        module.providePresenter(repositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<TripsListContract.TripsListBasePresenter> create(
      TripsListModule module, javax.inject.Provider<TripRepository> repositoryProvider) {
    return new ProvidePresenterFactory(module, repositoryProvider);
  }
}

/*
 * Adapts BookingModule to Dagger's Factory interface: it holds the module and four providers, and
 * each get() pulls one value from every provider and hands them to the module's tripRepository
 * method. AppComponentBuilder obtains it through create() and wraps it in DoubleCheck, so within
 * that component get() runs once and its result is reused.
 */
package dispatch.digital.zoroandroid.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;
import javax.inject.Provider;

public final class TripRepositoryFactory implements Factory<TripRepository> {
  private final BookingModule module;

  private final Provider<LocalStore> localStoreProvider;

  private final Provider<ZoroApi> zoroApiProvider;

  private final Provider<SnapToRoadsApi> snapToRoadsApiProvider;

  private final Provider<DistanceMatrixApi> distanceMatrixApiProvider;

  /**
   * The asserts check for null only when assertions are enabled with -ea; otherwise a null
   * argument surfaces later as a NullPointerException in get().
   */
  public TripRepositoryFactory(BookingModule module,
      Provider<LocalStore> localStoreProvider,
      Provider<ZoroApi> zoroApiProvider,
      Provider<SnapToRoadsApi> snapToRoadsApiProvider,
      Provider<DistanceMatrixApi> distanceMatrixApiProvider) {
    assert module != null;
    this.module = module;
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert zoroApiProvider != null;
    this.zoroApiProvider = zoroApiProvider;
    assert snapToRoadsApiProvider != null;
    this.snapToRoadsApiProvider = snapToRoadsApiProvider;
    assert distanceMatrixApiProvider != null;
    this.distanceMatrixApiProvider = distanceMatrixApiProvider;
  }

  /**
   * Providers are read in parameter order, local store, Zoro API, snap-to-roads, distance matrix,
   * on every call, and nothing is cached here; a null result from the module throws
   * NullPointerException with the message below.
   */
  @Override
  public TripRepository get() {
    return Preconditions.checkNotNull(
        module.tripRepository(
            localStoreProvider.get(),
            zoroApiProvider.get(),
            snapToRoadsApiProvider.get(),
            distanceMatrixApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that AppComponentBuilder uses; it returns the Factory interface type rather
   * than this class.
   */
  public static Factory<TripRepository> create(
      BookingModule module,
      Provider<LocalStore> localStoreProvider,
      Provider<ZoroApi> zoroApiProvider,
      Provider<SnapToRoadsApi> snapToRoadsApiProvider,
      Provider<DistanceMatrixApi> distanceMatrixApiProvider) {
    return new TripRepositoryFactory(
        module, localStoreProvider, zoroApiProvider, snapToRoadsApiProvider, distanceMatrixApiProvider);
  }
}

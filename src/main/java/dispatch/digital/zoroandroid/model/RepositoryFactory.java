/*
 * Dagger factory that builds a BookingRepository from ten injected providers. The constructor only
 * stores the providers; nothing is resolved until get or createRepository runs. That call asks
 * every provider for a value and passes the ten results to the BookingRepository constructor in a
 * fixed order. Each call produces a new repository, with no caching at this level.
 */
package dispatch.digital.zoroandroid.model;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.support.model.GeocodeApi;
import dispatch.digital.zoroandroid.support.common.Marker;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.rest.creditcard.DeleteCCApi;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory {
  /**
   * Providers are held as given and read only in createRepository.
   */
  private final Provider<LocalStore> localStoreProvider;

  private final Provider<Marker> attributeSourceProvider;

  private final Provider<GeocodeApi> companySourceProvider;

  private final Provider<PaymentApi> paymentApiProvider;

  private final Provider<DeleteCCApi> deleteCcApiProvider;

  private final Provider<ZoroApi> zoroApiProvider;

  private final Provider<SnapToRoadsApi> preferenceSourceProvider;

  private final Provider<DistanceMatrixApi> configSourceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Context> contextProvider;

  /**
   * Raw Factory override, so callers receive Object and must cast; delegates to createRepository.
   */
  @Override
  public Object get() {
    return createRepository();
  }

  /**
   * The assert statements check only when assertions are enabled; otherwise a null provider is
   * stored and fails later, when createRepository calls get on it.
   */
  public RepositoryFactory(
      Provider<LocalStore> localStoreProvider,
      Provider<Marker> attributeSourceProvider,
      Provider<GeocodeApi> companySourceProvider,
      Provider<PaymentApi> paymentApiProvider,
      Provider<DeleteCCApi> deleteCcApiProvider,
      Provider<ZoroApi> zoroApiProvider,
      Provider<SnapToRoadsApi> preferenceSourceProvider,
      Provider<DistanceMatrixApi> configSourceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    assert localStoreProvider != null;
    this.localStoreProvider = localStoreProvider;
    assert attributeSourceProvider != null;
    this.attributeSourceProvider = attributeSourceProvider;
    assert companySourceProvider != null;
    this.companySourceProvider = companySourceProvider;
    assert paymentApiProvider != null;
    this.paymentApiProvider = paymentApiProvider;
    assert deleteCcApiProvider != null;
    this.deleteCcApiProvider = deleteCcApiProvider;
    assert zoroApiProvider != null;
    this.zoroApiProvider = zoroApiProvider;
    assert preferenceSourceProvider != null;
    this.preferenceSourceProvider = preferenceSourceProvider;
    assert configSourceProvider != null;
    this.configSourceProvider = configSourceProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Values are passed positionally in the constructor's declared order; keep this list aligned
   * with BookingRepository's parameters when adding or reordering providers.
   */
  public BookingRepository createRepository() {    return new BookingRepository(localStoreProvider.get(), attributeSourceProvider.get(), companySourceProvider.get(), paymentApiProvider.get(), deleteCcApiProvider.get(), zoroApiProvider.get(), preferenceSourceProvider.get(), configSourceProvider.get(), sharedPreferencesProvider.get(), contextProvider.get());  }

  /**
   * Static entry point that returns the raw-typed factory as Factory<BookingRepository> through an
   * unchecked conversion, forwarding the providers in the constructor's order.
   */
  public static Factory<BookingRepository> create(
      Provider<LocalStore> localStoreProvider,
      Provider<Marker> attributeSourceProvider,
      Provider<GeocodeApi> companySourceProvider,
      Provider<PaymentApi> paymentApiProvider,
      Provider<DeleteCCApi> deleteCcApiProvider,
      Provider<ZoroApi> zoroApiProvider,
      Provider<SnapToRoadsApi> preferenceSourceProvider,
      Provider<DistanceMatrixApi> configSourceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Context> contextProvider) {
    return new RepositoryFactory(localStoreProvider, attributeSourceProvider, companySourceProvider, paymentApiProvider, deleteCcApiProvider, zoroApiProvider, preferenceSourceProvider, configSourceProvider, sharedPreferencesProvider, contextProvider);
  }
}

/*
 * Fills the fields of an OpenEdgeCCRegisterActivity from five providers. The first four go to
 * static helpers of BaseActivity_MembersInjector, which set the base activity's fields, and only
 * the PaymentApi is assigned directly here. The mapping follows position: trackerProvider supplies
 * a TripRepository to injectRemoteDataSource and analyticsProvider supplies a CompanyDataSource to
 * injectLocalDataSource.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class OpenEdgeCCRegisterActivity_MembersInjector implements MembersInjector<OpenEdgeCCRegisterActivity>  {
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<BookingRepository> repositoryProvider;
  private final Provider<TripRepository> trackerProvider;
  private final Provider<CompanyDataSource> analyticsProvider;
  private final Provider<PaymentApi> paymentApiProvider;

  public OpenEdgeCCRegisterActivity_MembersInjector(
      Provider<SharedPreferences> preferencesProvider,
      Provider<BookingRepository> repositoryProvider,
      Provider<TripRepository> trackerProvider,
      Provider<CompanyDataSource> analyticsProvider,
      Provider<PaymentApi> paymentApiProvider) {
    // Asserts are skipped unless assertions are enabled, so a null provider would only fail later.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert paymentApiProvider != null;
    this.paymentApiProvider = paymentApiProvider;
  }

  public static MembersInjector<OpenEdgeCCRegisterActivity> create(
      Provider<SharedPreferences> preferencesProvider,
      Provider<BookingRepository> repositoryProvider,
      Provider<TripRepository> trackerProvider,
      Provider<CompanyDataSource> analyticsProvider,
      Provider<PaymentApi> paymentApiProvider) {
    return new OpenEdgeCCRegisterActivity_MembersInjector(
        preferencesProvider, repositoryProvider, trackerProvider, analyticsProvider, paymentApiProvider);
  }

  @Override
  public void injectMembers(OpenEdgeCCRegisterActivity instance) {
    // A null activity is rejected before any provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-activity fields are set before paymentApi, in the same order as the providers given
    // to create.
    BaseActivity_MembersInjector.injectSharedPreferences(instance, preferencesProvider);
    BaseActivity_MembersInjector.injectJobRepository(instance, repositoryProvider);
    BaseActivity_MembersInjector.injectRemoteDataSource(instance, trackerProvider);
    BaseActivity_MembersInjector.injectLocalDataSource(instance, analyticsProvider);
    instance.paymentApi = paymentApiProvider.get();
  }
}

/*
 * Builds the CompanyDataSource that companyDataSource() returns by passing the LocalStore from
 * sessionProvider to AppModule.provideTipRepository.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.company.CompanyDataSource;

public final class ProvideRepositoryFactory implements Factory<CompanyDataSource> {
  private final AppModule module;

  private final Provider<LocalStore> sessionProvider;

  public ProvideRepositoryFactory(AppModule module, Provider<LocalStore> sessionProvider) {
    assert module != null;
    this.module = module;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CompanyDataSource get() {
    return provideRepository();
  }

  public CompanyDataSource provideRepository() {
    // The LocalStore is the same cached one settings() returns, so CompanyDataSource and
    // BookingRepository work from one store; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTipRepository(sessionProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CompanyDataSource> create(
      AppModule module, Provider<LocalStore> sessionProvider) {
    return new ProvideRepositoryFactory(module, sessionProvider);
  }
}

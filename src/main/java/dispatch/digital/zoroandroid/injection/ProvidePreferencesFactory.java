/*
 * Supplies SharedPreferences from AppModule.provideSharedPreferences using the Context from
 * contextProvider, and refuses a null result with NullPointerException.
 */
package dispatch.digital.zoroandroid.injection;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvidePreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return providePreferences();
  }

  public SharedPreferences providePreferences() {
    // In DaggerAppComponent this result is cached, so BookingRepository, the presenter, the
    // RxSharedPreferences wrapper and the injected views all share one instance.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppModule module, Provider<Context> contextProvider) {
    return new ProvidePreferencesFactory(module, contextProvider);
  }
}

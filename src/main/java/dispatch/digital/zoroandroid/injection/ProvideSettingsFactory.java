/*
 * Turns the cached SharedPreferences into RxSharedPreferences through AppModule.provideSettings,
 * throwing NullPointerException if the module returns null.
 */
package dispatch.digital.zoroandroid.injection;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideSettingsFactory implements Factory<com.f2prateek.rx.preferences.RxSharedPreferences> {
  private final AppModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ProvideSettingsFactory(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public com.f2prateek.rx.preferences.RxSharedPreferences get() {
    return provideSettings();
  }

  public com.f2prateek.rx.preferences.RxSharedPreferences provideSettings() {
    // The result feeds both Boolean flags, so shouldShowZoroPay() and shareAlreadyRegistered()
    // come from one RxSharedPreferences built on one SharedPreferences.
    return Preconditions.checkNotNull(
        module.provideSettings(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.f2prateek.rx.preferences.RxSharedPreferences> create(
      AppModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ProvideSettingsFactory(module, sharedPreferencesProvider);
  }
}

/*
 * Produces the Boolean preference returned by shouldShowZoroPay() by handing the
 * RxSharedPreferences from settingsProvider to AppModule.provideShouldShowZoroPayFlag; a null
 * result throws NullPointerException.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideFlagFactory implements Factory<com.f2prateek.rx.preferences.Preference<Boolean>> {
  private final AppModule module;

  private final Provider<com.f2prateek.rx.preferences.RxSharedPreferences> settingsProvider;

  public ProvideFlagFactory(AppModule module, Provider<com.f2prateek.rx.preferences.RxSharedPreferences> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public com.f2prateek.rx.preferences.Preference<Boolean> get() {
    return provideFlag();
  }

  public com.f2prateek.rx.preferences.Preference<Boolean> provideFlag() {
    // The settings provider is read on each get(), but DaggerAppComponent caches both it and this
    // factory's result, so the module method runs once per component.
    return Preconditions.checkNotNull(
        module.provideShouldShowZoroPayFlag(settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.f2prateek.rx.preferences.Preference<Boolean>> create(
      AppModule module, Provider<com.f2prateek.rx.preferences.RxSharedPreferences> settingsProvider) {
    return new ProvideFlagFactory(module, settingsProvider);
  }
}

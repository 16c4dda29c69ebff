/*
 * Factory for a Boolean preference that always comes from AppModule.provideAlreadyRegisteredFlag,
 * never from the ZoroPay flag method.
 */
package dispatch.digital.zoroandroid.injection;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferenceBooleanProvider implements Factory<Preference<Boolean>> {
  private final AppModule module;

  private final Provider<RxSharedPreferences> settingsProvider;

  public PreferenceBooleanProvider(AppModule module, Provider<RxSharedPreferences> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // Resolves RxSharedPreferences on every call; the returned preference reads
    // SHARE_ALREADY_REGISTER and yields false until something is stored there. A null throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideAlreadyRegisteredFlag(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference<Boolean>> create(AppModule module, Provider<RxSharedPreferences> settingsProvider) {
    return new PreferenceBooleanProvider(module, settingsProvider);
  }
}

package dispatch.digital.zoroandroid.injection;

import com.b.a.a.d_2;
import com.b.a.a.e_2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferenceBooleanProvider implements Factory<d_2<Boolean>> {
  private final AppModule module;

  private final Provider<e_2> settingsProvider;

  public PreferenceBooleanProvider(AppModule module, Provider<e_2> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public d_2<Boolean> get() {
    // Serves only the SHARE_ALREADY_REGISTER flag. provideShouldShowZoroPayFlag is not reached
    // from here, though it returns the same type.
    return Preconditions.checkNotNull(module.provideAlreadyRegisteredFlag(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<d_2<Boolean>> create(AppModule module, Provider<e_2> settingsProvider) {
    return new PreferenceBooleanProvider(module, settingsProvider);
  }
}

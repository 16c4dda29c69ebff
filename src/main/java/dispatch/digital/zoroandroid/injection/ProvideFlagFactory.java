package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Used by DaggerAppComponent for showBookingUi(), not for shouldShowZoroPay().
 */
public final class ProvideFlagFactory implements Factory<com.b.a.a.d_2<Boolean>> {
  private final AppModule module;

  private final Provider<com.b.a.a.e_2> settingsProvider;

  public ProvideFlagFactory(AppModule module, Provider<com.b.a.a.e_2> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public com.b.a.a.d_2<Boolean> get() {
    return provideFlag();
  }

  /**
   * Reads settingsProvider on each call. A null from provideShouldShowZoroPayFlag throws
   * NullPointerException with the message below.
   */
  public com.b.a.a.d_2<Boolean> provideFlag() {
    return Preconditions.checkNotNull(
        module.provideShouldShowZoroPayFlag(settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.b.a.a.d_2<Boolean>> create(
      AppModule module, Provider<com.b.a.a.e_2> settingsProvider) {
    return new ProvideFlagFactory(module, settingsProvider);
  }
}

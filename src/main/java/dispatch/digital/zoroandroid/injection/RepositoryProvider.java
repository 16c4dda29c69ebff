/*
 * Factory for the ThemeProvider: get() passes the BuildType preference to
 * NetworkModule.createThemeProvider.
 */
package dispatch.digital.zoroandroid.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dispatch.digital.zoroandroid.model.BuildType;
import dispatch.digital.zoroandroid.config.ThemeProvider;
import javax.inject.Provider;

public final class RepositoryProvider implements Factory<ThemeProvider> {
  private final NetworkModule module;

  /**
   * Supplies the Preference<BuildType> handed to createThemeProvider.
   */
  private final Provider<com.f2prateek.rx.preferences.Preference<BuildType>> settingsProvider;

  public RepositoryProvider(NetworkModule module, Provider<com.f2prateek.rx.preferences.Preference<BuildType>> settingsProvider) {
    assert module != null;
    this.module = module;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ThemeProvider get() {
    // The preference is resolved on every call even though createThemeProvider builds a new
    // DefaultThemeProvider without reading it; a null result throws NullPointerException.
    return Preconditions.checkNotNull(module.createThemeProvider(settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThemeProvider> create(NetworkModule module, Provider<com.f2prateek.rx.preferences.Preference<BuildType>> settingsProvider) {
    return new RepositoryProvider(module, settingsProvider);
  }
}

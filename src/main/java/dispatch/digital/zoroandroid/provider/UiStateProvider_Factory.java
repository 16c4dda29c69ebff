/*
 * Dagger factory that hands out the RootViewProvider from a UiStateProvider: get delegates to
 * provideUiState, which calls getUiState again on every request without caching.
 */
package dispatch.digital.zoroandroid.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dispatch.digital.zoroandroid.ui.mvp.RootViewProvider;

public final class UiStateProvider_Factory implements Factory<RootViewProvider> {
  private final UiStateProvider provider;

  public UiStateProvider_Factory(UiStateProvider provider) {
    // Checked only when assertions are enabled.
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public RootViewProvider get() {
    return provideUiState();
  }

  public RootViewProvider provideUiState() {
    // A null from getUiState throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        provider.getUiState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RootViewProvider> create(UiStateProvider provider) {
    return new UiStateProvider_Factory(provider);
  }
}

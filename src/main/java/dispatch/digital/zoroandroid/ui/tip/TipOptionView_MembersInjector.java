/*
 * Fills the prefs field of a tip option view from a provider of shared preferences. Each injection
 * asks the provider again, so whether the same instance comes back depends on that provider.
 */
package dispatch.digital.zoroandroid.ui.tip;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipOptionView_MembersInjector
    implements MembersInjector<TipOptionView> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public TipOptionView_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider) {
    // Checked only when assertions are enabled.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MembersInjector<TipOptionView> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TipOptionView_MembersInjector(sharedPreferencesProvider);
  }

  @Override
  public void injectMembers(TipOptionView instance) {
    // A null view is rejected with an exception rather than skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = sharedPreferencesProvider.get();
  }
}

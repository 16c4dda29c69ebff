/*
 * Sets PersonalInfoView's preferences field to a SharedPreferences taken from the Dagger provider.
 * The provider is asked again on every injection.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import android.content.SharedPreferences;

public final class PersonalInfoView_MembersInjector implements dagger.MembersInjector<PersonalInfoView> {
  private final javax.inject.Provider<SharedPreferences> preferencesProvider;

  public PersonalInfoView_MembersInjector(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    // Checked only when Java assertions are enabled.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static dagger.MembersInjector<PersonalInfoView> create(
      javax.inject.Provider<SharedPreferences> preferencesProvider) {
    return new PersonalInfoView_MembersInjector(preferencesProvider);
  }

  @Override
  public void injectMembers(PersonalInfoView instance) {
    // A null view fails with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.get();
  }
}

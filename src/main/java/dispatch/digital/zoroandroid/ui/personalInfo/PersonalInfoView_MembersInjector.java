package dispatch.digital.zoroandroid.ui.personalInfo;

import android.content.SharedPreferences;

/**
 * Sets PersonalInfoView.preferences from the provider. The provider is asked again on every
 * injection.
 */
public final class PersonalInfoView_MembersInjector implements b.a_2<PersonalInfoView> {
  private final javax.a.a_2<SharedPreferences> preferencesProvider;

  public PersonalInfoView_MembersInjector(
      javax.a.a_2<SharedPreferences> preferencesProvider) {
    // The assert only checks when Java assertions are enabled. Otherwise a null provider fails on
    // first injection.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static b.a_2<PersonalInfoView> create(
      javax.a.a_2<SharedPreferences> preferencesProvider) {
    return new PersonalInfoView_MembersInjector(preferencesProvider);
  }

  @Override
  public void a(PersonalInfoView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.preferences = preferencesProvider.a();
  }
}

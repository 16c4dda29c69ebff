package dispatch.digital.zoroandroid.ui.personalInfo;

import butterknife.Unbinder;

/**
 * Each call returns a new PersonalInfoViewBinding for the given target.
 */
public final class PersonalInfoView_ViewBinder implements butterknife.a.d_2<PersonalInfoView> {
  @Override
  public Unbinder a(butterknife.a.b_2 finder, PersonalInfoView target,
      Object source) {
    return new PersonalInfoViewBinding<>(target, finder, source);
  }
}

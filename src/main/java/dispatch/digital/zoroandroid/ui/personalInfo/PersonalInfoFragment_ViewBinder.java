package dispatch.digital.zoroandroid.ui.personalInfo;

import butterknife.Unbinder;

/**
 * Each call returns a new PersonalInfoFragmentUnbinder, which fills the fragment's view fields.
 */
public final class PersonalInfoFragment_ViewBinder implements butterknife.a.d_2<PersonalInfoFragment> {
  @Override
  public Unbinder a(butterknife.a.b_2 finder, PersonalInfoFragment target, Object source) {
    return new PersonalInfoFragmentUnbinder<>(target, finder, source);
  }
}

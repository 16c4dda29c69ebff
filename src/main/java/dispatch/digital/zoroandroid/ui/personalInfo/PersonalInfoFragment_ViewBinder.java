/*
 * Binds a PersonalInfoFragment by building a PersonalInfoFragmentUnbinder, which fills its view
 * fields and clears them in unbind.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import butterknife.Unbinder;

public final class PersonalInfoFragment_ViewBinder implements butterknife.internal.ViewBinder<PersonalInfoFragment> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, PersonalInfoFragment target, Object source) {
    return new PersonalInfoFragmentUnbinder<>(target, finder, source);
  }
}

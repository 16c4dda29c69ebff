/*
 * Binds a PersonalInfoView by returning a PersonalInfoViewBinding built from target, finder and
 * source, which serves as the Unbinder.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import butterknife.Unbinder;

public final class PersonalInfoView_ViewBinder implements butterknife.internal.ViewBinder<PersonalInfoView> {
  @Override
  public Unbinder bind(butterknife.internal.Finder finder, PersonalInfoView target,
      Object source) {
    return new PersonalInfoViewBinding<>(target, finder, source);
  }
}

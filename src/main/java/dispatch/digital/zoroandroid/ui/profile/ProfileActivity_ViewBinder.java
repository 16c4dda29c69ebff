/*
 * Butter Knife's entry point for ProfileActivity: each bind call returns a new
 * ProfileActivityBinding that fills the activity's view fields.
 */
package dispatch.digital.zoroandroid.ui.profile;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProfileActivity_ViewBinder implements ViewBinder<ProfileActivity> {
  @Override
  public Unbinder bind(Finder finder, ProfileActivity target, Object source) {
    return new ProfileActivityBinding<>(target, finder, source);
  }
}

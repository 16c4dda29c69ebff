package dispatch.digital.zoroandroid.ui.profile;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.d_2;

/**
 * Creates the ProfileActivityBinding that fills in the activity's toolbar and viewPager fields.
 */
public final class ProfileActivity_ViewBinder implements d_2<ProfileActivity> {
  @Override
  public Unbinder a(b_2 finder, ProfileActivity target, Object source) {
    return new ProfileActivityBinding<>(target, finder, source);
  }
}

/*
 * Butter Knife's entry point for LoginActivity: each bind call returns a new LoginActivityUnbinder
 * built from the same target, finder and source.
 */
package dispatch.digital.zoroandroid.ui.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity_ViewBinder implements ViewBinder<LoginActivity> {
  @Override public Unbinder bind(Finder finder, LoginActivity target, Object source) {
    return new LoginActivityUnbinder<>(target, finder, source);
  }
}

package dispatch.digital.zoroandroid.ui.register;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.d_2;

/**
 * Creates the LoginActivityUnbinder for a LoginActivity from the given finder and source.
 */
public final class LoginActivity_ViewBinder implements d_2<LoginActivity> {
  @Override public Unbinder a(b_2 finder, LoginActivity target, Object source) {
    return new LoginActivityUnbinder<>(target, finder, source);
  }
}

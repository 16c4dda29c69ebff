/*
 * Builds a RegisterActivityUnbinder, which binds every view in its constructor, and returns it so
 * the caller can release the bindings later.
 */
package dispatch.digital.zoroandroid.ui.register;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override public Unbinder bind(Finder finder,
      RegisterActivity target, Object source) {
    return new RegisterActivityUnbinder<>(target, finder, source);
  }
}

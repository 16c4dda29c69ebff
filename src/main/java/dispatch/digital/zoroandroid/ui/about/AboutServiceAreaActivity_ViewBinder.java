/*
 * Binds AboutServiceAreaActivity by building an AboutServiceAreaActivityUnbinder and returning it
 * for the later unbind call.
 */
package dispatch.digital.zoroandroid.ui.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutServiceAreaActivity_ViewBinder implements ViewBinder<AboutServiceAreaActivity> {
  @Override public Unbinder bind(Finder finder,
      AboutServiceAreaActivity target, Object source) {
    return new AboutServiceAreaActivityUnbinder<>(target, finder, source);
  }
}

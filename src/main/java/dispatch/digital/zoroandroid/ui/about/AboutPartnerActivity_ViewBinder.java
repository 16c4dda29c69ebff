/*
 * Binds AboutPartnerActivity by building an AboutPartnerActivityUnbinder and returning it, so the
 * caller can unbind later.
 */
package dispatch.digital.zoroandroid.ui.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutPartnerActivity_ViewBinder implements ViewBinder<AboutPartnerActivity> {
  @Override public Unbinder bind(Finder finder, AboutPartnerActivity target,
      Object source) {
    return new AboutPartnerActivityUnbinder<>(target, finder, source);
  }
}

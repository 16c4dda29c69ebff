/*
 * Binds a service area row ViewHolder by building an AboutServiceAreaViewHolderUnbinder, which
 * fills the row's initial and full-name text views.
 */
package dispatch.digital.zoroandroid.ui.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutServiceAreaActivity$ViewHolder_ViewBinder implements ViewBinder<AboutServiceAreaActivity.ViewHolder> {
  @Override public Unbinder bind(Finder finder,
      AboutServiceAreaActivity.ViewHolder target, Object source) {
    return new AboutServiceAreaViewHolderUnbinder<>(target, finder, source);
  }
}

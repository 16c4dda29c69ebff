/*
 * Binds a partner row ViewHolder by building an AboutPartnerViewHolderUnbinder, which fills the
 * row's icon and name fields and later clears them.
 */
package dispatch.digital.zoroandroid.ui.about;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutPartnerActivity$ViewHolder_ViewBinder implements ViewBinder<AboutPartnerActivity.ViewHolder> {
  @Override public Unbinder bind(Finder finder,
      AboutPartnerActivity.ViewHolder target, Object source) {
    return new AboutPartnerViewHolderUnbinder<>(target, finder, source);
  }
}

/*
 * ButterKnife binder for the adapter's row holder: bind fills the holder's view fields through
 * ViewHolderUnbinder, and the returned unbinder clears them again.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ItemAdapter$ViewHolder_ViewBinder implements ViewBinder<ItemAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ItemAdapter.ViewHolder target,
      Object source) {
    return new ViewHolderUnbinder<>(target, finder, source);
  }
}

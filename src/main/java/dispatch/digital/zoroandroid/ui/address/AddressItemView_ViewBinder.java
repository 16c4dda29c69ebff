/*
 * Creates the AddressItemViewBinding that fills an AddressItemView's fields, returning it as the
 * Unbinder that clears them later.
 */
package dispatch.digital.zoroandroid.ui.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressItemView_ViewBinder implements ViewBinder<AddressItemView> {
  @Override
  public Unbinder bind(Finder finder, AddressItemView target, Object source) {
    return new AddressItemViewBinding<>(target, finder, source);
  }
}

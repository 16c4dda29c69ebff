/*
 * Creates an AddressActivityViewBinding for the given activity and view source, returning it as
 * the Unbinder that clears the bindings later.
 */
package dispatch.digital.zoroandroid.ui.address;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressActivity_ViewBinder implements ViewBinder<AddressActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressActivity target, Object source) {
    return new AddressActivityViewBinding<>(target, finder, source);
  }
}

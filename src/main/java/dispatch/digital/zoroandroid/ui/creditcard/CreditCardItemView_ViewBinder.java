/*
 * Binds the card item view by handing target, finder and source to a new
 * CreditCardItemViewUnbinder, returned for later unbinding.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;

public final class CreditCardItemView_ViewBinder implements butterknife.internal.ViewBinder<CreditCardItemView> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, CreditCardItemView target, Object source) {
    return new CreditCardItemViewUnbinder<>(target, finder, source);
  }
}

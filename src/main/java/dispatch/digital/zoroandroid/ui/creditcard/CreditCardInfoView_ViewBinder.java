/*
 * Binds the card-info view by handing target, finder and source to a new
 * CreditCardInfoViewUnbinder, returned for later unbinding.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;

public final class CreditCardInfoView_ViewBinder implements butterknife.internal.ViewBinder<CreditCardInfoView> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, CreditCardInfoView target, Object source) {
    return new CreditCardInfoViewUnbinder<>(target, finder, source);
  }
}

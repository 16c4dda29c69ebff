/*
 * Binds the fragment's views by handing target, finder and source to a new
 * CreditCardAndTipsUnbinder, returned for later unbinding.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;

public final class CreditCardAndTipsFragment_ViewBinder implements butterknife.internal.ViewBinder<CreditCardAndTipsFragment> {
  @Override public Unbinder bind(butterknife.internal.Finder finder, CreditCardAndTipsFragment target, Object source) {
    return new CreditCardAndTipsUnbinder<>(target, finder, source);
  }
}

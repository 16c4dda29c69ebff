/*
 * Each bind call wires the add-card click through a new PaymentIntroFragmentUnbinder and returns
 * it, so the caller can release the binding later.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentIntroFragment_ViewBinder implements ViewBinder<PaymentIntroFragment> {
  @Override public Unbinder bind(Finder finder, PaymentIntroFragment target, Object source) {
    return new PaymentIntroFragmentUnbinder<>(target, finder, source);
  }
}

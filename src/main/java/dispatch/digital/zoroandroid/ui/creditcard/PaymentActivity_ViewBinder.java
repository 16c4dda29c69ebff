/*
 * Each bind call creates a PaymentActivityUnbinder, which does the view lookups, and returns it
 * for later unbinding.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentActivity_ViewBinder implements ViewBinder<PaymentActivity> {
  @Override public Unbinder bind(Finder finder, PaymentActivity target, Object source) {
    return new PaymentActivityUnbinder<>(target, finder, source);
  }
}

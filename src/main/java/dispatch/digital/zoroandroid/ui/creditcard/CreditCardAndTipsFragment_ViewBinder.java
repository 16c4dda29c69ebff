package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;

/**
 * Builds a new unbinder for the target from the finder and source on every call.
 */
public final class CreditCardAndTipsFragment_ViewBinder implements butterknife.a.d_2<CreditCardAndTipsFragment> {
  @Override public Unbinder a(butterknife.a.b_2 finder, CreditCardAndTipsFragment target, Object source) {
    return new CreditCardAndTipsUnbinder<>(target, finder, source);
  }
}

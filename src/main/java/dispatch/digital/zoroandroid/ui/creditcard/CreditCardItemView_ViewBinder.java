package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;

/**
 * Builds a new unbinder for the target from the finder and source on every call.
 */
public final class CreditCardItemView_ViewBinder implements butterknife.a.d_2<CreditCardItemView> {
  @Override public Unbinder a(butterknife.a.b_2 finder, CreditCardItemView target, Object source) {
    return new CreditCardItemViewUnbinder<>(target, finder, source);
  }
}

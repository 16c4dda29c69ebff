package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;

/**
 * Builds a new unbinder for the target from the finder and source on every call.
 */
public final class CreditCardInfoView_ViewBinder implements butterknife.a.d_2<CreditCardInfoView> {
  @Override public Unbinder a(butterknife.a.b_2 finder, CreditCardInfoView target, Object source) {
    return new CreditCardInfoViewUnbinder<>(target, finder, source);
  }
}

/*
 * Binds the three views of a CreditCardAndTipsFragment and later releases them. The constructor
 * looks each view up in source by resource id and stores it in the fragment's field, and unbind
 * nulls those fields and the target.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ui.tip.TipOptionView;

public class CreditCardAndTipsUnbinder<T extends CreditCardAndTipsFragment> implements Unbinder {
  protected T target;

  public CreditCardAndTipsUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.creditCardInfoView = finder.findRequiredViewAsType(source, R.id.cc_info_view, "field 'creditCardInfoView'", CreditCardInfoView.class);
    target.creditCardItemView = finder.findRequiredViewAsType(source, R.id.view_credit_card, "field 'creditCardItemView'", CreditCardItemView.class);
    target.tipOptionView = finder.findRequiredViewAsType(source, R.id.tip_option_view, "field 'tipOptionView'", TipOptionView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.creditCardInfoView = null;
    target.creditCardItemView = null;
    target.tipOptionView = null;

    this.target = null;
  }
}

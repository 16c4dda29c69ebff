/*
 * Binds the single card-name TextView of a CreditCardItemView by id and releases it on unbind.
 * Unbinding twice throws, because the first call nulls target.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class CreditCardItemViewUnbinder<T extends CreditCardItemView> implements Unbinder {
  protected T target;

  public CreditCardItemViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Fails at bind time if the id is absent or the view is not a TextView.
    target.tvCCName = finder.findRequiredViewAsType(source, R.id.tv_cc_name, "field 'tvCCName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCCName = null;

    this.target = null;
  }
}

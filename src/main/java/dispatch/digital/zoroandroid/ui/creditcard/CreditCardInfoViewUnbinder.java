/*
 * Wires a CreditCardInfoView to its layout. The constructor fills seven view fields from source by
 * id and adds debounced click handlers: the add-action text calls requestAddCard and the remove
 * icon calls remove. The two clickable views are also kept in this object's own fields, so unbind
 * can detach their listeners before it clears the target's fields and the target. A second unbind
 * throws.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class CreditCardInfoViewUnbinder<T extends CreditCardInfoView> implements Unbinder {
  protected T target;

  private View addActionView;

  /**
   * The remove icon has no field on the target, so this reference is the only way unbind can reach
   * it to drop its listener.
   */
  private View removeIconView;

  public CreditCardInfoViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click binding, and castView then checks that the
    // same view is a TextView.
    View view = finder.findRequiredView(source, R.id.tv_cc_add_action, "field 'tvCCAddAction' and method 'requestAddCard'");
    target.tvCCAddAction = finder.castView(view, R.id.tv_cc_add_action, "field 'tvCCAddAction'", TextView.class);
    addActionView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.requestAddCard();
      }
    });
    target.tvAddCCError = finder.findRequiredViewAsType(source, R.id.tv_add_cc_error, "field 'tvAddCCError'", TextView.class);
    target.creditCardItemView = finder.findRequiredViewAsType(source, R.id.view_credit_card, "field 'creditCardItemView'", CreditCardItemView.class);
    target.rlLoading = finder.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tvAddCC = finder.findRequiredViewAsType(source, R.id.tv_please_add_cc, "field 'tvAddCC'", TextView.class);
    target.llLabel = finder.findRequiredViewAsType(source, R.id.ll_cc_info_label, "field 'llLabel'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_remove_icon, "method 'remove'");
    removeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCCAddAction = null;
    target.tvAddCCError = null;
    target.creditCardItemView = null;
    target.rlLoading = null;
    target.tvAddCC = null;
    target.llLabel = null;

    // Listeners are removed before the references are dropped, because the click handlers hold the
    // target.
    addActionView.setOnClickListener(null);
    addActionView = null;
    removeIconView.setOnClickListener(null);
    removeIconView = null;

    this.target = null;
  }
}

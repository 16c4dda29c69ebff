/*
 * When constructed, binds the tip option view's five view fields and wires its four buttons to the
 * matching click methods; unbind reverses both. The buttons are kept in private fields because
 * unbind needs them to remove the listeners, while the text views are reached through the target.
 * One instance serves one bind and unbind cycle.
 */
package dispatch.digital.zoroandroid.ui.tip;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class TipOptionView_Unbinder<T extends TipOptionView> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the same holds for the three button fields below.
   */
  private View minusDefaultTipButton;

  private View plusDefaultTipButton;

  private View minusMinTipButton;

  private View plusMinTipButton;

  public TipOptionView_Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails if the view is absent or, for typed lookups, of another type.
    target.llDetail = finder.findRequiredViewAsType(source, R.id.ll_default_detail, "field 'llDetail'", LinearLayout.class);
    target.tvMinTip = finder.findRequiredViewAsType(source, R.id.tv_min_tip, "field 'tvMinTip'", TextView.class);
    target.tvDefaultTip = finder.findRequiredViewAsType(source, R.id.tv_default_tip, "field 'tvDefaultTip'", TextView.class);
    target.tvTipTitle = finder.findRequiredViewAsType(source, R.id.tv_tip_intro_title, "field 'tvTipTitle'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Untyped lookup, since only a click listener is set on this button.
    view = finder.findRequiredView(source, R.id.btn_minus_default_tip, "method 'minusDefaultTip'");
    minusDefaultTipButton = view;
    // The debouncing listener filters out repeat taps that arrive in quick succession before it
    // calls the target's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minusDefaultTip();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_plus_default_tip, "method 'plusDefaultTip'");
    plusDefaultTipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plusDefaultTip();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_minus_min_tip, "method 'minusMinTip'");
    minusMinTipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minusMinTip();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_plus_min_tip, "method 'plusMinTip'");
    plusMinTipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plusMinTip();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second unbind, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llDetail = null;
    target.tvMinTip = null;
    target.tvDefaultTip = null;
    target.tvTipTitle = null;
    target.tvTitle = null;

    // Removing each listener also drops the anonymous listener's captured reference to the target,
    // not just the button reference.
    minusDefaultTipButton.setOnClickListener(null);
    minusDefaultTipButton = null;
    plusDefaultTipButton.setOnClickListener(null);
    plusDefaultTipButton = null;
    minusMinTipButton.setOnClickListener(null);
    minusMinTipButton = null;
    plusMinTipButton.setOnClickListener(null);
    plusMinTipButton = null;

    this.target = null;
  }
}

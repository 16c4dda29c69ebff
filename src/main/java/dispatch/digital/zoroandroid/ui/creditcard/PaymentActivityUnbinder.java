/*
 * Binds the toolbar and NonSwipeableViewPager of a PaymentActivity by id, and clears both fields
 * and the target on unbind, which throws if called again. Binding fails at once when an id is
 * missing or a view has another type.
 */
package dispatch.digital.zoroandroid.ui.creditcard;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.widget.NonSwipeableViewPager;

public class PaymentActivityUnbinder<T extends PaymentActivity> implements Unbinder {
  protected T target;

  public PaymentActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NonSwipeableViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.viewPager = null;

    this.target = null;
  }
}

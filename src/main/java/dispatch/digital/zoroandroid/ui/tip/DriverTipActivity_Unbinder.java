/*
 * Binds the tip activity's three view fields by id when constructed and clears them on unbind.
 * Construction does the binding, so one instance covers one bind and unbind cycle.
 */
package dispatch.digital.zoroandroid.ui.tip;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class DriverTipActivity_Unbinder<T extends DriverTipActivity> implements Unbinder {
  protected T target;

  public DriverTipActivity_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view is not of the requested
    // type; the quoted text names the field in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tipOptionView = finder.findRequiredViewAsType(source, R.id.view_tipInfo, "field 'tipOptionView'", TipOptionView.class);
    target.llDetail = finder.findRequiredViewAsType(source, R.id.ll_default_detail, "field 'llDetail'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.tipOptionView = null;
    target.llDetail = null;

    this.target = null;
  }
}

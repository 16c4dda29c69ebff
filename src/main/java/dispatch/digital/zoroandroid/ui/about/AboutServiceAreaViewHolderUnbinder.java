/*
 * Fills a service area row's initial and full-name text views from its item view and clears them
 * in unbind. The target is then null, so any second unbind throws IllegalStateException.
 */
package dispatch.digital.zoroandroid.ui.about;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class AboutServiceAreaViewHolderUnbinder<T extends AboutServiceAreaActivity.ViewHolder> implements Unbinder {
  protected T target;

  public AboutServiceAreaViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both ids are required, so the row layout must hold them or binding the row fails.
    target.tvInitial = finder.findRequiredViewAsType(source, R.id.tv_initial, "field 'tvInitial'", TextView.class);
    target.tvFull = finder.findRequiredViewAsType(source, R.id.tv_full, "field 'tvFull'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvInitial = null;
    target.tvFull = null;

    this.target = null;
  }
}

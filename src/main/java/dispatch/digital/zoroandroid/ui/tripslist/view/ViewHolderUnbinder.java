/*
 * Binds and unbinds the row holder's six view fields. The constructor looks up each id in source
 * through the finder, naming the field in the error when a required view is missing. unbind nulls
 * the same fields and drops the holder.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class ViewHolderUnbinder<T extends ItemAdapter.ViewHolder> implements Unbinder {
  protected T holder;

  public ViewHolderUnbinder(T holder, Finder finder, Object source) {
    this.holder = holder;

    // findRequiredView fails instead of returning null, so a layout missing any of these ids stops
    // binding at construction.
    holder.btnMore = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
    holder.tvPickUp = finder.findRequiredViewAsType(source, R.id.tv_pickup, "field 'tvPickUp'", TextView.class);
    holder.divider = finder.findRequiredView(source, R.id.arrow_address_divider, "field 'divider'");
    holder.tvDropOff = finder.findRequiredViewAsType(source, R.id.tv_dropoff, "field 'tvDropOff'", TextView.class);
    holder.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T holder = this.holder;
    // A second unbind finds holder null and throws, so each instance can unbind only once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    holder.btnMore = null;
    holder.tvPickUp = null;
    holder.divider = null;
    holder.tvDropOff = null;
    holder.tvTime = null;
    holder.tvStatus = null;

    this.holder = null;
  }
}

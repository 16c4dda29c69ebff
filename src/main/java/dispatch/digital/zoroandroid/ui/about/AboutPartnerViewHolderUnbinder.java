/*
 * Fills a partner row ViewHolder's icon and name fields from its item view and sets them to null
 * in unbind. The target field serves as the flag: once it is null, a second unbind throws.
 */
package dispatch.digital.zoroandroid.ui.about;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class AboutPartnerViewHolderUnbinder<T extends AboutPartnerActivity.ViewHolder> implements Unbinder {
  protected T target;

  public AboutPartnerViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so the row layout must contain both ids or binding the row fails.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_partner_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_partner_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;

    this.target = null;
  }
}

/*
 * Assigns AddressItemView's text, icon and divider fields from views found by id in the inflated
 * item layout, each lookup failing if its view is missing; unbind nulls them and throws if called
 * twice.
 */
package dispatch.digital.zoroandroid.ui.address;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class AddressItemViewBinding<T extends AddressItemView> implements Unbinder {
  protected T target;

  public AddressItemViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressNickName = finder.findRequiredViewAsType(source, R.id.tv_address_nickname, "field 'tvAddressNickName'", TextView.class);
    target.ivAddressIcon = finder.findRequiredViewAsType(source, R.id.iv_address_icon, "field 'ivAddressIcon'", ImageView.class);
    // The divider is looked up as a plain View, matching the field's type.
    target.divier = finder.findRequiredView(source, R.id.address_view_divider, "field 'divier'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;
    target.tvAddressNickName = null;
    target.ivAddressIcon = null;
    target.divier = null;

    this.target = null;
  }
}

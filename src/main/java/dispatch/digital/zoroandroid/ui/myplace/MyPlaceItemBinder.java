/*
 * Looks up the nickname text, address text and icon inside a MyPlaceItemView and stores them in
 * its fields. unbind nulls the same three fields.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class MyPlaceItemBinder<T extends MyPlaceItemView> implements Unbinder {
  protected T target;

  public MyPlaceItemBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvNickName = finder.findRequiredViewAsType(source, R.id.tv_my_place_nick_name, "field 'tvNickName'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_my_place_address, "field 'tvAddress'", TextView.class);
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.my_place_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Once target has been cleared, any further unbind throws instead of silently doing nothing.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickName = null;
    target.tvAddress = null;
    target.ivIcon = null;

    this.target = null;
  }
}

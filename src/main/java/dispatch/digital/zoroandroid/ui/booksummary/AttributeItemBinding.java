/*
 * Wires the three child views of an attribute row into the target's fields by resource id. unbind
 * clears the fields and the stored target again. Each lookup is required, so a missing view fails
 * at construction.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import dds.zoro.taxi.cab.R;

public class AttributeItemBinding<T extends AttributeItemView> implements Unbinder {
  protected T target;

  public AttributeItemBinding(T target, butterknife.internal.Finder finder, Object source) {
    this.target = target;

    target.tvAttrName = finder.findRequiredViewAsType(source, R.id.tv_attr_name, "field 'tvAttrName'", TextView.class);
    target.ivAttrIcon = finder.findRequiredViewAsType(source, R.id.iv_attr_icon, "field 'ivAttrIcon'", ImageView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkbox_attr_item, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAttrName = null;
    target.ivAttrIcon = null;
    target.checkBox = null;

    this.target = null;
  }
}

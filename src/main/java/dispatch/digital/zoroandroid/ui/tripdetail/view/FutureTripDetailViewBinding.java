/*
 * Binds the three views a FutureTripDetailFragment uses and its default marker padding, writing
 * each lookup from source straight into the fragment's fields. ll_attributes is optional, so
 * llAttributes may be left null. No listeners are attached, so unbind only nulls the view fields
 * and target; the padding stays, and a second unbind throws IllegalStateException.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class FutureTripDetailViewBinding<T extends FutureTripDetailFragment> implements Unbinder {
  protected T target;

  public FutureTripDetailViewBinding(T target, Finder finder, Object source, Resources res) {
    this.target = target;

    target.rowShowMore = finder.findRequiredViewAsType(source, R.id.row_show_more, "field 'rowShowMore'", ViewGroup.class);
    target.layoutToExpand = finder.findRequiredViewAsType(source, R.id.layout_to_expand, "field 'layoutToExpand'", ViewGroup.class);
    target.llAttributes = finder.findOptionalViewAsType(source, R.id.ll_attributes, "field 'llAttributes'", LinearLayout.class);
    target.defaultMarkerPadding = res.getDimensionPixelSize(R.dimen.default_marker_padding);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rowShowMore = null;
    target.layoutToExpand = null;
    target.llAttributes = null;

    this.target = null;
  }
}

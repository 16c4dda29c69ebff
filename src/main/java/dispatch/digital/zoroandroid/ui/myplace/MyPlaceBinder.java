/*
 * Looks up the toolbar, the place RecyclerView and the empty-state text in MyPlaceActivity's
 * layout and stores them in its fields. unbind nulls those fields and may run only once; a second
 * call throws IllegalStateException.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class MyPlaceBinder<T extends MyPlaceActivity> implements Unbinder {
  protected T target;

  public MyPlaceBinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMyPlace = finder.findRequiredViewAsType(source, R.id.rv_my_place, "field 'rvMyPlace'", RecyclerView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_my_place_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rvMyPlace = null;
    target.tvEmpty = null;

    this.target = null;
  }
}

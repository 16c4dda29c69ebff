/*
 * Binds the swipe refresh layout, the trips recycler view and the empty-state text of a trips list
 * fragment from source. unbind clears those three fields and may run once, because the target
 * reference is nulled.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class TripsListFragmentBinding<T extends TripsListFragment> implements Unbinder {
  protected T target;

  public TripsListFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSwipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_trips, "field 'mRecyclerView'", RecyclerView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvEmpty = null;

    this.target = null;
  }
}

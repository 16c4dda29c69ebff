/*
 * Sets the service area screen's app bar, toolbar and recycler view from the source when
 * constructed, and clears them in unbind. The recycler view id is rv_partner, the same as on the
 * partner screen, because both inflate one layout. After the first unbind the target is null, so a
 * second call throws IllegalStateException.
 */
package dispatch.digital.zoroandroid.ui.about;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class AboutServiceAreaActivityUnbinder<T extends AboutServiceAreaActivity> implements Unbinder {
  protected T target;

  public AboutServiceAreaActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // All three views are required, so a missing id fails the bind here.
    target.mAppBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_partner, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAppBarLayout = null;
    target.mToolbar = null;
    target.mRecyclerView = null;

    this.target = null;
  }
}

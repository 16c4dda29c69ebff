/*
 * Binds the toolbar, loading indicator and shadow view of a BaseTripDetailActivity at
 * construction, and clears them again on unbind. Each instance can be unbound only once; setting
 * target to null marks that.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.act;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.wang.avi.AVLoadingIndicatorView;

import dds.zoro.taxi.cab.R;

public class BaseTripDetailActivityUnbinder<T extends BaseTripDetailActivity> implements Unbinder {
  protected T target;

  public BaseTripDetailActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups, so a missing view id fails here at bind time rather than at first use.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLoadingView = finder.findRequiredViewAsType(source, R.id.avloadingIndicatorView, "field 'mLoadingView'", AVLoadingIndicatorView.class);
    target.fakeShadow = finder.findRequiredView(source, R.id.fake_shadow, "field 'fakeShadow'");
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.mLoadingView = null;
    target.fakeShadow = null;

    this.target = null;
  }
}

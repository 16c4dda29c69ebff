/*
 * Binds the toolbar and fake shadow fields of a BaseTripsListActivity from its views, failing
 * through the finder if either required view is missing, and clears both fields on unbind.
 */
package dispatch.digital.zoroandroid.ui.tripslist.act;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class BaseTripsListActivityUnbinder<T extends BaseTripsListActivity>
    implements Unbinder {
  protected T target;

  public BaseTripsListActivityUnbinder(T target, Finder finder,
      Object source) {
    this.target = target;

    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.fakeShadow = finder.findRequiredView(source, R.id.fake_shadow, "field 'fakeShadow'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbar = null;
    target.fakeShadow = null;

    this.target = null;
  }
}

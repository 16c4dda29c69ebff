/*
 * Looks up the toolbar and pager of a ProfileActivity by id into its fields and nulls them on
 * unbind. A second unbind throws because the target is already cleared.
 */
package dispatch.digital.zoroandroid.ui.profile;

import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.widget.NonSwipeableViewPager;

public class ProfileActivityBinding<T extends ProfileActivity> implements Unbinder {
  protected T target;

  /**
   * Both lookups are required, so the layout must contain the toolbar and pager ids with views of
   * these classes.
   */
  public ProfileActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", NonSwipeableViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.viewPager = null;

    this.target = null;
  }
}

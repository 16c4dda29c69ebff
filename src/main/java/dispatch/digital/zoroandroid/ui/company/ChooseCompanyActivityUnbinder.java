/*
 * Binds ChooseCompanyActivity's toolbar and company list to their views by id and type in the
 * constructor, and nulls them on unbind. A missing or mistyped view makes construction fail, and a
 * second unbind throws because the target is cleared at the end of the first.
 */
package dispatch.digital.zoroandroid.ui.company;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class ChooseCompanyActivityUnbinder<T extends ChooseCompanyActivity> implements Unbinder {
  protected T target;

  public ChooseCompanyActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rlCompany = finder.findRequiredViewAsType(source, R.id.rl_company, "field 'rlCompany'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.rlCompany = null;

    this.target = null;
  }
}

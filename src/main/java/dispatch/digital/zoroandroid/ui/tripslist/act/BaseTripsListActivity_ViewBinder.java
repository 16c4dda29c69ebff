/*
 * Implements ButterKnife's ViewBinder for BaseTripsListActivity by creating a
 * BaseTripsListActivityUnbinder, which sets the fields when built and clears them on unbind.
 */
package dispatch.digital.zoroandroid.ui.tripslist.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseTripsListActivity_ViewBinder implements ViewBinder<BaseTripsListActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseTripsListActivity target,
      Object source) {
    return new BaseTripsListActivityUnbinder<>(target, finder, source);
  }
}

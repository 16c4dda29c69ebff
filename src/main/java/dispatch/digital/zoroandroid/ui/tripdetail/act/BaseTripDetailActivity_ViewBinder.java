/*
 * Entry point ButterKnife uses for BaseTripDetailActivity: each bind call returns a new unbinder
 * that has already looked up and assigned the activity's views.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.act;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseTripDetailActivity_ViewBinder implements ViewBinder<BaseTripDetailActivity> {
  @Override public Unbinder bind(Finder finder, BaseTripDetailActivity target,
      Object source) {
    return new BaseTripDetailActivityUnbinder<>(target, finder, source);
  }
}

/*
 * Entry point for binding the tip activity: bind returns an unbinder whose constructor has already
 * put the views on the target.
 */
package dispatch.digital.zoroandroid.ui.tip;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DriverTipActivity_ViewBinder implements ViewBinder<DriverTipActivity> {
  @Override public Unbinder bind(Finder finder, DriverTipActivity target,
      Object source) {
    return new DriverTipActivity_Unbinder<>(target, finder, source);
  }
}

/*
 * Reads no resources or theme; it passes target, finder and source straight to
 * LateTripDialogUnbinder and returns it.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LateTripDialogFragment_ViewBinder implements ViewBinder<LateTripDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, LateTripDialogFragment target,
      Object source) {
    return new LateTripDialogUnbinder<>(target, finder, source);
  }
}

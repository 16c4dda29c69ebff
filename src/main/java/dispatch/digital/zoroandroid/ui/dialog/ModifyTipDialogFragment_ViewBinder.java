/*
 * Reads no resources or theme; it passes target, finder and source to ModifyTipDialogUnbinder and
 * returns it as the Unbinder.
 */
package dispatch.digital.zoroandroid.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyTipDialogFragment_ViewBinder implements ViewBinder<ModifyTipDialogFragment> {
  @Override
  public Unbinder bind(Finder finder, ModifyTipDialogFragment target,
      Object source) {
    return new ModifyTipDialogUnbinder<>(target, finder, source);
  }
}

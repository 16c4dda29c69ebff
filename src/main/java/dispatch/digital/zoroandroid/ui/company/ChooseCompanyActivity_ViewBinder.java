/*
 * ViewBinder for ChooseCompanyActivity; the unbinder's constructor does the view lookups, so the
 * returned object has already set the fields and later clears them.
 */
package dispatch.digital.zoroandroid.ui.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChooseCompanyActivity_ViewBinder implements ViewBinder<ChooseCompanyActivity> {
  @Override public Unbinder bind(Finder finder, ChooseCompanyActivity target,
      Object source) {
    return new ChooseCompanyActivityUnbinder<>(target, finder, source);
  }
}

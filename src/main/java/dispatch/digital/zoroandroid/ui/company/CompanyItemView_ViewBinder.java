/*
 * ViewBinder for CompanyItemView that only builds a CompanyItemViewUnbinder, whose constructor
 * performs the view lookups.
 */
package dispatch.digital.zoroandroid.ui.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyItemView_ViewBinder implements ViewBinder<CompanyItemView> {
  @Override public Unbinder bind(Finder finder, CompanyItemView target,
      Object source) {
    return new CompanyItemViewUnbinder<>(target, finder, source);
  }
}

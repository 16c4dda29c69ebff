/*
 * ViewBinder for NotAvailableCompanyView; it only constructs the unbinder, whose constructor
 * assigns the three view fields before it is returned.
 */
package dispatch.digital.zoroandroid.ui.company;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NotAvailableCompanyView_ViewBinder implements ViewBinder<NotAvailableCompanyView> {
  @Override public Unbinder bind(Finder finder, NotAvailableCompanyView target,
      Object source) {
    return new NotAvailableCompanyViewUnbinder<>(target, finder, source);
  }
}

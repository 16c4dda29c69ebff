/*
 * Sets NotAvailableCompanyView's container, expand header and arrow icon by id and type from the
 * given source, and nulls them on unbind. A missing or mistyped view makes construction fail, and
 * a second unbind throws because the target is cleared at the end of the first.
 */
package dispatch.digital.zoroandroid.ui.company;

import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class NotAvailableCompanyViewUnbinder<T extends NotAvailableCompanyView> implements Unbinder {
  protected T target;

  public NotAvailableCompanyViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.llNotAvailableCompany =
        finder.findRequiredViewAsType(source, R.id.ll_not_available_company, "field 'llNotAvailableCompany'", LinearLayout.class);
    target.llCompanyExpend =
        finder.findRequiredViewAsType(source, R.id.ll_company_expend, "field 'llCompanyExpend'", LinearLayout.class);
    target.ivExpand = finder.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llNotAvailableCompany = null;
    target.llCompanyExpend = null;
    target.ivExpand = null;

    this.target = null;
  }
}

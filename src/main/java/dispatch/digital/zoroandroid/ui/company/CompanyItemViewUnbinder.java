/*
 * Sets the five view fields of CompanyItemView by id and type from the given source, and clears
 * them again on unbind. Each lookup is required, so a missing or mistyped child view makes
 * construction fail.
 */
package dispatch.digital.zoroandroid.ui.company;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class CompanyItemViewUnbinder<T extends CompanyItemView> implements Unbinder {
  protected T target;

  public CompanyItemViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.imageView =
        finder.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'imageView'", ImageView.class);
    target.tvCompanyName =
        finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyDescription =
        finder.findRequiredViewAsType(source, R.id.tv_company_description, "field 'tvCompanyDescription'", TextView.class);
    target.tvCompanyCarType =
        finder.findRequiredViewAsType(source, R.id.tv_company_car_type, "field 'tvCompanyCarType'", TextView.class);
    target.llAttr = finder.findRequiredViewAsType(source, R.id.ll_attr, "field 'llAttr'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, since the first call nulls it as its last
    // step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.tvCompanyName = null;
    target.tvCompanyDescription = null;
    target.tvCompanyCarType = null;
    target.llAttr = null;

    this.target = null;
  }
}

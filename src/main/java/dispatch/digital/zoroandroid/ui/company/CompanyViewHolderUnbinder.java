/*
 * Fills the six view fields of CompanyRecyclerAdapter.CompanyViewHolder by id and type when
 * constructed, and clears them when unbound. The ids are CompanyItemView's plus the radio button,
 * so the view_company_item layout the adapter inflates needs all six. A missing or mistyped view
 * fails at construction.
 */
package dispatch.digital.zoroandroid.ui.company;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class CompanyViewHolderUnbinder<T extends CompanyRecyclerAdapter.CompanyViewHolder> implements Unbinder {
  protected T target;

  public CompanyViewHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.companyIcon =
        finder.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'companyIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvName'", TextView.class);
    target.tvDescription =
        finder.findRequiredViewAsType(source, R.id.tv_company_description, "field 'tvDescription'", TextView.class);
    target.radioButton =
        finder.findRequiredViewAsType(source, R.id.rb_choose_company, "field 'radioButton'", RadioButton.class);
    target.llAttr = finder.findRequiredViewAsType(source, R.id.ll_attr, "field 'llAttr'", LinearLayout.class);
    target.tvCompanyCarType =
        finder.findRequiredViewAsType(source, R.id.tv_company_car_type, "field 'tvCompanyCarType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.companyIcon = null;
    target.tvName = null;
    target.tvDescription = null;
    target.radioButton = null;
    target.llAttr = null;
    target.tvCompanyCarType = null;

    // Nulling the target last is what makes a second unbind throw.
    this.target = null;
  }
}

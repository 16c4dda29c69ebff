/*
 * Footer that lists companies unavailable for the booking as collapsible rows that cannot be
 * selected. populate hides the whole footer when the list is empty. Otherwise it fills the inner
 * container with CompanyItemView rows and makes the header toggle that container, swapping the
 * arrow icon to match.
 */
package dispatch.digital.zoroandroid.ui.company;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.util.ViewAnimator;

import java.util.ArrayList;

public class NotAvailableCompanyView extends LinearLayout {

    @BindView(R.id.ll_not_available_company)
    LinearLayout llNotAvailableCompany;
    @BindView(R.id.ll_company_expend)
    LinearLayout llCompanyExpend;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;

    public NotAvailableCompanyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_not_available_company, this);
        ButterKnife.bind(this);
    }

    public void populate(ArrayList<DBCompany> companies) {

        // An empty list hides the footer and leaves the container and header untouched.
        if (companies.size() == 0) {
            setVisibility(GONE);
        } else {
            llNotAvailableCompany.removeAllViews(); // the footer is bound again on each adapter bind
            for (int i = 0; i < companies.size(); i++) {
                CompanyItemView itemView = new CompanyItemView(getContext());
                itemView.bind(companies.get(i));
                // Each row reuses the selectable layout, so the radio button is hidden but keeps
                // its space, the divider is shown and the row's click is removed.
                itemView.findViewById(R.id.rb_choose_company).setVisibility(INVISIBLE);
                itemView.findViewById(R.id.divider).setVisibility(VISIBLE);
                itemView.findViewById(R.id.ll_company_item).setOnClickListener(null);
                itemView.findViewById(R.id.ll_company_item).setClickable(false);
                llNotAvailableCompany.addView(itemView);
            }

            // setOnClickListener replaces any earlier listener, so repeated populate calls do not
            // stack handlers.
            llCompanyExpend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The container's current visibility sets the direction: GONE expands it and
                    // shows the less icon, and any other state collapses it.
                    if (llNotAvailableCompany.getVisibility() == GONE) {
                        ViewAnimator.setExpanded(true, llNotAvailableCompany);
                        ivExpand.setImageResource(R.drawable.ic_expand_less_24dp);
                    } else {
                        ViewAnimator.setExpanded(false, llNotAvailableCompany);
                        ivExpand.setImageResource(R.drawable.ic_expand_more_24dp);
                    }
                }
            });
        }
    }
}

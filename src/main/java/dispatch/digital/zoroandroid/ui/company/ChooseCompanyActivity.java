/*
 * Shows the companies held in the shared BookingState as a list to pick from, split into those
 * that fit the current booking and those that do not. On creation it injects dependencies, binds
 * views, and sets up the toolbar with an up arrow. It then filters session.options and hands both
 * lists to CompanyRecyclerAdapter, which writes the pick back into the same BookingState and
 * closes this screen.
 */
package dispatch.digital.zoroandroid.ui.company;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.model.AttributeUtils;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.ui.misc.DividerItemDecoration;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ChooseCompanyActivity extends BaseActivity {
    /**
     * Singleton booking state read for options, filters and auto-select mode; the adapter is given
     * this same instance.
     */
    BookingState session;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_company)
    RecyclerView rlCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        session = BookingState.getInstance();

        setContentView(R.layout.activity_choose_company);
        // Must follow setContentView, because binding looks up toolbar and rl_company in the
        // inflated layout; before it both fields are null and setSupportActionBar would be handed
        // null.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlCompany.setLayoutManager(linearLayoutManager);

        ArrayList<DBCompany> companies = session.options;
        // With no options there is nothing to choose from, so the screen closes without setting an
        // adapter.
        if (companies == null) {
            finish();
        } else {
            // Shuffles session.options in place, so the shared state's list order changes too and
            // each visit shows a new order.
            Collections.shuffle(companies);
            ArrayList<DBCompany> dbCompanies = new ArrayList<>();
            ArrayList<DBCompany> notAvailableCompanies = new ArrayList<>();
            for (DBCompany company : companies) {
                // In auto-select mode, a company whose card-pay flag is "N" in any case is put
                // aside before attribute matching is tried.
                if (session.isAutoSelect()) {
                    if (company.getCcPayEnable().equalsIgnoreCase("N")) {
                        notAvailableCompanies.add(company);
                        continue;
                    }
                }
                // Companies failing the attribute and type match go to the unavailable footer; all
                // others become selectable rows, keeping their shuffled order.
                if (!AttributeUtils.matchesCompany(company, session.attributes, session.type)) {
                    notAvailableCompanies.add(company);
                } else dbCompanies.add(company);
            }
            CompanyRecyclerAdapter companyRecyclerAdapter = new CompanyRecyclerAdapter(this, dbCompanies, notAvailableCompanies, session);
            rlCompany.setAdapter(companyRecyclerAdapter);

            // The 56dp value is converted to pixels for this screen's density, e.g. 112px at
            // density 2.0.
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                    LinearLayoutManager.VERTICAL,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            56,
                            getResources().getDisplayMetrics()), false, false);

            rlCompany.addItemDecoration(mDividerItemDecoration);
        }
    }
}

/*
 * Displays one company passed in as a serialized DBCompany. The toolbar shows the company's name
 * with an up arrow that acts as back. A single text view lists label and value pairs built from
 * the record, one pair per line.
 */
package dispatch.digital.zoroandroid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.util.AppUtils;

/**
 * Shows the stored record of the company passed in the intent under "company": its name as the
 * title, then one "label: value" line per field.
 */
public class CompanyInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow only triggers onBackPressed, so it leaves the screen exactly as the system
        // back button does.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The intent must carry a "company" extra. Without it, company is null and the next line
        // throws NullPointerException.
        DBCompany company = (DBCompany) getIntent().getSerializableExtra("company");
        getSupportActionBar().setTitle(company.getCompanyName());
        // Each field is labelled by what the company sync stores in it (company/CompanySyncUtils);
        // the fares are in cents: the base fare and the fare per km.
        Object[] fields = {
                "Id", company.getDestId(), "Country", company.getCompanyCode(),
                "Province", company.getCompanyAddress(), "Cities", company.getCompanyPhone(),
                "Phone", company.getTermsUrl(), "Currency", company.getCurrency(),
                "Base fare", AppUtils.formatCurrency(company.getCurrency(), company.getMinFare() / 100.0),
                "Fare per km", AppUtils.formatCurrency(company.getCurrency(), company.getMaxFare() / 100.0),
                "Card payment", company.getCcPayEnable(), "Contact", company.getContactName()};
        // Dividing by 100.0 turns the fare into a double, so a stored 250 becomes 2.5 before
        // formatting. The fields array must keep an even length, because the loop below reads each
        // value at i + 1.
        StringBuilder text = new StringBuilder();
        // The loop steps two at a time. At i = 0 it writes "Id: " with the dest id, at i = 2 it
        // writes "Country: " with the company code, and so on, each line ending in a newline.
        for (int i = 0; i < fields.length; i += 2) {
            text.append(fields[i]).append(": ").append(fields[i + 1]).append('\n');
        }
        ((TextView) findViewById(R.id.tv_company_info)).setText(text);
    }
}

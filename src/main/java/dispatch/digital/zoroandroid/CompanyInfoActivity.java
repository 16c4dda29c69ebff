package dispatch.digital.zoroandroid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;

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
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        DBCompany company = (DBCompany) getIntent().getSerializableExtra("company");
        getSupportActionBar().setTitle(company.getCompanyName());
        Object[] fields = {
                "Id", company.getDestId(), "Code", company.getCompanyCode(),
                "Address", company.getCompanyAddress(), "Phone", company.getCompanyPhone(),
                "Website", company.getCompanyWebsite(), "City", company.getCity(),
                "Region", company.getRegion(), "Country", company.getCountry(),
                "Currency", company.getCurrency(), "Minimum fare", company.getMinFare(),
                "Maximum fare", company.getMaxFare(), "Cars", company.getNumOfCars(),
                "Card payment", company.getCcPayEnable(), "Contact", company.getContactName(),
                "Contact phone", company.getContactPhone(), "Contact email", company.getContactEmail(),
                "Support phone", company.getSupportPhone(), "Support email", company.getSupportEmail()};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            text.append(fields[i]).append(": ").append(fields[i + 1]).append('\n');
        }
        ((TextView) findViewById(R.id.tv_company_info)).setText(text);
    }
}

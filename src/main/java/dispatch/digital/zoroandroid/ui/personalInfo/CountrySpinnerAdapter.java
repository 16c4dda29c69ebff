/*
 * Shows countries in the phone-country spinner. The collapsed row (spinner_county_item) shows only
 * the flag and the dial code. Drop-down rows (spinner_county_with_name_item) add the country name
 * and put the dial code in parentheses. Rows inflated by newView and createDropDownView are filled
 * by bindView and bindDropDownView. Glide loads each flag from its drawable resource id with a
 * cross-fade.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import dispatch.digital.zoroandroid.model.Country;
import dispatch.digital.zoroandroid.ui.misc.EnumSpinnerAdapter;

import dds.zoro.taxi.cab.R;

class CountrySpinnerAdapter extends EnumSpinnerAdapter<Country> {
    /**
     * Glide.with takes this context, so image loads follow its lifecycle.
     */
    private Context context;

    CountrySpinnerAdapter(Context context) {
        super(context, Country.class);
        this.context = context;
    }

    @Override
    public View newView(LayoutInflater inflater, int position, ViewGroup parent) {
        return inflater.inflate(R.layout.spinner_county_item,
                parent, false);
    }

    @Override
    public final void bindView(Country country,
                               int position,
                               View view) {
        TextView prefix = ButterKnife.findById(view, R.id.tv_phone_prefix);
        ImageView flagImg = ButterKnife.findById(view, R.id.iv_flag);
        // The resource id is boxed to Integer so Glide loads it as a drawable resource id.
        com.bumptech.glide.Glide
                .with(context)
                .load(Integer.valueOf(country.getFlagResId()))
                .crossFade()
                .into(flagImg);
        prefix.setText(country.getDialCode());
    }

    @Override
    public final void bindDropDownView(Country country, int position, View view) {
        TextView prefix = ButterKnife.findById(view, R.id.tv_phone_prefix);
        TextView countryName = ButterKnife.findById(view, R.id.tv_country_name);
        ImageView flagImg = ButterKnife.findById(view, R.id.iv_flag);
        // A dial code D is shown as "(D)" next to the country name, while the collapsed row shows
        // it bare.
        prefix.setText("(" + country.getDialCode() + ")");
        countryName.setText(country.toString());
        com.bumptech.glide.Glide
                .with(context)
                .load(Integer.valueOf(country.getFlagResId()))
                .crossFade()
                .into(flagImg);
    }

    @Override
    public final View createDropDownView(LayoutInflater inflater, int position, ViewGroup parent) {
        return inflater.inflate(R.layout.spinner_county_with_name_item,
                parent, false);
    }
}

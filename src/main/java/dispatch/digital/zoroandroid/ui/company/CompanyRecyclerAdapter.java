/*
 * Feeds the company picker list: one row per available company, followed by one footer holding the
 * unavailable ones. Rows reuse CompanyItemView's static helpers for car types and attribute icons,
 * and they mark the company already chosen in the shared BookingState. On tap a row records
 * analytics, stores its company in that state and finishes the hosting activity. The footer is a
 * NotAvailableCompanyView filled from the second list.
 */
package dispatch.digital.zoroandroid.ui.company;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.google.android.gms.analytics.HitBuilders;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.ImageUrlBuilder;

import java.util.ArrayList;

public class CompanyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Selectable companies; the list's size also fixes the footer's position.
     */
    private ArrayList<DBCompany> companies;
    private ArrayList<DBCompany> unavailableCompanies;
    /**
     * Shared booking state, read for the current pick and written on tap.
     */
    private BookingState session;
    /**
     * Must be the ChooseCompanyActivity itself, since the click handler casts it to finish the
     * screen.
     */
    private Context context;

    public CompanyRecyclerAdapter(Context context, ArrayList<DBCompany> companies, ArrayList<DBCompany> unavailableCompanies, BookingState session) {
        this.context = context;
        this.companies = companies;
        this.unavailableCompanies = unavailableCompanies;
        this.session = session;
    }

    // Available companies plus one trailing item for the unavailable ones
    @Override
    public int getItemCount() {
        return companies.size() + 1;
    }

    /**
     * Type 2 is the footer at index companies.size() and type 1 is every row before it; with 3
     * companies, positions 0 to 2 are rows and 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {

        return (position == companies.size()) ? 2 : 1;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (viewType == 1) {
            // Inflated against the parent without attaching, so RecyclerView can attach it itself;
            // the footer instead is built in code from the parent's context.
            View v = LayoutInflater.from(context).inflate(R.layout.view_company_item, parent, false);
            return new CompanyViewHolder(v);
        } else {
            NotAvailableCompanyView itemView = new NotAvailableCompanyView(parent.getContext());
            return new NotAvailableViewHolder(itemView);
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyViewHolder) {

            // Only row holders reach here, and they exist only at positions below
            // companies.size(), so get(position) stays in range.
            final DBCompany company = companies.get(position);

            CompanyViewHolder viewHolder = (CompanyViewHolder) holder;
            viewHolder.tvName.setText(company.getCompanyName());
            viewHolder.tvDescription.setText(company.getContactName());
            // The city value, or "noVersion" when null, keys the cached logo the same way as
            // CompanyItemView.bind.
            String version = company.getCity() == null ? "noVersion" : company.getCity();
            Glide.with(context)
                    .load(ImageUrlBuilder.build(company.getCompanyLogoUrl()))
                    .bitmapTransform(new Transformation[]{new app.image.circle.CropCircleTransformation(context)})
                    .placeholder((R.drawable.taxi_frontview_yellow_60x60))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .signature(new StringSignature(version))
                    .into(viewHolder.companyIcon);

            viewHolder.tvCompanyCarType.setText(CompanyItemView.describeCarTypes(company, context));

            CompanyItemView.showAttributeIcons(company, viewHolder.llAttr, context);

            // The checked state is set both ways on every bind because holders are recycled; a
            // match is by destination id ignoring case, and a null choice leaves every row
            // unchecked.
            DBCompany chosenCompany = session.getCompany();
            if (chosenCompany != null && (chosenCompany.getDestId().equalsIgnoreCase(company.getDestId()))) {
                viewHolder.radioButton.setChecked(true);
            } else {
                viewHolder.radioButton.setChecked(false);
            }

            // The listener captures this row's company, so rebinding a recycled holder replaces it
            // with the new one.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AnalyticsTracker.trackAction(context.getString(R.string.analytics_action_manual_choose_company), context);

                    ZoroApplication.getInstance(context).getAnalyticsTracker().send(new HitBuilders.EventBuilder()
                            .setCategory(context.getString(R.string.analytics_category_book))
                            .setAction(context.getString(R.string.analytics_action_manual_choose_company)).build());

                    // Both state changes are made before finish, so they are in place once this
                    // screen closes.
                    session.ready = true;
                    session.setCompany(company);
                    ((ChooseCompanyActivity) context).finish();
                }
            });
        } else {
            ((NotAvailableCompanyView) ((NotAvailableViewHolder) holder).itemView).populate(unavailableCompanies);
        }
    }

    /**
     * Holds one row's views, bound by id through ButterKnife at construction.
     */
    public static class CompanyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_company_icon)
        ImageView companyIcon;
        @BindView(R.id.tv_company_name)
        TextView tvName;
        @BindView(R.id.tv_company_description)
        TextView tvDescription;
        @BindView(R.id.rb_choose_company)
        RadioButton radioButton;
        @BindView(R.id.ll_attr)
        LinearLayout llAttr;
        @BindView(R.id.tv_company_car_type)
        TextView tvCompanyCarType;

        public CompanyViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

    /**
     * Footer holder with nothing but its item view, which onBindViewHolder casts back to
     * NotAvailableCompanyView.
     */
    public static class NotAvailableViewHolder extends RecyclerView.ViewHolder {

        public NotAvailableViewHolder(View v) {
            super(v);
        }
    }
}

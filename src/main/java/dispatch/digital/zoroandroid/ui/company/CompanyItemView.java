/*
 * A row view for one company, plus two static helpers that the list adapter also calls to fill the
 * same parts of its own rows. The constructor inflates view_company_item into this horizontal
 * layout and binds its children. bind then loads the round logo, sets name and description, writes
 * a car-type line and rebuilds the attribute icon strip. Both helpers read the company's website
 * field as a comma-separated code list: once for icons, once for car-type names.
 */
package dispatch.digital.zoroandroid.ui.company;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.model.attribute.DefaultAttribute;
import dispatch.digital.zoroandroid.model.cartype.CarType;
import dispatch.digital.zoroandroid.model.cartype.DefaultCarType;
import dispatch.digital.zoroandroid.model.cartype.UkCarType;
import dispatch.digital.zoroandroid.util.ImageUrlBuilder;
import dispatch.digital.zoroandroid.util.StringUtils;

public class CompanyItemView extends LinearLayout {

    @BindView(R.id.iv_company_icon)
    ImageView imageView;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_description)
    TextView tvCompanyDescription;

    @BindView(R.id.tv_company_car_type)
    TextView tvCompanyCarType;
    @BindView(R.id.ll_attr)
    LinearLayout llAttr;


    /**
     * Inflation must come before ButterKnife.bind, since the bound fields are children of the
     * inflated layout.
     */
    public CompanyItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_company_item, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ButterKnife.bind(this);
    }

    /**
     * Adds one icon per code matching a DefaultAttribute, then a payment label when the card-pay
     * flag is "y" in any case. Each icon gets 4dp of right padding converted to pixels.
     */
    public static void showAttributeIcons(DBCompany company, LinearLayout llAttr, Context context) {
        String str = company.getCompanyWebsite() == null ? "" : company.getCompanyWebsite();
        // Codes are comma separated and compared case-insensitively without trimming, so in "a, b"
        // the " b" never matches. A null field adds no icons.
        String[] tmp = str.split(",");
        DefaultAttribute[] defaultAttributes = DefaultAttribute.values();

        // Clearing first lets a recycled row be rebound without stacking icons from the previous
        // company.
        llAttr.removeAllViews();
        // Icons follow the order of codes in the field, and a matching code listed twice, e.g.
        // "a,a", adds its icon twice.
        for (String attr : tmp) {
            for (DefaultAttribute defaultAttribute : defaultAttributes) {
                if (defaultAttribute.getCode().equalsIgnoreCase(attr)) {
                    ImageView icon = new ImageView(context);
                    icon.setImageResource(defaultAttribute.getIconRes());
                    icon.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()), 0);
                    llAttr.addView(icon);
                }
            }
        }

        if (company.getCcPayEnable().equalsIgnoreCase("y")) {
            ImageView icon = new ImageView(context);
            icon.setImageResource(R.drawable.label_zoropay);
            icon.setPadding(0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics()), 0);
            llAttr.addView(icon);
        }
    }

    /**
     * Returns the localized names of the car types whose codes appear in the website field, joined
     * with ", ", or "" when the field is empty. Codes are matched against UkCarType when the
     * company code equals "GB", otherwise against DefaultCarType. Codes with no match are skipped.
     */
    public static String describeCarTypes(DBCompany company, Context context) {
        if (StringUtils.isEmpty(company.getCompanyWebsite())){
            return "";
        }
        String str = "";
        final String[] split = company.getCompanyWebsite().split(",");
        if (company.getCompanyCode().equals("GB")){
            final UkCarType[] ukTypes = UkCarType.values();
            for (final String attr : split) {
                for (final CarType uk : ukTypes) {
                    if (uk.getCode().equalsIgnoreCase(attr)) {
                        final String string = context.getString(uk.getStringRes());
                        // The separator is only added after the first name, so codes matching
                        // names A then B give "A, B".
                        if (str.isEmpty()) {
                            str += string;
                        } else {
                            str = str + ", " + string;
                        }
                    }
                }
            }
        } else {
            final DefaultCarType[] defaultTypes = DefaultCarType.values();
            for (final String attr : split) {
                for (final CarType def : defaultTypes) {
                    if (def.getCode().equalsIgnoreCase(attr)) {
                        final String string = context.getString(def.getStringRes());
                        if (str.isEmpty()) {
                            str += string;
                        } else {
                            str = str + ", " + string;
                        }
                    }
                }
            }
        }
        return str;
    }

    public void bind(DBCompany company) {
        // The logo is cropped to a circle and its source data cached; the city value, or
        // "noVersion" when null, is the cache signature, so a changed city string gives a new
        // cache key and a fresh load.
        Glide.with(getContext())
                .load(ImageUrlBuilder.build(company.getCompanyLogoUrl()))
                .bitmapTransform(new Transformation[]{new app.image.circle.CropCircleTransformation(getContext())})
                .placeholder((R.drawable.taxi_frontview_yellow_60x60))
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .signature(new StringSignature(company.getCity() == null ? "noVersion" : company.getCity()))
                .into(imageView);
          // Name and description are trimmed here; a null value makes trim throw.
          tvCompanyName.setText(company.getCompanyName().trim());
          tvCompanyDescription.setText(company.getContactName().trim());

          tvCompanyCarType.setText(describeCarTypes(company, getContext()));

        showAttributeIcons(company, llAttr, getContext());
    }
}

/*
 * A row showing one booking attribute's name and icon with a checkbox. bindAttribute fills the row
 * and ticks the box when booking.attributes already holds an attribute with the same code. It then
 * wires the box so that toggling adds or removes the attribute in that shared list and asks the
 * presenter to reload companies.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.model.attribute.DefaultAttribute;

public class AttributeItemView extends LinearLayout{

    @BindView(R.id.tv_attr_name)
    TextView tvAttrName;
    @BindView(R.id.iv_attr_icon)
    ImageView ivAttrIcon;
    @BindView(R.id.check_box)
    CheckBox checkBox;

    public AttributeItemView(Context context) {
        super(context);
        // The layout is inflated into this view itself, and ButterKnife.bind must come after so
        // the child views exist.
        LayoutInflater.from(context).inflate(R.layout.view_attribute_item, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ButterKnife.bind(this);
    }

    public void bindAttribute(final DefaultAttribute attribute, final BookingState booking, final BookSummaryPresenter presenter) {
        tvAttrName.setText(getContext().getString(attribute.getStringRes()));
        ivAttrIcon.setImageResource(attribute.getIconRes());

        // The listener is cleared first so that setting the initial state does not edit the
        // booking or reload companies.
        checkBox.setOnCheckedChangeListener(null);
        // Selection matches by code ignoring case, while the listener below uses contains and
        // remove, which go by the attribute's equals.
        if(isSelected(booking, attribute)){
            checkBox.setChecked(true);
        }else{
            checkBox.setChecked(false);
        }

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The contains check keeps the same attribute from being added twice.
                    if(!booking.attributes.contains(attribute)){
                        booking.attributes.add(attribute);
                    }
                }else{
                    booking.attributes.remove(attribute);
                }
                // Companies are reloaded on every toggle, whether checked or unchecked.
                presenter.loadCompanies();
            }
        });

        setOnClickListener(null);
    }

    /**
     * Stops at the first code match, and an empty attribute list gives false.
     */
    private boolean isSelected(BookingState booking, DefaultAttribute attribute) {
        boolean isSelected = false;
        for (int i = 0; i< booking.attributes.size(); i++){
            if(booking.attributes.get(i).getCode().equalsIgnoreCase(attribute.getCode())){
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

}

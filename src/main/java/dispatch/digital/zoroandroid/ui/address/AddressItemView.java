/*
 * A reusable list row that shows either a saved address or a place prediction, with an icon and a
 * bottom divider that the activity toggles. Both constructors inflate the same item layout into
 * the row and bind its child views, so the row works whether created in code or from XML.
 * bindSavedAddress and bindPrediction overwrite both texts and the icon, which lets
 * AddressActivity reuse one row for different entries.
 */
package dispatch.digital.zoroandroid.ui.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.places.prediction.PredictionItem;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.util.StringUtils;

public class AddressItemView extends LinearLayout {
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_address_nickname)
    TextView tvAddressNickName;

    @BindView(R.id.iv_address_icon)
    ImageView ivAddressIcon;

    /**
     * Bottom separator line toggled by the screen so the last visible row in a group has none.
     */
    @BindView(R.id.address_view_divider)
    View divier;

    PredictionItem prediction;

    public AddressItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_address_item, this);
        ButterKnife.bind(this);
    }

    public AddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_address_item, this);
        ButterKnife.bind(this);
    }

    /**
     * Without a nickname the full address moves to the headline and the second line is emptied;
     * with one, the nickname is the headline and the address sits below. A nickname equal to the
     * home or work string, ignoring case, picks that icon; anything else, including a null
     * nickname, gets the bookmark icon.
     */
    public void bindSavedAddress(DBAddress savedAddress) {
        if (StringUtils.isEmpty(savedAddress.getNickName())) {
            tvAddressNickName.setText(savedAddress.getFullAddress());
            tvAddress.setText("");
        } else {
            tvAddress.setText(savedAddress.getFullAddress());
            tvAddressNickName.setText(savedAddress.getNickName());
        }
        if (getResources().getString(R.string.home).equalsIgnoreCase(savedAddress.getNickName()))
            ivAddressIcon.setImageResource(R.drawable.ic_home_24dp);
        else if (getResources().getString(R.string.work).equalsIgnoreCase(savedAddress.getNickName()))
            ivAddressIcon.setImageResource(R.drawable.ic_briefcase_24dp);
        else
            ivAddressIcon.setImageResource(R.drawable.ic_bookmark_black_24dp);
    }

    public void bindPrediction(PredictionItem prediction) {
        this.prediction = prediction;
        // The address line is emptied so text from an earlier saved-address bind of a reused row
        // does not remain.
        tvAddress.setText("");
        tvAddressNickName.setText(prediction.getDescription());
        ivAddressIcon.setImageResource(R.drawable.ic_place_grey_24dp);
    }


    /**
     * GONE rather than INVISIBLE, so a hidden divider takes no space.
     */
    public void hideDivider() {
        divier.setVisibility(GONE);
    }

    public void showDivider() {
        divier.setVisibility(VISIBLE);
    }


}

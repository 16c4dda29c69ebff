/*
 * Row view for one saved place. init inflates the row layout into this view and sets a 72dp
 * height, 16dp side padding and a white background. bind fills in a title, a subtitle and a home,
 * work or generic icon. It also makes a tap open MyPlaceBottomSheetDialog, and the sheet's
 * confirmed removal is passed on to the given listener.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.StringUtils;

public class MyPlaceItemView extends LinearLayout {

    @BindView(R.id.my_place_icon)
    ImageView ivIcon;

    @BindView(R.id.tv_my_place_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_my_place_address)
    TextView tvAddress;
    private BookingRepository placeRepository;

    public MyPlaceItemView(Context context) {
        super(context);
        init(context);
    }

    public MyPlaceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.list_item_my_place, this, true);
        // The fixed 72dp row height is converted to pixels for the current display.
        setLayoutParams(new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(72, context)));
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        int padding = AppUtils.dpToPx(16, context);
        setPadding(padding, 0, padding, 0);
        setBackgroundColor(getResources().getColor(R.color.colorWhite));
        // The layout editor cannot reach the application component, so the repository is fetched
        // only at runtime. bind relies on it to pick the icon.
        if (!isInEditMode()) {
            placeRepository = ZoroApplication.getInstance(context).getAppComponent().bookingRepository();
        }

        // Must follow the inflate call, because the bound views live in the inflated layout.
        ButterKnife.bind(this);
    }

    public void bind(final DBAddress place, final MyPlaceAdapter.PlaceActionListener listener) {
        String nickname = place.getNickName();
        String address = AddressFormatter.formatAddress(place);
        // With no nickname, the formatted address becomes the title, so the title and subtitle
        // then both show the address.
        String title = StringUtils.isEmpty(nickname) ? address : nickname;
        String subtitle = place.getDistrict();
        // Example: address "12 Main St" with district "Central" gives "12 Main St, Central". An
        // empty district leaves the address alone.
        subtitle = StringUtils.isEmpty(subtitle) ? address : String.format("%s, %s", address, subtitle);

        tvNickName.setText(title);
        tvAddress.setText(subtitle);

        // Home is checked first, so an id that matches both home and work shows the home icon.
        if (place.getId() == this.placeRepository.getHomeAddressId()) {
            ivIcon.setImageResource(R.drawable.ic_home_24dp);
        } else if (place.getId() == this.placeRepository.getWorkAddressId()) {
            ivIcon.setImageResource(R.drawable.ic_briefcase_24dp);
        } else {
            ivIcon.setImageResource(R.drawable.ic_place_grey_24dp);
        }

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                timber.log.Timber.v("item: %s", place);
                new MyPlaceBottomSheetDialog(v.getContext(), place, new MyPlaceBottomSheetDialog.OnRemoveListener() {
                    @Override
                    public void onRemove(DBAddress place) {
                        // listener is reached only after a confirmed removal. A caller that passes
                        // null must keep the row unclickable, as the bottom sheet's preview does.
                        listener.onPlaceAction(place);
                    }
                }).show();
            }
        });
    }
}

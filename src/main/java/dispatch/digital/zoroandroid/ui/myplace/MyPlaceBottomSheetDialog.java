/*
 * The constructor inflates and binds the sheet layout, and takes the booking repository from the
 * application component and the shared BookingState instance. onStart shows the place with the
 * same item view used in the list, made inert, and hides renaming for the home or work place.
 * Drop-off and pick-up write the place into BookingState, open BookSummaryActivity, dismiss the
 * sheet and finish the host activity. Rename and map pass the place as the "MY_PLACE" extra.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;

/**
 * Action sheet for one place: use it as drop-off or pick-up, rename it, view it on the map, or
 * remove it.
 */
class MyPlaceBottomSheetDialog extends android.support.design.widget.BottomSheetDialog {

    @BindView(R.id.my_place_item)
    MyPlaceItemView myPlaceItemView;

    @BindView(R.id.row_change_name)
    FrameLayout rowChangeName;

    @BindView(R.id.row_remove)
    FrameLayout rowRemove;

    private OnRemoveListener callback;
    private DBAddress place;
    private BookingRepository placeRepository;
    private BookingState bookingState;
    /**
     * Kept so the booking actions can finish the host. The cast there throws ClassCastException if
     * this context is not an Activity.
     */
    private Context context;

    MyPlaceBottomSheetDialog(Context context, DBAddress place, OnRemoveListener callback) {
        super(context);
        this.callback = callback;
        this.place = place;
        this.placeRepository = ZoroApplication.getInstance(context).getAppComponent().bookingRepository();
        this.bookingState = BookingState.getInstance();
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.my_place_bottom_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // bind installs a click listener, which makes the view clickable again.
        // setClickable(false) must come after it so tapping the preview opens no nested sheet,
        // because that path would use the null listener.
        myPlaceItemView.bind(place, null);
        myPlaceItemView.setClickable(false);
        myPlaceItemView.setBackground(null);

        // Home and work places keep fixed names, so the rename row is hidden for them.
        if (placeRepository.getHomeAddressId() == place.getId() ||
                placeRepository.getWorkAddressId() == place.getId()) {
            //Hide change name for home/work location
            rowChangeName.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.row_set_as_drop_off)
    void setAsDropOff() {
        bookingState.setDestination(place);
        Intent i = new Intent(getContext(), BookSummaryActivity.class);
        getContext().startActivity(i);
        dismiss();
        //close parent activity
        ((Activity)context).finish();
    }

    @OnClick(R.id.row_set_as_pickup)
    void setAsPickUp() {
        timber.log.Timber.i("set pick up: %s", place.toString());
        bookingState.setOrigin(place, true);
        Intent i = new Intent(getContext(), BookSummaryActivity.class);
        getContext().startActivity(i);
        dismiss();
        //close parent activity
        ((Activity)context).finish();
    }

    @OnClick(R.id.row_change_name)
    void changeName() {
        Intent i = new Intent(getContext(), ChangeMyPlaceNameActivity.class);
        // No IS_SAVE_ADDRESS extra is sent, so the rename screen updates the existing record
        // instead of inserting.
        i.putExtra("MY_PLACE", place);
        getContext().startActivity(i);
        dismiss();
    }

    @OnClick(R.id.row_view_on_map)
    void viewOnMap() {
        Intent i = new Intent(getContext(), ViewOnMapActivity.class);
        i.putExtra("MY_PLACE", place);
        getContext().startActivity(i);
        dismiss();
    }

    @OnClick(R.id.row_remove)
    public void remove() {
        // Without a callback, this row only dismisses the sheet: no prompt is shown and nothing is
        // deleted.
        if (callback != null) {
            new AlertDialog.Builder(getContext()).setTitle(getContext().getString(R.string.delete_confirmation))
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The place is removed from the repository before the callback is
                            // told, so the listener reacts after the deletion.
                            placeRepository.removeAddress(place);
                            callback.onRemove(place);
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        // Runs right after the confirmation is shown. The alert is a separate dialog, so it stays
        // up after the sheet closes.
        dismiss();
    }

    public interface OnRemoveListener {

        void onRemove(DBAddress place);
    }
}

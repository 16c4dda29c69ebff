/*
 * Builds a bottom sheet of actions for one booking. The constructor inflates
 * job_list_bottom_dialog, binds its views and strings with ButterKnife, and draws the same summary
 * row as the list adapter. It then picks which action rows to show from the booking status. Each
 * action method reports to the ActionListener and then dismisses the sheet; the trips fragment
 * implements the listener and clears its sheet reference on dismiss.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.booking.BookingStatus;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel;
import dispatch.digital.zoroandroid.util.StringUtils;

class MyBottomSheetDialog extends BottomSheetDialog {

    interface ActionListener {
        void onAction(int tripId, Action action);
    }


    @BindView(R.id.btn_more)
    View btnMore;

    @BindView(R.id.tv_pickup)
    TextView tvPickUp;

    @BindView(R.id.arrow_address_divider)
    View divider;

    @BindView(R.id.tv_dropoff)
    TextView tvDropOff;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.row_cancel_trip)
    ViewGroup btnCancelTrip;

    @BindView(R.id.row_book_again)
    ViewGroup btnBookAgain;

    @BindView(R.id.row_remove_history)
    ViewGroup btnRemoveHistory;

    /**
     * These strings are filled by the generated binder from resources, unlike ItemAdapter, which
     * reads them from a context.
     */
    @BindString(R.string.completed)
    String strCompleted;

    @BindString(R.string.canceled)
    String strCanceled;

    @BindString(R.string.not_rated)
    String strNotRated;

    /**
     * May be null, in which case the action methods only dismiss the sheet.
     */
    private ActionListener listener;
    private DBBooking job;

    enum Action {
        CALL_COMPANY,
        CANCEL_TRIP,
        BOOK_AGAIN,
        REMOVE_HISTORY
    }

    MyBottomSheetDialog(Context context, DBBooking job, ActionListener listener) {
        super(context);
        this.listener = listener;
        this.job = job;
        // The view is inflated with no parent, so the layout root's own layout params are dropped;
        // setContentView then places it in the sheet.
        View view = getLayoutInflater().inflate(R.layout.job_list_bottom_dialog, null);
        setContentView(view);
        // Binding must follow the inflation and come before every view access below, or the fields
        // are still null.
        ButterKnife.bind(this, view);

        // The summary row reuses the list item's views, and the more button is hidden inside the
        // sheet.
        btnMore.setVisibility(View.INVISIBLE);
        TripDetailViewModel model = new TripDetailViewModel(job, null);
        tvPickUp.setText(model.getPickUp());
        if (StringUtils.isEmpty(model.getDropOff())) {
            divider.setVisibility(View.INVISIBLE);
            tvDropOff.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
            tvDropOff.setVisibility(View.VISIBLE);
            tvDropOff.setText(model.getDropOff());
        }
        tvTime.setText(model.getTime());

        BookingStatus status = BookingStatus.fromBooking(job);
        // A finished trip (completed or cancelled) offers book-again and remove-from-history and
        // hides cancel. Every other status offers only cancel and hides the status label.
        if (status == BookingStatus.COMPLETED || status == BookingStatus.CANCELED) {
            btnBookAgain.setVisibility(View.VISIBLE);
            btnCancelTrip.setVisibility(View.GONE);
            btnRemoveHistory.setVisibility(View.VISIBLE);

            if (status == BookingStatus.COMPLETED) {
                // Same label rules as ItemAdapter: completed and rated, completed but unrated, or
                // cancelled.
                if (model.isRated()) {
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.trip_competed));
                    tvStatus.setText(strCompleted);
                } else {
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorZoroOrange));
                    tvStatus.setText(strNotRated);
                }
            } else {
                tvStatus.setTextColor(ContextCompat.getColor(context, R.color.trip_canceled));
                tvStatus.setText(strCanceled);
            }

        } else {
            btnBookAgain.setVisibility(View.GONE);
            btnCancelTrip.setVisibility(View.VISIBLE);
            btnRemoveHistory.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
    }

    @OnClick
    void cancelTrip() {
        if (listener != null) {
            listener.onAction(job.getStatus(), Action.CANCEL_TRIP);
        }
        // The sheet is dismissed even without a listener, which also fires any dismiss listener
        // the caller set.
        dismiss();
    }

    @OnClick
    void bookAgain() {
        if (listener != null) {
            listener.onAction(job.getStatus(), Action.BOOK_AGAIN);
        }
        dismiss();
    }

    @OnClick
    void removeHistory() {
        if (listener != null) {
            listener.onAction(job.getStatus(), Action.REMOVE_HISTORY);
        }
        dismiss();
    }
}

/*
 * Binds the views of a trip options bottom sheet onto fields of the target dialog and copies three
 * status strings from resources. Three rows get debounced click handlers that call the target's
 * cancelTrip, bookAgain and removeHistory. All lookups happen in the constructor. A later single
 * call to unbind clears the target's view fields and detaches those listeners; a second call
 * throws IllegalStateException.
 */
package dispatch.digital.zoroandroid.ui.tripslist.view;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import dds.zoro.taxi.cab.R;

public class TripOptionsDialogBinding<T extends MyBottomSheetDialog> implements Unbinder {
    protected T target;

    /**
     * The clickable row views are kept here only so unbind can remove their listeners.
     */
    private View cancelTripView;

    private View bookAgainView;

    private View removeHistoryView;

    /**
     * Required lookups fail construction when an id is absent from source, so the layout must
     * contain every bound view.
     */
    public TripOptionsDialogBinding(final T target, Finder finder, Object source, Resources res) {
        this.target = target;

        View view;
        target.btnMore = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore'");
        target.tvPickUp = finder.findRequiredViewAsType(source, R.id.tv_pickup, "field 'tvPickUp'", TextView.class);
        target.divider = finder.findRequiredView(source, R.id.arrow_address_divider, "field 'divider'");
        target.tvDropOff = finder.findRequiredViewAsType(source, R.id.tv_dropoff, "field 'tvDropOff'", TextView.class);
        target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // One found view serves both the typed field and the listener, so the field and the
        // clicked row are always the same object.
        view = finder.findRequiredView(source, R.id.row_cancel_trip, "field 'btnCancelTrip' and method 'cancelTrip'");
        target.btnCancelTrip = finder.castView(view, R.id.row_cancel_trip, "field 'btnCancelTrip'", ViewGroup.class);
        cancelTripView = view;
        // A debouncing listener drops rapid repeat taps, so the action is not triggered twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancelTrip();
            }
        });
        view = finder.findRequiredView(source, R.id.row_book_again, "field 'btnBookAgain' and method 'bookAgain'");
        target.btnBookAgain = finder.castView(view, R.id.row_book_again, "field 'btnBookAgain'", ViewGroup.class);
        bookAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.bookAgain();
            }
        });
        view = finder.findRequiredView(source, R.id.row_remove_history, "field 'btnRemoveHistory' and method 'removeHistory'");
        target.btnRemoveHistory = finder.castView(view, R.id.row_remove_history, "field 'btnRemoveHistory'", ViewGroup.class);
        removeHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeHistory();
            }
        });

        // The strings are read once at bind time and are not refreshed unless the dialog is bound
        // again.
        target.strCompleted = res.getString(R.string.completed);
        target.strCanceled = res.getString(R.string.canceled);
        target.strNotRated = res.getString(R.string.not_rated);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, which makes repeated unbinding an error rather
        // than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.btnMore = null;
        target.tvPickUp = null;
        target.divider = null;
        target.tvDropOff = null;
        target.tvTime = null;
        target.tvStatus = null;
        target.btnCancelTrip = null;
        target.btnBookAgain = null;
        target.btnRemoveHistory = null;

        // Each listener is detached because the anonymous listeners hold the target, and leaving
        // them attached would keep the dialog reachable from its views.
        cancelTripView.setOnClickListener(null);
        cancelTripView = null;
        bookAgainView.setOnClickListener(null);
        bookAgainView = null;
        removeHistoryView.setOnClickListener(null);
        removeHistoryView = null;

        this.target = null;
    }
}

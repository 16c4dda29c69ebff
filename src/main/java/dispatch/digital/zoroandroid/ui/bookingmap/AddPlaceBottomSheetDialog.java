/*
 * Shows a bottom sheet that stores one address as home, work or an unnamed saved place. The
 * constructor inflates the layout, binds the three row clicks, and takes the repository and
 * analytics tracker from the application component. Each save handler writes through the
 * repository. Only when a listener is present and the write does not return -1 does the handler
 * show a toast, record the event in two analytics channels and notify the listener. The sheet is
 * dismissed either way.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;

public class AddPlaceBottomSheetDialog extends BottomSheetDialog {

    /**
     * Every save handler passes this address to the repository, and the unnamed-place toast
     * formats it into its text.
     */
    private DBAddress place;
    /**
     * May be null. A null listener also skips the repository write, because the && short-circuits
     * before the save call is made.
     */
    private OnPlaceSavedListener listener;
    private BookingRepository placeDao;
    private Tracker tracker;

    public AddPlaceBottomSheetDialog(Context context, DBAddress place, OnPlaceSavedListener listener) {
        super(context);
        this.listener = listener;
        this.place = place;
        View view = getLayoutInflater().inflate(R.layout.add_my_place_bottom_dialog, null);
        setContentView(view);
        // Binding must come after setContentView with the inflated view so the three row ids
        // resolve; the click methods below are public so the binder can call them.
        ButterKnife.bind(this, view);

        placeDao = ZoroApplication.getInstance(context).getAppComponent().getBookingRepository();
        tracker = ZoroApplication.getInstance(context).getAnalyticsTracker();
    }


    @OnClick(R.id.row_save_home)
    public void saveHome() {

        // A result of -1 counts as a failed save. The operand order matters: the listener check
        // runs first, so nothing is written without a listener.
        if (listener != null && placeDao.saveHomeAddress(place) != -1) {
            Toast.makeText(getContext(), R.string.save_home_success, Toast.LENGTH_SHORT).show();
            AnalyticsTracker.track(getContext().getString(R.string.home), getContext());
            tracker.send(new HitBuilders.EventBuilder().setCategory(getContext()
                    .getString(R.string.analytics_category_my_place)).setAction(getContext().getString(R.string
                    .analytic_action_save_home)).build());
            listener.onPlaceSaved();
        }
        dismiss();
    }

    @OnClick(R.id.row_save_work)
    public void saveWork() {
        if (listener != null && placeDao.saveWorkAddress(place) != -1) {
            Toast.makeText(getContext(), R.string.save_work_success, Toast.LENGTH_SHORT).show();
            AnalyticsTracker.track(getContext().getString(R.string.work), getContext());

            tracker.send(new HitBuilders.EventBuilder().setCategory(getContext().getString(R.string.analytics_category_my_place)).setAction(getContext()
                    .getString(R.string.analytic_action_save_work)).build());
            listener.onPlaceSaved();
        }
        dismiss();
    }

    @OnClick(R.id.row_save_my_place)
    public void saveMyPlace() {
        if (listener != null && placeDao.saveUnnamedAddress(place) != -1) {
            // The success text embeds the formatted address, while the home and work toasts use
            // fixed strings.
            Toast.makeText(getContext(),
                    getContext().getString(R.string.save_to_my_places_success, AddressFormatter.format(place)),
                    Toast.LENGTH_SHORT).show();
            AnalyticsTracker.track("Fav", getContext());
            tracker.send(new HitBuilders.EventBuilder().setCategory(getContext().getString(R.string.analytics_category_my_place)).setAction(getContext()
                    .getString(R.string.analytic_action_save_fav)).build());
            listener.onPlaceSaved();
        }
        dismiss();
    }

    /**
     * Fired only after a successful save. BookingMapPresenter.createAddPlaceDialog implements it
     * to show the map's save options.
     */
    public interface OnPlaceSavedListener {
        void onPlaceSaved();
    }

}

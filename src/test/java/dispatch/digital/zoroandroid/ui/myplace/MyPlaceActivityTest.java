package dispatch.digital.zoroandroid.ui.myplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class MyPlaceActivityTest {

    private final BookingRepository repository =
            ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().bookingRepository();

    private MyPlaceActivity start() {
        MyPlaceActivity activity = Robolectric.buildActivity(MyPlaceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the row at the position and returns the action sheet it opens. */
    private static Dialog openSheet(MyPlaceActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_my_place);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static DBAddress place(String fullAddress) {
        return new DBAddress(null, null, fullAddress, null, null, null, null, null, null, null, null, 43.6, -79.4);
    }

    @Test
    public void removingTheLastPlaceDeletesItClearsHomeAndShowsTheEmptyState() {
        repository.saveHomeAddress(place("1 Home St"));
        MyPlaceActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_my_place_empty).getVisibility());

        openSheet(activity, 0).findViewById(R.id.row_remove).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(repository.getAddresses().isEmpty());
        assertEquals(-1, repository.getHomeAddressId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_my_place_empty).getVisibility());
    }

    @Test
    public void aPlaceSetAsPickUpOpensTheBookingSummaryAndClosesTheList() {
        long id = repository.saveHomeAddress(place("3 Home St"));
        MyPlaceActivity activity = start();

        Dialog sheet = openSheet(activity, 0);
        assertEquals(View.GONE, sheet.findViewById(R.id.row_change_name).getVisibility());
        sheet.findViewById(R.id.row_set_as_pickup).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(id, (long) BookingState.getInstance().getOrigin().getId());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookSummaryActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}

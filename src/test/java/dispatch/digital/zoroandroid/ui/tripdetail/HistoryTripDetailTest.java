/*
 * Opens HistoryTripDetailActivity for one finished trip and follows it end to end. The screen
 * fetches the trip's payment from the Trips server and shows fare, extras, tip, total and
 * authorization code. It then sends and stores a five-star review with a comment, shows the
 * store-rating prompt, and starts BookSummaryActivity with the same TRIP_ID from the book-again
 * menu item. Each step waits through Trips.await for the stored trip to change before it asserts.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.HistoryTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripslist.Trips;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The detail of a finished trip, opened from the history list with TRIP_ID. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class HistoryTripDetailTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Trips.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        Trips.stop();
    }

    @Test
    public void completedTripIsFetchedReviewedAndBookedAgain() throws Exception {
        DBBooking trip = Trips.book(true, "100 Queen St W");
        trip.setShared(true); // paid by card in the app: its payment is fetched
        // Cleared so that the later wait for "Z" can only pass once the fetch has stored its
        // value.
        trip.setReceiptUrl(null);
        Trips.setStatus(trip, 15);
        // The dispatch side records fare 20.50, tip 3.00 and extras 1.50 with code A1234, and
        // 20.50 + 3.00 + 1.50 gives the 25.00 total asserted below.
        Trips.dispatch.pay(trip.getStatus(), 20.5, 3.0, 1.5, "A1234");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), HistoryTripDetailActivity.class)
                .putExtra("TRIP_ID", (int) trip.getStatus());
        HistoryTripDetailActivity activity = Robolectric.buildActivity(HistoryTripDetailActivity.class, start).setup().get();
        Trips.await(() -> "Z".equals(Trips.stored(trip.getStatus()).getReceiptUrl()));
        assertEquals(25.0, Trips.stored(trip.getStatus()).getDiscountRate(), 0); // the trip GET: paid, 25.00 in all
        // Each amount in the row of its label, then the authorization code.
        assertEquals("Fare $20.50", row(activity, R.id.row_fare));
        assertEquals("Extras $1.50", row(activity, R.id.row_extra));
        assertEquals("Tip $3.00", row(activity, R.id.row_tip));
        assertEquals("Total $25.00", row(activity, R.id.row_total));
        ViewGroup payment = (ViewGroup) activity.findViewById(R.id.row_total).getParent();
        // The approval text is taken as the last child of the total row's parent, so it must stay
        // the last view in that group.
        TextView approval = (TextView) payment.getChildAt(payment.getChildCount() - 1);
        assertTrue(approval.isShown());
        assertEquals(activity.getString(R.string.authorization_code, "A1234"), approval.getText().toString());
        assertEquals(activity.getString(R.string.title_completed_trip_detail), activity.getSupportActionBar().getTitle());

        // Five stars and a comment: sent (PUT), stored, then the store-rating prompt.
        RatingBar stars = activity.findViewById(R.id.review_rating);
        // The listener is called directly with fromUser true, as a user's tap would call it,
        // instead of moving the bar.
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5, true);
        Trips.await(() -> true);
        // The dialog is found by its tag after the await lets its show transaction run; an unknown
        // tag would give null here.
        DialogFragment review = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("review");
        ((EditText) review.getDialog().findViewById(R.id.et_comment)).setText("Friendly driver");
        review.getDialog().findViewById(R.id.btn_submit_review).performClick();
        // The wait ends when the stored rating reaches 5, and the comment is then read back from
        // getLastModifiedBy.
        Trips.await(() -> Trips.stored(trip.getStatus()).getRating() == 5);
        assertEquals("Friendly driver", Trips.stored(trip.getStatus()).getLastModifiedBy());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.please_rate_zoro), shadowOf(prompt).getMessage().toString());
        // The neutral button dismisses the prompt before the menu item is clicked.
        prompt.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();

        shadowOf(activity).clickMenuItem(R.id.action_book_again);
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookSummaryActivity.class.getName(), again.getComponent().getClassName());
        assertEquals((int) trip.getStatus(), again.getIntExtra("TRIP_ID", 0));
    }

    /** The shown label and amount of a payment row. */
    private static String row(HistoryTripDetailActivity activity, int id) {
        // Joins the row's first two children, label then amount, with a space: for example Fare
        // and $20.50 become "Fare $20.50". The row must be shown or the assertion fails.
        ViewGroup row = activity.findViewById(id);
        assertTrue(row.isShown());
        return ((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText();
    }
}

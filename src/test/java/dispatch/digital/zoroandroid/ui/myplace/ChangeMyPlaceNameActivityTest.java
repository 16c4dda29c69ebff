/*
 * Checks the screen that renames a saved place. The screen is opened with a place stored in the
 * application's repository, and the tests read the result back from that same repository. One test
 * checks that an accepted name is trimmed, stored and closes the screen; the other checks the
 * remaining-characters counter against its 20-character limit.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.model.BookingRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class ChangeMyPlaceNameActivityTest {

    /**
     * Taken from the application's component, so the test reads the same store the activity writes
     * to.
     */
    private final BookingRepository repository =
            ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().bookingRepository();

    private ChangeMyPlaceNameActivity start() {
        // Saves one unnamed place first, so the address at index 0 is the one handed to the screen
        // under MY_PLACE.
        repository.saveUnnamedAddress(new DBAddress(null, null, "1 Other St", null, null, null, null, null, null, null, null, 43.6, -79.4));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChangeMyPlaceNameActivity.class)
                .putExtra("MY_PLACE", repository.getAddresses().get(0));
        return Robolectric.buildActivity(ChangeMyPlaceNameActivity.class, intent).setup().get();
    }

    @Test
    public void theAcceptedNameIsStoredAndTheScreenCloses() {
        ChangeMyPlaceNameActivity activity = start();
        ((EditText) activity.findViewById(R.id.et_message)).setText("  Gym ");

        // Calls the menu handler directly with a RoboMenuItem instead of inflating and clicking
        // the menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_accept));

        // The input "  Gym " is stored as "Gym", so spaces around the name are removed before
        // saving.
        assertEquals("Gym", repository.getAddresses().get(0).getNickName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCounterTurnsToTheErrorColourAtTwentyCharacters() {
        ChangeMyPlaceNameActivity activity = start();
        EditText name = (EditText) activity.findViewById(R.id.et_message);
        TextView counter = (TextView) activity.findViewById(R.id.tv_remaining);
        int error = ContextCompat.getColor(activity, R.color.colorZoroError);

        // Nineteen characters show "19/20" in a colour other than the error colour; the twentieth
        // shows "20/20" in colorZoroError, so the change happens at the limit itself and not past
        // it.
        name.setText("1234567890123456789");
        assertEquals("19/20", counter.getText().toString());
        assertTrue(counter.getCurrentTextColor() != error);
        name.setText("12345678901234567890");
        assertEquals("20/20", counter.getText().toString());
        assertEquals(error, counter.getCurrentTextColor());
    }
}

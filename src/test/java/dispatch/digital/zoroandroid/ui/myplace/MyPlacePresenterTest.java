/*
 * Tests the presenter that loads saved places without any activity. A BookingRepository is built
 * over a local store and the default preferences, and an anonymous view records what the presenter
 * shows. Places are saved in one order, and the test asserts the order in which the view receives
 * them, or the empty marker when nothing is stored.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.model.LocalStoreFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPlacePresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Only the local store, the preferences and the context are supplied; the other seven
     * arguments are null, and the tests use only the save and load calls.
     */
    private final BookingRepository repository = new BookingRepository(
            new LocalStoreFactory(new Provider<Context>() {
                @Override public Context get() { return context; }
            }).createLocalStore(), null, null, null, null, null, null, null,
            PreferenceManager.getDefaultSharedPreferences(context), context);
    /**
     * Addresses and the "empty" and "error" markers go into one list, so a test checks both what
     * was shown and in what order.
     */
    private final List<Object> shown = new ArrayList<>();

    /** Loads the places as the screen does on start and returns what the view was given. */
    private List<Object> load() {
        MyPlacePresenter presenter = new MyPlacePresenter(repository);
        presenter.attachView(new MyPlaceView() {
            @Override public void showPlaces(List<DBAddress> addresses) {
                for (DBAddress address : addresses) shown.add(address.getFullAddress());
            }
            @Override public void setLoading(boolean isLoading) { }
            @Override public void showEmptyState() { shown.add("empty"); }
            @Override public void showError() { shown.add("error"); }
        });
        // The looper is drained after markStarted so that any result posted to the main thread has
        // reached the view before the list is returned.
        presenter.markStarted();
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    private static DBAddress place(String fullAddress) {
        return new DBAddress(null, null, fullAddress, null, null, null, null, null, null, null, null, 43.6, -79.4);
    }

    @Test
    public void homeAndWorkComeBeforeTheOtherPlaces() {
        repository.saveUnnamedAddress(place("1 Other St"));
        repository.saveWorkAddress(place("2 Work St"));
        repository.saveHomeAddress(place("3 Home St"));

        // Saved as other, work, home but shown as home, work, other, so the order comes from the
        // kind of place and not from when it was saved.
        assertEquals(Arrays.<Object>asList("3 Home St", "2 Work St", "1 Other St"), load());
    }

    @Test
    public void noSavedPlacesGiveTheEmptyState() {
        assertEquals(Arrays.<Object>asList("empty"), load());
    }
}

/*
 * Exercises a BookingRepository built by hand on a real LocalStore and shared preferences, with
 * every other collaborator null. One test saves home, work and unnamed places and reads back the
 * saved-place stream. The other points a Retrofit GeocodeApi at a local StandInServer that serves
 * GoogleWebServices answers, and checks which address reverse geocoding returns.
 */
package dispatch.digital.zoroandroid.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.location.Location;
import android.preference.PreferenceManager;

import dispatch.digital.standin.GoogleWebServices;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.support.model.GeocodeApi;
import dispatch.digital.zoroandroid.support.model.ValidAddressFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class BookingRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the LocalStore, the GeocodeApi, the default SharedPreferences and the context are real;
     * the tests stay on paths that need nothing else.
     */
    private BookingRepository repository(GeocodeApi geocodeApi) {
        return new BookingRepository(new LocalStore(context), null, geocodeApi, null, null, null, null, null,
                PreferenceManager.getDefaultSharedPreferences(context), context);
    }

    /**
     * Every place has the same id 7L and the same coordinates; only the full address tells them
     * apart.
     */
    private static DBAddress place(String fullAddress) {
        return new DBAddress(7L, null, fullAddress, null, null, null, null, null, null, null, null, 43.6, -79.4);
    }

    @Test
    public void savedPlacesInRangeAreAllButHomeAndWork() {
        BookingRepository repository = repository(null);
        long home = repository.saveHomeAddress(place("1 Home St"));
        // Saving home again rewrites the same row.
        assertEquals(home, repository.saveHomeAddress(place("2 Home St")));
        repository.saveWorkAddress(place("3 Work St"));
        long first = repository.saveUnnamedAddress(place("4 First St"));
        long second = repository.saveUnnamedAddress(place("5 Second St"));

        List<Long> ids = new ArrayList<>();
        // single() fails unless the observable emits exactly one list.
        for (DBAddress address : repository.getAddressesObservable().toBlocking().single()) ids.add(address.getId());
        // Unnamed places come newest first, and home and work are left out, while getHomeAddress
        // returns the overwritten home.
        assertEquals(Arrays.asList(second, first), ids);
        assertEquals("2 Home St", repository.getHomeAddress().getFullAddress());
    }

    private static Location location(double latitude, double longitude) {
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void reverseGeocodingGivesTheNearestAddressWithin100Metres() throws Exception {
        // register hands back a StandInServer, so the chain adds the handlers and then starts
        // listening on the URL given to Retrofit.
        StandInServer server = new GoogleWebServices().register(new StandInServer()).start();
        // Gson parses the JSON, and the RxJava adapter lets GeocodeApi methods return Observables,
        // which getNearbyAddresses chains.
        GeocodeApi geocodeApi = new Retrofit.Builder().baseUrl(server.url())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(GeocodeApi.class);
        BookingRepository repository = repository(geocodeApi);

        // About 30 m from the CN Tower.
        DBAddress address = repository.getNearbyAddresses(location(43.6428, -79.3873), new ValidAddressFilter())
                .toBlocking().single();
        assertEquals("290", address.getHouseNumber());
        assertEquals("Bremner Blvd", address.getStreetName());
        assertEquals("ON", address.getProvinceCode());
        // The nearest place to this point on the lake lies farther than 100 m.
        assertTrue(repository.getNearbyAddresses(location(43.6330, -79.3800), new ValidAddressFilter())
                .materialize().toBlocking().first().getThrowable() instanceof NoSuchElementException);
        // Stopped only after both lookups. materialize above turns the failure into a
        // notification, so first() returns it instead of throwing.
        server.stop();
    }
}

/*
 * Robolectric tests over a LocalStore built from the test application. The first fills the company
 * table and checks which companies queryCompaniesByAddress returns for a Toronto address. The
 * second fills BookingState's options and checks which company CompanyRanker.pickBestCompany picks
 * with and without auto-select. Company fields carry the matching data, as company shows, and the
 * ranking weights come from FirebaseRemoteConfig defaults.
 */
package dispatch.digital.zoroandroid.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.model.LocalStoreFactory;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompanyRepositoryImplTest {

    // Geofences as the server sends them: "lng:lat" corners.
    private static final String AROUND_TORONTO = "-80:43,-79:43,-79:44,-80:44";
    /**
     * Each box spans one degree. The Toronto box covers longitudes -80 to -79 and latitudes 43 to
     * 44, so it holds the address at 43.6426, -79.3871. The Ottawa box lies about three degrees
     * east of it and two degrees north.
     */
    private static final String AROUND_OTTAWA = "-76:45,-75:45,-75:46,-76:46";

    /**
     * The store is created through a supplier of the Robolectric application.
     */
    private final LocalStore store = new LocalStoreFactory(RuntimeEnvironment::getApplication).createLocalStore();

    /**
     * The fields carry matching data: company address holds the province, company phone the
     * comma-separated city list, support email the first geofence and region the second.
     */
    private void company(String destId, String province, String cities, String geofence, String secondGeofence) {
        DBCompany company = new DBCompany();
        company.setDestId(destId);
        company.setCompanyName(destId);
        company.setCompanyAddress(province);
        company.setCompanyPhone(cities);
        company.setSupportEmail(geofence);
        company.setRegion(secondGeofence);
        store.companyDao().insert(company);
    }

    private static List<String> destIds(rx.Observable<DBCompany> companies) {
        List<String> ids = new ArrayList<>();
        // toList gathers the whole stream, and single blocks until it completes, so the ids keep
        // their emission order.
        for (DBCompany company : companies.toList().toBlocking().single()) ids.add(company.getDestId());
        return ids;
    }

    @Test
    public void companiesForAnAddressServeItsProvinceAndItsCityOrGeofence() {
        company("CITY", "ON", "OTTAWA,TORONTO", null, null);
        company("GEOFENCE", "ON", "OTTAWA", AROUND_TORONTO, null);
        company("SECOND_GEOFENCE", "ON", "OTTAWA", AROUND_OTTAWA, AROUND_TORONTO);
        // A geofence that misses the address outweighs a matching city.
        company("FENCED_OUT", "ON", "TORONTO", AROUND_OTTAWA, null);
        company("OTHER_PROVINCE", "QC", "TORONTO", null, null);
        DBAddress address = new DBAddress(null, null, "290 Bremner Blvd, Toronto", "290", "Bremner Blvd", "Toronto",
                "Ontario", "ON", "Canada", "CA", null, 43.6426, -79.3871);
        CompanyDataSource companies = new CompanyRepositoryImpl(store);

        // A company must be in province ON. It then needs a geofence, either one, that contains
        // the point, or, if it has no geofence, TORONTO in its city list. FENCED_OUT lists Toronto
        // but its only fence misses the point, and OTHER_PROVINCE is in QC.
        assertEquals(Arrays.asList("CITY", "GEOFENCE", "SECOND_GEOFENCE"), destIds(companies.queryCompaniesByAddress(address)));
        address.setLatitude(null);
        // Without a latitude nothing matches, not even CITY, which has no geofence to test.
        assertTrue(destIds(companies.queryCompaniesByAddress(address)).isEmpty());
    }

    private static DBCompany rated(String destId, String ccPayEnable, float completionRate, float userReviewRate) {
        DBCompany company = new DBCompany();
        company.setDestId(destId);
        company.setCcPayEnable(ccPayEnable);
        company.setCompletionRate(completionRate);
        company.setUserReviewRate(userReviewRate);
        return company;
    }

    @Test
    public void rankingPrefersCompaniesTakingCardsThenTheHigherScore() {
        Map<String, Object> weights = new HashMap<>();
        weights.put("compl_rate_weight", 1);
        weights.put("user_review_weight", 1);
        // Equal weights of 1 for completion rate and review rate are set as remote-config defaults
        // before any ranking is done.
        FirebaseRemoteConfig.getInstance().setDefaults(weights);
        BookingState booking = BookingState.getInstance();
        // getInstance returns a shared object that earlier tests may have changed, so it is reset
        // before options are added.
        booking.reset();
        // CARD_HIGH's "y" is lower case and it still wins over the "Y" companies, so card
        // acceptance is read without regard to case. CASH has the best rates of all four but takes
        // no cards.
        booking.options.addAll(Arrays.asList(rated("CASH", "N", 1f, 5f), rated("CARD_LOW", "Y", 0.5f, 2f),
                rated("CARD_HIGH", "y", 0.8f, 4f), rated("CARD_LOWER", "Y", 0.9f, 1f)));

        assertEquals("CARD_HIGH", CompanyRanker.pickBestCompany(booking).getDestId());
        booking.setAutoSelect(false);
        // With auto-select off the card preference no longer decides, and CASH, with the highest
        // completion and review rates, is picked.
        assertEquals("CASH", CompanyRanker.pickBestCompany(booking).getDestId());
    }
}

package dispatch.digital.zoroandroid.ui.booksummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import dds.zoro.taxi.cab.R;
import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.GoogleWebServices;
import dispatch.digital.standin.PaymentGateway;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.injection.AppComponent;
import dispatch.digital.zoroandroid.injection.NetworkModule;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.ui.company.ChooseCompanyActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.FutureTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.view.TripDetailViewModel;

import org.joda.time.DateTime;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** J10–J12: the booking summary as "Pick me up" opens it, against the dispatch and Google stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class BookSummaryJobsTest {
    private static StandInServer server;
    private AppComponent app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Each register call returns the server it was given, so the chain builds one
        // StandInServer carrying the dispatch, Google and payment handlers.
        server = new PaymentGateway().register(new GoogleWebServices().register(new DispatchStandIn().register(new StandInServer())));
        System.setProperty(NetworkModule.SERVER_SETTING, server.start().url());
    }

    @AfterClass
    public static void stopServer() {
        // The property is cleared before stopping, so a later test class never reads the URL of a
        // server that is gone.
        System.clearProperty(NetworkModule.SERVER_SETTING);
        server.stop();
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    static DBAddress address(String houseNumber, String street, String city, String province, double lat, double lng) {
        // The full address is built as house number, a space, street, a comma and city. The
        // province value fills two slots and the country is fixed.
        return new DBAddress(null, null, houseNumber + " " + street + ", " + city, houseNumber, street, city,
                province, province, "Canada", "CA", null, lat, lng);
    }

    @Before
    public void registeredUserWithCompanies() throws InterruptedException {
        app = ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent();
        // commit rather than apply writes the flag synchronously, so the screens built next
        // already see a registered user.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("SHARE_ALREADY_REGISTER", true).commit();
        // The company sync with full records (MainActivity's "Pick me up" only runs the first half).
        app.getCompanyRepository().queryCompanies(3, "0").subscribe();
        // The company query is asynchronous, so settle has to run before the companies can be
        // relied on.
        settle();
        // BookingState is a process-wide singleton, so it is reset here to keep one test's origin,
        // company or options from leaking into the next.
        BookingState.getInstance().reset();
    }

    private BookSummaryActivity summary(DBAddress origin, DBAddress destination) throws InterruptedException {
        return summary(origin, destination, null);
    }

    // A null date books now, as "Pick me up" does; else the booking is for that time.
    private BookSummaryActivity summary(DBAddress origin, DBAddress destination, DateTime date) throws InterruptedException {
        BookingState.getInstance().setOrigin(origin, true);
        BookingState.getInstance().setDestination(destination);
        BookingState.getInstance().immediate = date == null;
        BookingState.getInstance().date = date;
        // setup runs the full create, start and resume, so the screen starts its company and fare
        // requests at once; settle lets them finish.
        BookSummaryActivity activity = Robolectric.buildActivity(BookSummaryActivity.class).setup().get();
        settle();
        return activity;
    }

    @Test
    public void bookingGoesToDispatchIsSavedAndOpensTheTripThenRepeatsAreRefused() throws Exception {
        BookSummaryActivity activity = summary(address("290", "Bremner Blvd", "Toronto", "ON", 43.6428, -79.3873),
                address("100", "Queen St W", "Toronto", "ON", 43.6534, -79.3841));
        assertEquals("101", BookingState.getInstance().getCompany().getDestId());
        // A "$" in the ETA text shows that a fare estimate came back and was rendered.
        assertTrue(activity.tvETA.getText().toString().contains("$"));

        // "Pick me up" books now: the house number is confirmed first.
        activity.findViewById(R.id.btn_book).performClick();
        settle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // checked only once.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveTripDetailActivity.class.getName(), next.getComponent().getClassName());
        // If the extra is missing, -1 comes back and the booking lookups below fail.
        int jobId = next.getIntExtra("TRIP_ID", -1);
        assertEquals("-1", app.environment().getBookingById(jobId).getSignature()); // paid in the car: no ZoroPay code
        assertEquals("4165550101", app.environment().getBookingById(jobId).getTimeZone()); // the company's number, which the trip calls
        // A successful booking clears the origin, which is why every later summary call sets a new
        // one.
        assertNull(BookingState.getInstance().getOrigin());

        // A second "now" booking at the same pick-up is a duplicate of the first.
        BookSummaryActivity now = summary(address("290", "Bremner Blvd", "Toronto", "ON", 43.6428, -79.3873), null);
        now.findViewById(R.id.btn_book).performClick();
        // No confirm click is needed here: after the press, the duplicate dialog is already the
        // latest one shown.
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dup_job_content),
                Shadows.shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // A booking for later opens the future trip; the same pick-up 5 minutes on is a duplicate.
        DBAddress origin = address("290", "Bremner Blvd", "Toronto", "ON", 43.6428, -79.3873);
        // The same origin object is reused for both future bookings, so only the time differs.
        BookSummaryActivity later = summary(origin, null, DateTime.now().plusMinutes(30));
        later.findViewById(R.id.btn_book).performClick();
        settle();
        assertEquals(FutureTripDetailActivity.class.getName(), Shadows.shadowOf(later).getNextStartedActivity().getComponent().getClassName());
        // 35 minutes is 5 minutes after the booking just made, and it is still refused as a
        // duplicate.
        BookSummaryActivity again = summary(origin, null, DateTime.now().plusMinutes(35));
        again.findViewById(R.id.btn_book).performClick();
        settle();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.dup_job_content),
                Shadows.shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Null here means the refused booking opened no trip screen.
        assertNull(Shadows.shadowOf(again).getNextStartedActivity());
    }
    /** With a card on file the booking is paid by ZoroPay: it keeps the dispatch's code, and its pick-up time. */
    @Test
    public void zoroPayBookingKeepsItsCodeAndTime() throws Exception {
        // The card goes straight into the DAO, and the ZoroPay flag is set next, so the summary
        // sees a card on file without the payment flow.
        app.getDaoSession().getGlobalCreditCardDao().insert(new PaymentCard(null, "411111", "1881", null, null, "VISA", null, "payer-1", "12", "30", null));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("SHARE_SHOULD_SHOW_ZORO_PAY", true).commit();
        BookSummaryActivity activity = summary(address("65", "Front St W", "Toronto", "ON", 43.6453, -79.3806), null);
        activity.findViewById(R.id.btn_book).performClick();
        settle();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        DBBooking trip = app.environment().getBookingById(Shadows.shadowOf(activity).getNextStartedActivity().getIntExtra("TRIP_ID", -1));
        // Exactly four digits is the shape of the dispatch's ZoroPay code, in contrast to "-1" for
        // in-car payment.
        assertTrue(trip.getSignature().matches("\\d{4}"));
        assertTrue(!new TripDetailViewModel(trip, null).getTime().isEmpty()); // the pick-up time its rows show
    }

    /** In a comma-decimal locale the dispatch's estimate is still kept for the booking. */
    @Test
    public void estimateIsKeptInACommaDecimalLocale() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        // The default locale is put back in finally, so a failing assertion cannot leave later
        // tests running in the German locale.
        try {
            summary(address("290", "Bremner Blvd", "Toronto", "ON", 43.6428, -79.3873), address("100", "Queen St W", "Toronto", "ON", 43.6534, -79.3841));
            // A distance above zero shows the dispatch's estimate was parsed even though the
            // default locale writes decimals with commas.
            assertTrue(BookingState.getInstance().distance > 0);
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** Booking again a trip whose company is no longer listed restores its pick-up and its car type. */
    @Test
    public void bookingAgainATripOfAnUnlistedCompanyRestoresIt() {
        // The booking is built in memory only, and its code 999 matches no synced company.
        DBBooking trip = new DBBooking();
        trip.setBookingCode("999");
        trip.setShared(false);
        trip.setServiceType("Van");
        trip.setSpecialRequest("290 Bremner Blvd, Toronto");
        Intent again = new Intent(RuntimeEnvironment.getApplication(), BookSummaryActivity.class).putExtra("DBBOOKING", trip);
        // No settle follows setup: the origin is restored synchronously while the screen is
        // created.
        Robolectric.buildActivity(BookSummaryActivity.class, again).setup();
        // The text set through setSpecialRequest comes back as the restored origin's full address.
        assertEquals("290 Bremner Blvd, Toronto", BookingState.getInstance().getOrigin().getFullAddress());
    }

    @Test
    public void chooseCompanyListsTheOptionsAndATapSelects() throws Exception {
        BookSummaryActivity activity = summary(address("290", "Bremner Blvd", "Toronto", "ON", 43.6428, -79.3873),
                address("100", "Queen St W", "Toronto", "ON", 43.6534, -79.3841));
        // A company with no attribute codes and no logo version is listed all the same.
        BookingState.getInstance().options.get(0).setCompanyWebsite(null);
        // Both fields are nulled on the first option only, so the list must still build a row for
        // it.
        BookingState.getInstance().options.get(0).setCity(null);
        // The tap starts ChooseCompanyActivity, and its intent is replayed below to build that
        // screen with the same extras.
        activity.findViewById(R.id.ll_choose_company).performClick();
        ChooseCompanyActivity list = Robolectric.buildActivity(ChooseCompanyActivity.class,
                Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rl_company);
        // Both Toronto companies and the unavailable footer.
        assertEquals(3, rows.getAdapter().getItemCount());
        // The sublist is copied, so the view receives its own list rather than a live window onto
        // BookingState's options.
        new dispatch.digital.zoroandroid.ui.company.NotAvailableCompanyView(list).populate(new java.util.ArrayList<>(BookingState.getInstance().options.subList(0, 1))); // as the footer lists it
        // Child 1 is the second company row; setup has already laid the rows out, so it exists.
        View row = rows.getChildAt(1);
        row.performClick();
        assertTrue(list.isFinishing());
        // The row's displayed name must equal the name of the company now held in BookingState,
        // which shows the tap selected that row's company.
        assertEquals(((android.widget.TextView) row.findViewById(R.id.tv_company_name)).getText().toString(),
                BookingState.getInstance().getCompany().getCompanyName());
    }

    // The distance-matrix estimate: min fare in cents plus metres times the per-km rate in cents / 1000.
    @Test
    public void fareFromTheDistanceMatrixIsMinPlusRatePerKm() {
        DBCompany company = new DBCompany();
        company.setMinFare(500);
        company.setMaxFare(175);
        double fare = app.environment().estimatePrice(company, "43.6428,-79.3873", "43.6534,-79.3841").toBlocking().single();
        // About 1.2 km: 500 + 1200 × 175 / 1000 cents.
        assertEquals(7.1, fare, 0.1);
    }
}

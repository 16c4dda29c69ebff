/*
 * Runs the About, service-area, partner and company-info screens against a local DispatchStandIn
 * server, whose URL reaches the app through the NetworkModule.SERVER_SETTING system property.
 * Companies are written straight into the local database through a DAO from LocalStoreFactory. The
 * screens are then built with Robolectric, and the main looper is idled until answers arriving on
 * other threads have been shown. The whole class shares one server: it starts before the first
 * test and stops after the last, when the property is also cleared.
 */
package dispatch.digital.zoroandroid.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;

import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.CompanyInfoActivity;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompanyDao;
import dispatch.digital.zoroandroid.injection.NetworkModule;
import dispatch.digital.zoroandroid.model.LocalStoreFactory;

import javax.inject.Provider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class AboutScreensTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new DispatchStandIn().register(new StandInServer()).start();
        // Set before any activity is built, so the app's network setup can read the server URL.
        System.setProperty(NetworkModule.SERVER_SETTING, server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared so that later test classes do not inherit this server.
        System.clearProperty(NetworkModule.SERVER_SETTING);
        server.stop();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The Provider always returns the test application, so the DAO writes to the same database the
     * screens read.
     */
    private final DBCompanyDao companies = new LocalStoreFactory(new Provider<Context>() {
        @Override public Context get() { return context; }
    }).createLocalStore().companyDao();

    private DBCompany company(String name) {
        DBCompany company = new DBCompany();
        // The dest id and the name are the same string.
        company.setDestId(name);
        company.setCompanyName(name);
        companies.insert(company);
        return company;
    }

    /** Runs the main looper until the view shows, as the SOAP answer comes from another thread. */
    private static void waitUntilShown(View view) {
        // Keeps idling while the view is hidden and the uptime deadline lies ahead; on timeout it
        // returns quietly and leaves the failure to the assertion that follows.
        for (long end = SystemClock.uptimeMillis() + 10000; view.getVisibility() != View.VISIBLE
                && SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_partner);
        // A RecyclerView creates view holders only when it is laid out; measuring it and laying it
        // out at 480 by 800 pixels lets findViewHolderForAdapterPosition return rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Throws NullPointerException if the position has no laid-out holder.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutShowsTheStatsAndMailsTheStoredSupportAddress() {
        company("Lakeshore Taxi");
        // The About screen's mail button must use this stored address.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("C_MB_SUPPORT_EMAIL", "help@example.org").commit();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        TextView stats = (TextView) activity.findViewById(R.id.tv_about_stats);
        waitUntilShown(stats);
        // Two cities come from the server's service areas, and one partner is the single company
        // saved above.
        assertEquals("Book a taxi in 2 cities with 1 partner companies.", stats.getText().toString());
        stats.performClick(); // the cities: the service areas
        assertEquals(AboutServiceAreaActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.btn_customer_service).performClick();
        // The click starts a chooser; the mail intent itself sits in its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:help@example.org", mail.getDataString());
    }

    @Test
    public void serviceAreasAreListedSortedWithTheirLetter() {
        Activity activity = Robolectric.buildActivity(AboutServiceAreaActivity.class).setup().get();
        RecyclerView list = list(activity);
        // Waits for the server's areas to fill the adapter.
        for (long end = SystemClock.uptimeMillis() + 10000; list.getAdapter().getItemCount() == 0
                && SystemClock.uptimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Laid out again so that holders exist for rows that arrived after the first layout.
        list = list(activity);

        assertEquals(2, list.getAdapter().getItemCount());
        // Rows are sorted by name, and each shows its city's initial.
        assertEquals("Toronto, ON, CA", rowText(list, 0, R.id.tv_full));
        assertEquals("T", rowText(list, 0, R.id.tv_initial));
        assertEquals("Vancouver, BC, CA", rowText(list, 1, R.id.tv_full));
    }

    @Test
    public void partnersListEveryStoredCompany() {
        // The count must cover all 130 rows, not only those that fit the 800-pixel layout.
        for (int i = 0; i < 130; i++) company("Company " + i);
        Activity activity = Robolectric.buildActivity(AboutPartnerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = list(activity);
        assertEquals(130, list.getAdapter().getItemCount());
        assertTrue(rowText(list, 0, R.id.tv_partner_name).startsWith("Company "));
    }

    /** The synced partners show their logos from the dispatch server; company info labels each field by its value. */
    @Test
    public void partnersShowTheirLogosAndCompanyInfoItsFields() throws Exception {
        // Starts the company sync against the server. The loop waits in real time, sleeping 20 ms
        // between idles for at most 10 s, until the full record is stored.
        ZoroApplication.getInstance(context).getAppComponent().getCompanyRepository().queryCompanies(3, "0").subscribe();
        for (long end = System.currentTimeMillis() + 10000; lakeshore() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity partners = Robolectric.buildActivity(AboutPartnerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first row's logo view. Glide loads the logo asynchronously, so the next loop waits
        // the same way.
        ImageView logo = (ImageView) list(partners).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_partner_icon);
        for (long end = System.currentTimeMillis() + 10000; !loaded(logo) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(loaded(logo));

        // The stored company travels to the screen as the "company" extra.
        Intent intent = new Intent(context, CompanyInfoActivity.class).putExtra("company", lakeshore());
        CompanyInfoActivity activity = Robolectric.buildActivity(CompanyInfoActivity.class, intent).setup().get();
        assertEquals("Lakeshore Taxi", activity.getSupportActionBar().getTitle());
        String info = ((TextView) activity.findViewById(R.id.tv_company_info)).getText().toString();
        // Each line is a label, a colon and the value, with the cities joined by commas.
        assertTrue(info, info.contains("Cities: TORONTO,ETOBICOKE\nPhone: 4165550101\n"));
        assertTrue(info, info.contains("Base fare: $5.00\nFare per km: $1.75\n"));
    }

    /** The first company's full record, once the sync has stored it. */
    private DBCompany lakeshore() {
        DBCompany company = companies.queryBuilder().where(DBCompanyDao.Properties.DestId.eq("101")).unique();
        // A row without a terms URL counts as not yet synced in full, so the callers keep waiting.
        return company == null || company.getTermsUrl() == null ? null : company;
    }

    /** A logo that Glide loaded (a bitmap, not the row's placeholder). */
    private static boolean loaded(ImageView logo) {
        // Glide's drawables come from its own package; the placeholder's does not.
        return logo.getDrawable() != null && logo.getDrawable().getClass().getName().startsWith("com.bumptech.glide");
    }
}

/*
 * Runs the main screen's user journeys end to end under Robolectric, on a 360 by 640 dp xhdpi
 * screen with native graphics. They cover launch and the first location fix, map drags, address
 * search, bookmarks, the drawer, active trips, the sign-up snackbar, upgrade prompts and push
 * registration. One StandInServer carrying payment, Google web-service and dispatch handlers
 * answers every network call, and its URL is passed through a system property. device() grants
 * location, places the device, marks the prompts as seen and resets BookingState and the versions.
 * Each test then calls launch(), drives views with clicks and synthetic touches, and polls with
 * await; leave() ends the screen.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.GoogleWebServices;
import dispatch.digital.standin.PaymentGateway;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.injection.NetworkModule;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** J02–J09: the main screen's jobs, from the launcher, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenJobsTest {
    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
     */
    private static StandInServer server;

    /**
     * The application's LocationManager, whose shadow sets the last fix and simulates new ones.
     */
    static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Each register hands back the server, so all three handler sets end up on one server,
        // which starts listening on the next line.
        server = new PaymentGateway().register(new GoogleWebServices().register(new DispatchStandIn().register(new StandInServer())));
        System.setProperty(NetworkModule.SERVER_SETTING, server.start().url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetworkModule.SERVER_SETTING);
        server.stop();
    }

    @Before
    public void device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch so that MainActivity's location requests are allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(43.6426); // CN Tower
        here.setLongitude(-79.3871);
        // launch later feeds this last known fix back as the first location update.
        shadowOf(locations()).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Marks the onboarding and analytics prompts as already shown, so only tests that clear a
        // flag see them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("SHARE_ONBOARD_SHOWN", true)
                .putBoolean("SHARE_GOOGLE_ANALYTIC_SHOWN", true).apply();
        // BookingState is a process-wide singleton, so each test starts without the origin,
        // counters or flags of the last one.
        BookingState.getInstance().reset();
        // Versions 0 and 0 keep the upgrade prompts away unless a test raises them.
        upgrade(0, 0);
        // A click left ButterKnife's debouncer off in the last test's looper, which never ran again.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so null is the receiver.
        enabled.set(null, true);
    }

    /**
     * Set by launch and ended by leave, so every test calls launch first.
     */
    private static org.robolectric.android.controller.ActivityController<MainActivity> screen;

    /** The screen leaves as Android ends it (its dialogs go with it). */
    @org.junit.After
    public void leave() {
        screen.pause().stop().destroy();
    }

    /** The launcher, then the main screen it starts, shown. */
    static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher activity comes from the manifest, so the test follows whichever activity
        // the app declares for launch.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        // The launcher hands over by starting MainActivity, and that intent, extras included,
        // builds the real screen.
        Intent main = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity activity = screen.get();
        // The counter makes await run 11 looper passes of 50 ms, with 10 real sleeps between them,
        // before it returns.
        int[] turns = {0};
        await(() -> ++turns[0] > 10); // the location client connects and asks for a fix
        shadowOf(locations()).simulateLocation(locations().getLastKnownLocation(LocationManager.GPS_PROVIDER)); // the first fix
        return activity;
    }

    /** Runs the main looper (and lets server calls and timers finish) until the condition holds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds. Each round advances the looper clock by 50 ms, checks the condition,
        // then sleeps 50 ms of real time so server calls on other threads can finish; after about
        // 10 s of each it throws. await(() -> true) is exactly one 50 ms pass.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A finger drags the map by (dx, dy) and lifts. */
    static void drag(MainActivity a, float dx, float dy) {
        // map_container must already be laid out, since the gesture starts at half its width and
        // height.
        View map = a.findViewById(R.id.map_container);
        long t = SystemClock.uptimeMillis();
        // With dx -51, the moves land at -10.2, -20.4, -30.6, -40.8 and -51 pixels from the
        // centre, 10 ms apart, and the finger lifts at t + 60 ms.
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++)
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dx * i / 5, y + dy * i / 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }


    static void upgrade(int latest, int minimum) {
        // Sets the Remote Config defaults, the values read when nothing has been fetched, for the
        // latest and the minimum version.
        java.util.Map<String, Object> versions = new java.util.HashMap<>();
        versions.put("android_latest_version", latest);
        versions.put("android_minimum_version", minimum);
        com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().setDefaults(versions);
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The visible view under root whose text is text, or null. */
    public static View find(View root, String text) {
        // Searches depth-first in child order; a hidden view hides its whole subtree, and the text
        // must match exactly.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The text shown in the latest dialog, if it is showing. */
    static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched, and only while it shows.
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    /** The screen the app asked for last. */
    static String next() {
        Intent intent;
        // Takes started intents one at a time, skipping any without a component, such as a
        // chooser.
        do intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null);
        // Keeps the simple class name: ".ui.login.LoginActivity" becomes "LoginActivity", because
        // the greedy pattern removes everything up to the last dot; null when no intent is left.
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Saves a trip as the app stores one: job id, status code, immediate, signature. */
    static void trip(int jobId, int status, boolean immediate, String signature) {
        // setStatus holds the job id, setPassengerCount the status code, setConfirmed the
        // immediate flag and setSignature the ZoroPay code the banner shows.
        DBBooking booking = new DBBooking();
        booking.setStatus(jobId);
        booking.setPassengerCount(status);
        booking.setConfirmed(immediate);
        booking.setSignature(signature);
        // Saved through the app's own repository, so the screen launched afterwards reads it.
        ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().getBookingRepository().saveBooking(booking);
    }

    @Test
    public void j02_firstRunPrompts() throws Exception {
        // Clearing this flag brings the first-run prompts back for this test.
        prefs().edit().putBoolean("SHARE_GOOGLE_ANALYTIC_SHOWN", false).apply();
        Dialog eula = null;
        upgrade(2, 0); // the app is version 1
        MainActivity main = launch();
        // Every shown dialog is searched, because the upgrade dialog, shown later, is the latest
        // one.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (find(d.getWindow().getDecorView(), main.getString(R.string.terms_and_conditions)) != null) eula = d;
        assertTrue(eula != null && eula.isShowing());
        View later = inDialog(main.getString(R.string.dialog_action_upgrade_later));
        View checkBox = inDialog(main.getString(R.string.dialog_content_do_not_show_again));
        ((android.widget.CheckBox) checkBox).setChecked(true);
        later.performClick();
        // With "do not show again" checked, putting the upgrade off sets the next reminder to
        // Long.MAX_VALUE, so it never comes back.
        assertEquals(Long.MAX_VALUE, prefs().getLong("NEXT_UPGRADE_REMINDER_TIME", 0));
        View gotIt = find(main.getWindow().getDecorView(), main.getString(R.string.got_it));
        assertTrue(find(main.getWindow().getDecorView(), main.getString(R.string.snackbar_need_to_sign_up)) != null);
        int snackbar = main.getResources().getColor(android.support.design.R.color.design_snackbar_background_color);
        // The snackbar's action text must keep at least 4.5:1 contrast against the snackbar
        // background.
        assertTrue(android.support.v4.graphics.ColorUtils.calculateContrast(((TextView) gotIt).getCurrentTextColor(), snackbar) >= 4.5);
        gotIt.performClick();
        // Tapping "got it" records that the snackbar was shown.
        assertTrue(prefs().getBoolean("SHARE_ALREADY_SHOW_REGISTER_SNACK_BAR", false));
    }

    @Test
    public void j03_dragAndReleaseSetsThePickUp() throws Exception {
        MainActivity main = launch();
        await(() -> text(main, R.id.tv_address).startsWith("290 Bremner"));
        // Hidden while the map centre is the device's own position.
        assertEquals(View.GONE, main.findViewById(R.id.btn_my_location).getVisibility()); // the centre is the device
        drag(main, -51, 0); // about 90 m east: the aquarium
        // While the map moves, the address bar shows the release prompt instead of an address.
        assertEquals(main.getString(R.string.release_to_set), text(main, R.id.tv_address));
        await(() -> text(main, R.id.tv_address).startsWith("288 Bremner"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_my_location).getVisibility());
        // Tapping it recentres the map on the device, and the reverse lookup returns the first
        // address again.
        main.findViewById(R.id.btn_my_location).performClick();
        await(() -> text(main, R.id.tv_address).startsWith("290 Bremner"));
    }

    @Test
    public void j04_carsNearThePickUp() throws Exception {
        MainActivity main = launch();
        // counters fills once the cars near the pick-up arrive from the server.
        await(() -> !BookingState.getInstance().counters.isEmpty());
        assertEquals("{101=3, 102=2}", BookingState.getInstance().counters.toString()); // the five cars in the city, by company
    }

    @Test
    public void j05_addressSearchSetsTheOrigin() throws Exception {
        // A saved place with no nickname is listed by its address.
        ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent().getDaoSession().getDBAddressDao()
                .insert(new dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress(null, null, "1 Union St, Toronto", "1", "Union St", "Toronto", "ON", "ON", "Canada", "CA", null, 43.6426, -79.3753));
        MainActivity main = launch();
        await(() -> text(main, R.id.tv_address).startsWith("290 Bremner"));
        main.findViewById(R.id.address_bar).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The bar opens the search for the pick-up, not for the destination.
        assertEquals(false, intent.getBooleanExtra("IS_DESTINATION", true));
        Activity search = Robolectric.buildActivity(dispatch.digital.zoroandroid.ui.address.AddressActivity.class, intent).setup().get();
        ((TextView) search.findViewById(R.id.et_address)).setText("Union");
        ViewGroup results = search.findViewById(R.id.ll_google_views);
        // Results arrive from the server after the text changes; the first row must be attached
        // and shown.
        await(() -> results.getChildCount() > 0 && results.getChildAt(0).isShown());
        assertEquals("1 Union St, Toronto", ((TextView) ((ViewGroup) search.findViewById(R.id.ll_fav_views)).getChildAt(0).findViewById(R.id.tv_address_nickname)).getText().toString());
        // Picking a result closes the search and writes the place into BookingState as the origin.
        results.getChildAt(0).findViewById(R.id.view_address_item).performClick();
        await(() -> search.isFinishing());
        assertEquals("65 Front St W", AddressFormatter.format(BookingState.getInstance().getOrigin()));
    }

    @Test
    public void j06_bookmarkSavesHome() throws Exception {
        MainActivity main = launch();
        await(() -> text(main, R.id.tv_address).startsWith("290 Bremner"));
        main.findViewById(R.id.btn_bookmark).performClick();
        // One looper pass, so the bookmark dialog can show.
        await(() -> true);
        ShadowDialog.getLatestDialog().findViewById(R.id.row_save_home).performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(main.getString(R.string.save_home_success), ShadowToast.getTextOfLatestToast());
        // The filled icon marks a centre that matches the saved home; dragging 51 pixels away
        // shows the outline, and dragging back fills it again.
        assertEquals(R.drawable.ic_bookmark_black_24dp, bookmark(main));
        drag(main, -51, 0);
        await(() -> text(main, R.id.tv_address).startsWith("288 Bremner"));
        assertEquals(R.drawable.ic_bookmark_outline_24dp, bookmark(main));
        drag(main, 51, 0);
        await(() -> text(main, R.id.tv_address).startsWith("290 Bremner"));
        assertEquals(R.drawable.ic_bookmark_black_24dp, bookmark(main));
    }

    static int bookmark(MainActivity main) {
        // The resource the icon's drawable was created from, so the check does not depend on
        // pixels.
        return shadowOf(((android.widget.ImageView) main.findViewById(R.id.iv_bookmark)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void j07_drawerOpensTheScreens() throws Exception {
        trip(501, 11, false, null); // a future trip
        MainActivity main = launch();
        View root = main.getWindow().getDecorView();
        main.findViewById(R.id.btn_drawer).performClick();
        await(() -> drawerRow(root, main.getString(R.string.sign_up)) != null);
        // The one future trip saved above appears as a badge of 1, and the active-job dot shows.
        assertTrue(drawerRow(root, "1") != null); // the future trips' badge
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_active_job_dot).getVisibility());
        (drawerRow(root, main.getString(R.string.sign_up))).performClick();
        // Before registration has started, the sign-up row opens login; once SHARE_START_REGISTER
        // is set, it opens registration instead.
        assertEquals("LoginActivity", next());
        prefs().edit().putBoolean("SHARE_START_REGISTER", true).apply();
        // One looper pass between using the drawer and opening it again.
        await(() -> true);
        main.findViewById(R.id.btn_drawer).performClick();
        await(() -> drawerRow(root, main.getString(R.string.sign_up)) != null);
        (drawerRow(root, main.getString(R.string.sign_up))).performClick();
        assertEquals("RegisterActivity", next());
        await(() -> true);
        main.findViewById(R.id.btn_drawer).performClick();
        await(() -> drawerRow(root, main.getString(R.string.title_future_trip_list)) != null);
        (drawerRow(root, main.getString(R.string.title_future_trip_list))).performClick();
        assertEquals("FutureTripsListActivity", next());
        // Once SHARE_ALREADY_REGISTER is set, the drawer offers the profile row, which opens
        // ProfileActivity.
        prefs().edit().putBoolean("SHARE_ALREADY_REGISTER", true).apply();
        await(() -> true);
        main.findViewById(R.id.btn_drawer).performClick();
        await(() -> drawerRow(root, main.getString(R.string.profile)) != null);
        (drawerRow(root, main.getString(R.string.profile))).performClick();
        assertEquals("ProfileActivity", next());
    }

    /** The drawer row that shows text, or null. */
    static View drawerRow(View root, String text) {
        // Unlike find, a hidden parent does not stop the search; only the text view itself must be
        // visible. Its row is returned so that the click reaches the row's listener.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE && text.equals(((TextView) root).getText().toString())) return row(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = drawerRow(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The row of a list, or the snackbar, that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView || v.getParent() instanceof android.support.design.widget.CoordinatorLayout)) v = (View) v.getParent();
        // v must sit inside a RecyclerView or a CoordinatorLayout: the climb casts each parent to
        // View and stops at the first view whose parent is one of them.
        return v;
    }

    @Test
    public void j08_activeTripShowsTrackAndZoroPay() throws Exception {
        // Status 12 and immediate make it the active trip, and the signature is the code the
        // banner must show.
        trip(502, 12, true, "ZP-4242");
        // Set so that the sign-up snackbar is not shown on this screen.
        prefs().edit().putBoolean("SHARE_ALREADY_SHOW_REGISTER_SNACK_BAR", true).apply();
        MainActivity main = launch();
        await(() -> main.findViewById(R.id.fab_track).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fab_track).performClick();
        // When the trip has a code, track opens the ZoroPay banner instead of another screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.zoro_pay_banner).getVisibility());
        assertEquals("ZP-4242", text(main, R.id.tv_zoro_code));
        main.findViewById(R.id.zoro_pay_banner).performClick(); // the tooltip
        await(() -> true);
    }

    @Test
    public void j09_pickMeUpSyncsCompaniesAndOpensTheSummary() throws Exception {
        MainActivity main = launch();
        await(() -> text(main, R.id.tv_address).startsWith("290 Bremner"));
        // Sends Android and Timber logs to standard output for this run.
        org.robolectric.shadows.ShadowLog.stream = System.out; timber.log.Timber.plant(new timber.log.Timber.DebugTree());
        main.findViewById(R.id.btn_pick_me_up).performClick();
        // The click first syncs the companies, which GET_COMPANY_SUCCESS records, and then opens
        // the summary.
        await(() -> prefs().getBoolean("GET_COMPANY_SUCCESS", false));
        await(() -> "BookSummaryActivity".equals(next()));
        // Pick me up books for now, not for later.
        assertTrue(BookingState.getInstance().immediate);
    }

    /** The sign-up snackbar lifts "Pick me up" above it, where a tap reaches it. */
    @Test
    public void pickMeUpAboveTheSignUpSnackbar() throws Exception {
        MainActivity main = launch();
        await(() -> text(main, R.id.tv_address).startsWith("290 Bremner"));
        View root = main.getWindow().getDecorView();
        // The snackbar is found by its message, and row climbs to the view whose parent is the
        // CoordinatorLayout.
        View bar = row(find(root, main.getString(R.string.snackbar_need_to_sign_up)));
        View button = main.findViewById(R.id.btn_pick_me_up);
        int[] at = new int[2], barAt = new int[2];
        // Waits until the button's bottom edge is at or above the bar's top as drawn, which is its
        // layout top plus translationY while the bar slides.
        await(() -> {
            button.getLocationInWindow(at);
            bar.getLocationInWindow(barAt);
            return at[1] + button.getHeight() <= barAt[1] + bar.getTranslationY();
        });
        long t = SystemClock.uptimeMillis();
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        // The tap goes through the root at the button's centre, so it reaches whatever view lies
        // on top at that point.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        await(() -> "BookSummaryActivity".equals(next()));
    }

    /** A new install's main screen starts the push registration, so the wizard's first "Next" goes through. */
    @Test
    public void firstRegistrationFindsThePushId() throws Exception {
        launch();
        // The registration screen is built after the main screen, which has already begun push
        // registration.
        Activity register = Robolectric.buildActivity(dispatch.digital.zoroandroid.ui.register.RegisterActivity.class).setup().get();
        ((TextView) register.findViewById(R.id.et_name)).setText("Ann Lee");
        ((TextView) register.findViewById(R.id.et_email)).setText("ann@mail.example");
        ((TextView) register.findViewById(R.id.et_phone)).setText("5551234567");
        register.findViewById(R.id.btn_next).performClick();
        // SHARE_NAME is written once the server accepts the first step.
        await(() -> "Ann Lee".equals(prefs().getString("SHARE_NAME", ""))); // the server took the registration
    }

    // The rules the jobs rest on.

    /** The pick-up is set only once the finger is up and the camera has stood still; a cancelled gesture ends like a lift. */
    @Test
    public void settleWaitsForTheFingerAndAStillCamera() throws Exception {
        MainActivity main = launch();
        await(() -> text(main, R.id.tv_address).startsWith("290 Bremner"));
        View map = main.findViewById(R.id.map_container);
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++)
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - 51f * i / 5, y, 0));
        Thread.sleep(700); // held down, still: no lookup
        int[] turns = {0};
        // Five looper passes with the finger still down, after which the address must still show
        // the release prompt.
        await(() -> ++turns[0] > 5);
        assertEquals(main.getString(R.string.release_to_set), text(main, R.id.tv_address));
        // A cancel, not an up, ends the gesture, and the lookup must still run.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_CANCEL, x - 51, y, 0));
        await(() -> text(main, R.id.tv_address).startsWith("288 Bremner"));
    }

    /** "Pick me up" goes on only with a network and a valid pick-up, and syncs the companies only once. */
    @Test
    public void pickMeUpNeedsANetworkAndAValidAddress() throws Exception {
        MainActivity main = launch();
        main.findViewById(R.id.btn_pick_me_up).performClick(); // no address yet
        assertTrue(inDialog(main.getString(R.string.invalid_address)) != null);
        await(() -> text(main, R.id.tv_address).startsWith("290 Bremner"));
        android.net.ConnectivityManager net = (android.net.ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // Null network info for both Wi-Fi and mobile leaves the device with no connection.
        shadowOf(net).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, null);
        shadowOf(net).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, null);
        main.findViewById(R.id.btn_pick_me_up).performClick();
        assertTrue(inDialog(main.getString(R.string.err_no_internet)) != null);
        // No screen opened, and no company sync ran.
        assertEquals(null, next());
        assertTrue(!prefs().getBoolean("GET_COMPANY_SUCCESS", false));
    }

    /** A forced upgrade below the minimum version; a reminder put off without "do not show again" comes back in a day. */
    @Test
    public void upgradeForcedOrPutOffForADay() throws Exception {
        upgrade(2, 0);
        MainActivity main = launch();
        inDialog(main.getString(R.string.dialog_action_upgrade_later)).performClick();
        // Putting the upgrade off without "do not show again" sets the reminder about a day ahead:
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, with 400,000 ms allowed for time spent in the test.
        long day = prefs().getLong("NEXT_UPGRADE_REMINDER_TIME", 0) - System.currentTimeMillis();
        assertTrue(day > 86_000_000L && day <= 86_400_000L);
        // With the minimum raised to 2, the app is below it, so a fresh MainActivity must show the
        // forced upgrade with no "later" button.
        upgrade(2, 2);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(inDialog(main.getString(R.string.dialog_content_force_upgrade)) != null);
        assertEquals(null, inDialog(main.getString(R.string.dialog_action_upgrade_later)));
    }

    /** An active trip without a ZoroPay code ("-1") opens the trip itself. */
    @Test
    public void trackWithoutACodeOpensTheTrip() throws Exception {
        trip(503, 12, true, "-1");
        MainActivity main = launch();
        await(() -> main.findViewById(R.id.fab_track).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fab_track).performClick();
        // With no code, the track button opens the trip detail, and the banner stays hidden.
        assertEquals("ActiveTripDetailActivity", next());
        assertTrue(main.findViewById(R.id.zoro_pay_banner).getVisibility() != View.VISIBLE);
    }
}

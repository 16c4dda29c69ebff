/*
 * Builds the Dagger AppComponent from an AppModule once in onCreate and copies the SOAP URL from
 * the component's theme provider into a static field. Static methods track whether a screen is
 * currently resumed. Several getters hand out the same component, and an analytics Tracker is
 * created on first use and reused afterwards.
 */
package dispatch.digital.zoroandroid;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dispatch.digital.zoroandroid.injection.AppComponent;
import dispatch.digital.zoroandroid.injection.AppModule;
import dispatch.digital.zoroandroid.injection.DaggerAppComponent;

/**
 * Builds the app's Dagger graph once, and holds the dispatch system's SOAP URL, the flag that
 * tells whether one of the app's screens is in the foreground, and the analytics tracker.
 */
public class ZoroApplication extends Application {

    // Read by the SOAP requests; taken from the graph's ThemeProvider in onCreate.
    public static String soapUrl;

    // Set by BaseActivity while a screen is resumed; push messages then go to the screen.
    private static volatile boolean activityVisible;

    private AppComponent appComponent;

    private Tracker tracker;

    /**
     * Works from any Context by going through its application context. It throws
     * ClassCastException if the application is not a ZoroApplication.
     */
    public static ZoroApplication getInstance(Context context) {
        return (ZoroApplication) context.getApplicationContext();
    }

    public static ZoroApplication get(Context context) {
        return getInstance(context);
    }

    public static boolean isActivityVisible() {
        return activityVisible;
    }

    /**
     * Because activityVisible is volatile, a value written by a resumed or paused screen is seen
     * by reads on any thread.
     */
    public static void activityResumed() {
        activityVisible = true;
    }

    public static void activityPaused() {
        activityVisible = false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the component and soapUrl
        // are ready when SplashActivity injects. Until this line, getAppComponent returns null.
        appComponent = DaggerAppComponent.builder().module(new AppModule(this)).build();
        soapUrl = appComponent.themeProvider().soapUrl().toString();
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * getAppComponent, getComponent and getDbManager all return the same instance.
     */
    public AppComponent getComponent() {
        return appComponent;
    }

    // The component also serves as the holder of the app's settings (getSettings()).
    public AppComponent getDbManager() {
        return appComponent;
    }

    /**
     * The method is synchronized so that two threads calling at once cannot each build a tracker.
     * The first call creates it, and every later call returns that same one.
     */
    public synchronized Tracker getAnalyticsTracker() {
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker("YOUR_GA_TRACKING_ID");
        }
        return tracker;
    }

    /**
     * Both aliases go through getAnalyticsTracker and share its single tracker.
     */
    public Tracker getTracker() {
        return getAnalyticsTracker();
    }

    public Tracker getDefaultTracker() {
        return getAnalyticsTracker();
    }
}

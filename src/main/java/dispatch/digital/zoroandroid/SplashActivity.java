/*
 * Runs once at launch with no layout of its own. It injects its fields from the application's
 * component, records the launched version through VersionUtil, starts MainActivity and finishes
 * itself.
 */
package dispatch.digital.zoroandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import javax.inject.Inject;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.ui.bookingmap.MainActivity;
import dispatch.digital.zoroandroid.util.VersionUtil;

/**
 * The launcher: records the version being launched, then hands over to the main screen.
 */
public class SplashActivity extends Activity {

    @Inject
    BookingRepository bookingRepository;

    @Inject
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast inside getInstance requires the app's Application class to be ZoroApplication.
        // Injection fills both fields before the version is recorded or the next screen starts.
        ZoroApplication.getInstance(this).getAppComponent().injectSplash(this);
        VersionUtil.recordLaunchedVersion(this);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes this screen from the back stack, so pressing back on the main screen
        // leaves the app instead of returning here.
        finish();
    }
}

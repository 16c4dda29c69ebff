package dispatch.digital.zoroandroid.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.task.RegisterDeviceTask;
import dispatch.digital.zoroandroid.ui.bookingmap.MainActivity;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.util.VersionUtil;

import java.io.IOException;

public class GcmUtils {

  public static boolean isPlayServicesAvailable(Activity activity) {
    GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
    int result = googleAPI.isGooglePlayServicesAvailable(ZoroApplication.getInstance(activity));
    // Any result other than 0 counts as unavailable. The user is told either way before false is
    // returned.
    if (result != ConnectionResult.SUCCESS) {
      if (googleAPI.isUserResolvableError(result)) {
        googleAPI.getErrorDialog(activity, result, 9000).show();
      } else {
        Toast.makeText(activity, "This device is not supported because Google play service is not found.", Toast.LENGTH_LONG).show();
      }
      return false;
    }
    return true;
  }

  /**
   * Gets the current registration ID for application on GCM service, if there is one.
   * <p/>
   * If there is none, or it was stored by another app version, a new registration is started in the background.
   * @return registration ID, or empty string if there is no usable registration ID.
   */
  public static String getRegistrationId(AppCompatActivity activity) {
    String id;
    // Never returns null. While a new registration runs in the background, callers get "" until a
    // later call finds the stored id.
    if (isPlayServicesAvailable(activity)) {
      final SharedPreferences prefs = getPreferences(activity);
      id = prefs.getString("registration_id", "");
      if (StringUtils.isEmpty(id)) {
        timber.log.Timber.i("Registration not found.");
        registerInBackground(activity.getApplicationContext());
        id = "";
      } else {
        // A registration ID stored by another app version is not used.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = VersionUtil.getVersionCode(activity);
        if (registeredVersion != currentVersion) {
          timber.log.Timber.i("App version changed.");
          registerInBackground(activity.getApplicationContext());
          id = "";
        }
      }
    } else {
      Toast.makeText(activity, "No valid Google Play Services APK found.", Toast.LENGTH_LONG).show();
      id = "";
    }
    return id;
  }

  /**
   * @return Application's {@code SharedPreferences}.
   */
  public static SharedPreferences getPreferences(Context context) {
    // The file is named after MainActivity's simple name, so renaming that class loses the stored
    // id. The user details read during registration live in the default preferences instead.
    return context.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE);
  }

  /**
   * Registers the application with GCM servers asynchronously.
   * <p/>
   * Stores the registration ID and the app versionCode in the application's shared preferences.
   */
  private static void registerInBackground(final Context context) {
    // Runs on the thread pool, not the serial executor. onPostExecute runs on the main thread.
    new AsyncTask<Void, Void, String>() {

      @Override
      protected String doInBackground(Void... params) {
        return registerGcm(params);
      }

      @Override
      protected void onPostExecute(String id) {
        onRegistered(id);
      }

      protected String registerGcm(Void... params) {
        String id;
        try {
          GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
          id = gcm.register("YOUR_GCM_SENDER_ID");
          timber.log.Timber.i("Device registered");
        } catch (IOException ex) {
          timber.log.Timber.d(ex);
          // null marks failure: onRegistered reports it and stores nothing.
          id = null;
        }
        return id;
      }

      protected void onRegistered(String id) {
        if (StringUtils.isEmpty(id)) {
          timber.log.Timber.d(new RuntimeException("Failed to register gcm token"));
        } else {
          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
          // The new token is sent to the server only if the device registered before, together
          // with the stored name, email and phone. The id is stored either way.
          if (PrefsUtil.getBoolean(prefs, "SHARE_ALREADY_REGISTER", false)) {
            // Already registered: send the new token along with the stored user details.
            RegisterDeviceTask task = new RegisterDeviceTask(context, id, false, true, null);
            String[] values = {
                PrefsUtil.getString(prefs, "SHARE_NAME"), PrefsUtil.getString(prefs, "SHARE_EMAIL"),
                PrefsUtil.getString(prefs, "SHARE_PHONE_NUMBER") };
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, values);
          }
          storeRegistrationId(id, context);
        }
      }
    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
  }

  /**
   * Stores the registration ID and the app versionCode in the application's {@code SharedPreferences}.
   * @param registrationId registration ID
   * @param context Application's context.
   */
  public static void storeRegistrationId(String registrationId, Context context) {
    // A null id is ignored. The version code is stored with the id so getRegistrationId can spot
    // an app update.
    if (registrationId != null) {
      final SharedPreferences prefs = getPreferences(context);
      int appVersion = VersionUtil.getVersionCode(context);
      SharedPreferences.Editor editor = prefs.edit();
      editor.putString("registration_id", registrationId);
      editor.putInt("appVersion", appVersion);
      editor.apply();
    }
  }

  /**
   * Values arrive as strings. Missing, empty or non-numeric input gives defValue. For example,
   * "42" gives 42 and "4.2" gives defValue.
   */
  static int getIntExtraOrDefault(Bundle data, String name, int defValue) {
    String value = data.getString(name);
    int result = defValue;
    if (!StringUtils.isEmpty(value)) {
      try {
        result = Integer.parseInt(value);
      } catch (NumberFormatException ignore) {
      }
    }
    return result;
  }

  /**
   * For example, "12.5" gives 12.5, and "abc" or a missing key gives defValue.
   */
  static double getDoubleExtraOrDefault(Bundle data, String name, double defValue) {
    String value = data.getString(name);
    double result = defValue;
    if (!StringUtils.isEmpty(value)) {
      try {
        result = Double.parseDouble(value);
      } catch (NumberFormatException ignore) {
      }
    }
    return result;
  }
}

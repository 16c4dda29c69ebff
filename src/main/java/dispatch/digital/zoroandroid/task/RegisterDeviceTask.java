/*
 * Registers the device and the user's profile with the SOAP service and reacts to the result in
 * the calling screen. onPreExecute checks connectivity on the UI thread and records the result in
 * networkAvailable. doRegistration then fills the RegisterRequest from the three params, the
 * locale, stored preferences and device data, and sends it. The request reports back through
 * onSuccess, onResponseError or onFailure, which save the user details or show dialogs depending
 * on the context type and isBackground. The name, email and phone fields are set in doRegistration
 * and read in onSuccess, so registration must run before a success is handled.
 */
package dispatch.digital.zoroandroid.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;

import dds.zoro.taxi.cab.R;

import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.RegisterResponse;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.RegisterRequest;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.gcm.GcmUtils;
import dispatch.digital.zoroandroid.ui.bookingmap.MainActivity;
import dispatch.digital.zoroandroid.ui.profile.ProfileActivity;
import dispatch.digital.zoroandroid.ui.register.RegisterActivity;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import timber.log.Timber;

import java.util.Locale;

public class RegisterDeviceTask extends AsyncTask<String, Void, Boolean> implements
        RegisterRequest.RegisterRequestListener, BaseRequest.ProgressListener {
    private Context context;
    private String pushToken;
    /**
     * Chooses the Y/N new-user flag, and on success whether a verify dialog is shown instead of
     * the profile-updated callback.
     */
    private boolean isNewUser;
    /**
     * When true, no progress, message or error dialog is shown and outcomes are only logged; on
     * success, only a MainActivity context goes on to store the push token.
     */
    private boolean isBackground;
    String name;
    String email;
    String phone;
    private String countryCode;
    /**
     * Starts true and is cleared only by onPreExecute when there is no connection, which makes
     * doRegistration skip the request.
     */
    private boolean networkAvailable = true;
    private RegisterRequest registerRequest;

    public RegisterDeviceTask(Context context, String pushToken,
                              boolean isNewUser, boolean isBackground, String countryCode) {
        // The task is both the result listener and the progress listener of its own request.
        this.registerRequest = new RegisterRequest(this, this);
        this.context = context;
        this.pushToken = pushToken;
        this.isNewUser = isNewUser;
        this.isBackground = isBackground;
        this.countryCode = countryCode;
        this.networkAvailable = true;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the UI thread before doRegistration, so the progress dialog or no-internet
        // message appears before any request work starts.
        if (AppUtils.isNetworkAvailable(context)) {
            if (!isBackground)
                DialogUtils.showProgress(context);
        } else {
            if (!isBackground)
                DialogUtils.showMessage(
                        context.getString(R.string.err_no_internet), context);
            networkAvailable = false;
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return doRegistration(params);
    }

    protected Boolean doRegistration(String... params) {

        // Returns true whenever the network was available, even if building or sending throws,
        // because the catch only prints the stack trace; false means nothing was sent.
        if (networkAvailable) {

            try {
                // If the package name cannot be resolved, the version stays an empty string rather
                // than failing the registration.
                String appVersionName = "";
                try {
                    appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {

                    Timber.v(e.toString());
                }
                Timber.d("Login...");
                registerRequest.setPushToken(pushToken);

                // params must hold name, email and phone in that order; the values are kept in
                // fields so onSuccess can save them.
                name = params[0];
                email = params[1];
                phone = params[2];

                registerRequest.setPhone(phone);
                registerRequest.setName(name);
                registerRequest.setEmail(email);
                // Only German and Finnish device languages get their own tag; any other language,
                // for example fr, is sent as en-US.
                if (Locale.getDefault().getLanguage().compareToIgnoreCase("de") == 0) {
                    registerRequest.setLanguage("de-DE");
                } else if (Locale.getDefault().getLanguage().compareToIgnoreCase("fi") == 0) {
                    registerRequest.setLanguage("fi-FI");
                } else {
                    registerRequest.setLanguage("en-US");
                }

                if (isNewUser) {
                    registerRequest.setNewUser("Y");
                } else {
                    registerRequest.setNewUser("N");
                }
                registerRequest.setAppVersion(appVersionName);
                registerRequest.setProtocol(context.getString(R.string.protocol));

                Timber.i("hardwareid: " + AppUtils.getHardwareId(context));
                registerRequest.setHardwareId(AppUtils.getHardwareId(context));

                String deviceType = "Android" + " " + Build.VERSION.RELEASE;
                registerRequest.setDeviceType(deviceType);

                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                // A promo code saved earlier under SHARE_PROMO_CODE is sent, or an empty string if
                // there is none.
                String sharePromoCode = prefs.getString("SHARE_PROMO_CODE", "");
                registerRequest.setPromoCode(sharePromoCode);

                // A given country code is saved for later runs. A null one falls back to the saved
                // value, or to CA when nothing was saved, so a first run with null sends CA.
                if (countryCode != null) {
                    prefs.edit().putString("SHARE_COUNTRY", countryCode).apply();
                } else {
                    countryCode = prefs.getString("SHARE_COUNTRY", "CA");
                }
                registerRequest.setCountryCode(countryCode);

                registerRequest.execute("http://soap-interface.example/", ZoroApplication.soapUrl);

            } catch (Exception e) {

                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onProgress(int percentageComplete) {
    }

    @Override
    public void onResponseError(ApiError error) {
        // Nothing is done, not even logging, when the context is an Activity that is finishing, so
        // no dialog is attached to a closing window; non-Activity contexts always pass this check.
        if ((!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            if (!isBackground) {

                DialogUtils.hideProgress();
                // Code 2 shows the email message, code 3 the locked dialog, and any other code the
                // generic no-response message.
                if (error.getCode() == 2) {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.err_error_response)
                            .setMessage(R.string.err_msg_reg_email)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, null).show();
                } else if (error.getCode() == 3) {
                    AppUtils.showLockedDialog(context);
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.err_error_response)
                            .setMessage(R.string.err_msg_no_response)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, null).show();
                }
            }
            Timber.v("RegDev: ResponseError - " + error.getMessage());
        }
    }

    @Override
    public void onFailure() {
        if ((!(context instanceof Activity) || !((Activity) context).isFinishing())) {

            if (!isBackground) {
                DialogUtils.hideProgress();
                // Connectivity is checked again at failure time to choose between the no-response
                // and no-internet messages.
                if (this.isOnline()) {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.err_no_response_error)
                            .setMessage(R.string.err_msg_no_response)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, null).show();
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle(R.string.err_no_response_error)
                            .setMessage(R.string.err_msg_no_internet)
                            .setCancelable(false)
                            .setPositiveButton(R.string.ok, null).show();
                }
            }
            Timber.v("RegDev: Error");
        }
    }

    @Override
    public void onSuccess(RegisterResponse response) {
        if ((!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            // The user details are saved on every handled success, whether in the foreground or
            // the background.
            saveUserInfo(name, email, phone, context);
            String serverMsg = response.getCode() + " :: "
                    + response.getMessage();

            // In the background, only a MainActivity context stores the push token; any other
            // context gets no further action.
            if (isBackground) {
                if (context instanceof MainActivity) {
                    GcmUtils.storeRegistrationId(pushToken, context);
                }

            } else {
                // Only RegisterActivity and ProfileActivity contexts hide the progress dialog and
                // get a follow-up. New users see the verify dialog for their phone number; others
                // get the profile-updated callback. Any other foreground context gets neither.
                if (context instanceof RegisterActivity) {
                    DialogUtils.hideProgress();
                    if (isNewUser) {
                        ((RegisterActivity) context).showVerifyDialog(phone);
                    } else {
                        ((RegisterActivity) context).onProfileUpdated();
                    }
                } else if (context instanceof ProfileActivity) {
                    DialogUtils.hideProgress();
                    if (isNewUser) {
                        ((ProfileActivity) context)
                                .showVerifyDialog(phone);
                    } else {
                        ((ProfileActivity) context)
                                .onProfileUpdateSuccess();
                    }
                }
            }
            Timber.d("RegDev: server-" + ZoroApplication.soapUrl
                    + ", response-" + serverMsg);
        }
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // No active network counts as offline; otherwise the network's connected flag decides.
        if (netInfo == null) {
            return false;
        }
        return netInfo.isConnected();
    }

    /**
     * Writes the three details through PrefsUtil and sets SHARE_START_REGISTER to true.
     */
    private void saveUserInfo(String name, String email, String phone, Context c) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(c);
        PrefsUtil.putString(preferences, "SHARE_NAME", name);
        PrefsUtil.putString(preferences, "SHARE_EMAIL", email);
        PrefsUtil.putString(preferences, "SHARE_PHONE_NUMBER", phone);
        PrefsUtil.putBoolean(preferences, "SHARE_START_REGISTER", true);
    }
}

/*
 * Grab-bag of app-wide static helpers. They cover a device identifier cached in default shared
 * preferences, locale-aware currency strings, a connectivity check, and calling the company after
 * a runtime permission grant. There is also a store-listing intent, a locked-account dialog with
 * an email fallback, dp and status-bar sizing, and a flag that decides whether the payment option
 * is shown. The helpers share no state except the default SharedPreferences. They write the
 * "hardware_id" key and "SHARE_SHOULD_SHOW_ZORO_PAY", and they read "C_MB_SUPPORT_EMAIL" and
 * "SHARE_ALREADY_REGISTER_CC".
 */
package dispatch.digital.zoroandroid.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class AppUtils {
    /**
     * The empty string doubles as "not yet stored". Only the first call does the work in
     * resolveDeviceId, and later calls return the cached value.
     */
    public static String getHardwareId(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String hardwareId = preferences.getString("hardware_id", "");
        if (hardwareId.isEmpty()) {
            hardwareId = resolveDeviceId(preferences, context);
        }
        return hardwareId;
    }

    /**
     * Null or empty codes become CAD. An unknown code keeps its raw text for the "usd" check but
     * takes its symbol from CAD.
     */
    public static String formatCurrency(String rawCurrencyCode, double value){
        String currencyCode = "CAD";
        if (!StringUtils.isEmpty(rawCurrencyCode)){
            currencyCode = rawCurrencyCode;
        }

        NumberFormat format = NumberFormat.getCurrencyInstance();

        Currency c;
        try {
            c = Currency.getInstance(currencyCode);
        }
        catch(IllegalArgumentException e){
            c = Currency.getInstance("CAD");
        }

        String currencySymbol;

        // Outside a US default locale a plain "$" would be ambiguous, so USD is labelled "US$"
        // before the later stripping.
        if ((currencyCode.equalsIgnoreCase("usd") && !Locale.getDefault().equals(Locale.US))){
            currencySymbol = "US$";
        }else{
            currencySymbol = c.getSymbol(Locale.US);
        }

        // The pattern comes from the default locale; only the symbol is replaced.
        DecimalFormatSymbols decimalFormatSymbols = ((DecimalFormat)format).getDecimalFormatSymbols();
        decimalFormatSymbols.setCurrencySymbol(currencySymbol);
        ((DecimalFormat)format).setDecimalFormatSymbols(decimalFormatSymbols);
        // Stripping removes country prefixes from symbols such as "US$" or "CA$", so both print as
        // "$". Note that every "CA" or "US" in the output is removed, not just the prefix.
        String mainString = format.format(value).replace("CA","").replace("US","");

        return mainString;
    }

    /**
     * The telephony id is tried first. If it is empty, or if reading it throws SecurityException
     * (for example without the phone permission), the installation id is used. Either result is
     * stored under "hardware_id".
     */
    private static String resolveDeviceId(SharedPreferences prefs, Context context) {
        String deviceId;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            deviceId = telephonyManager.getDeviceId();
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = generateHardwareId(prefs, context);
            } else {
                PrefsUtil.putString(prefs, "hardware_id", deviceId);
            }
        }
        catch (SecurityException e){
            deviceId = generateHardwareId(prefs, context);
        }

        return deviceId;
    }

    /**
     * Storing the id here is what makes getHardwareId skip this path on later calls.
     */
    private static String generateHardwareId(SharedPreferences prefs, Context context){
        String deviceId;
        deviceId = DeviceIds.getInstallationId(context);
        PrefsUtil.putString(prefs, "hardware_id", deviceId);
        return deviceId;
    }

    public static boolean isLollipopOrLater() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    }

    /**
     * The app draws under a translucent status bar from Lollipop on, as the About screens assume.
     */
    public static boolean isTranslucentStatusBar() {
        return isLollipopOrLater();
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager)ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // either network type may be unsupported on the device
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }

        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The event is logged through both AnalyticsTracker and the application's default tracker
     * before anything is checked, so even a rejected number is counted.
     */
    public static void callCompany(final String phoneNumber, final Context context) {
        AnalyticsTracker.logEvent(context.getString(R.string.analytics_action_call_company), context);

        ZoroApplication app = ZoroApplication.getInstance(context);
        app.getDefaultTracker().send(new HitBuilders.EventBuilder()
                .setCategory(context.getString(R.string.analytics_category_book))
                .setAction(context.getString(R.string.analytics_action_call_company))
                .build());

        // Numbers under four characters are rejected, for example "911" gets the toast and no
        // call.
        if (phoneNumber.length() < 4){
            Toast.makeText(context, R.string.invalid_phone_num, Toast.LENGTH_SHORT).show();
        }else if (context instanceof Activity) {
            // request the call permission, then place the call once granted
            new com.tbruyelle.rxpermissions.RxPermissions((Activity) context).request(new String[]{"android.permission.CALL_PHONE"})
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            Boolean permissionGranted = (Boolean) o;
                            if (permissionGranted) {
                                Intent taxiCompanyIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                // resolveActivity returns null when no app can handle the call
                                // intent, and skipping startActivity then avoids
                                // ActivityNotFoundException.
                                if (taxiCompanyIntent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(taxiCompanyIntent);
                                }
                            }
                        }
                    });
        } else {
            // A failure to show the toast is only logged at verbose level.
            try {
                Toast.makeText(context, "Need phone call permission", Toast.LENGTH_SHORT).show();
            }
            catch (Exception e){
                timber.log.Timber.v(e);
            }
        }
    }

    public static void openStoreListing(Context context) {
        final String appPackageName = context.getPackageName();
        final Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
        if (rateIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(rateIntent);
        }
    }

    /**
     * The negative button does nothing when no support email is stored. When one is stored, it
     * opens a mail chooser addressed to it and shows a toast if no client can take the intent.
     */
    public static void showLockedDialog(final Context context){
        new AlertDialog.Builder(context)
                .setTitle(R.string.account_locked)
                .setMessage(R.string.lock_screen_text)
                .setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.email_us, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                        String email = PrefsUtil.getString(prefs, "C_MB_SUPPORT_EMAIL");
                        if (!StringUtils.isEmpty(email)) {
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("message/rfc822");
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                            try {
                                context.startActivity(Intent.createChooser(i, "Send mail..."));
                            } catch (ActivityNotFoundException ex) {
                                Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Scales by the display's horizontal physical dpi over the 160 baseline, for example 10 dp at
     * xdpi 320 gives round(10 × 2) = 20 px.
     */
    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().xdpi;
        return Math.round((float) dp * (density / 160f));
    }

    /**
     * Returns 0 when the platform defines no "status_bar_height" dimen, since getIdentifier then
     * yields 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * The flag is true when a card is already registered, or else when the address country code is
     * CA or US in any case. A null country code counts as neither. The result is persisted and
     * also returned, so readers of the preference and the caller agree.
     */
    public static boolean updateZoroPayFlag(DBAddress address, Context context){
        boolean showZP = false;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean("SHARE_ALREADY_REGISTER_CC", false)){
            showZP = true;
        }else if (address.getCountryCode() != null
                && (address.getCountryCode().equalsIgnoreCase("CA") || address.getCountryCode().equalsIgnoreCase("US"))){
            showZP = true;
        }

        prefs.edit().putBoolean("SHARE_SHOULD_SHOW_ZORO_PAY", showZP).apply();
        return showZP;
    }

    public static boolean hasLocationPermission(Context context){
        return android.support.v4.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Compares the installed version code with the latest and minimum versions held in Firebase Remote
 * Config to decide whether an upgrade is required, optional and due, or not needed.
 * getUpgradeState returns 12, 11 or 10 for these cases. recordLaunchedVersion runs on the first
 * launch of a newer code. It zeroes the upgrade reminder time and sets the store-rating flag, so
 * after it runs an optional upgrade reminder is due at once. Both methods work only with a valid
 * version code.
 */
package dispatch.digital.zoroandroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import dispatch.digital.zoroandroid.ZoroApplication;

import java.util.Date;

public class VersionUtil {
    /**
     * Returns "" when the package lookup fails.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * -1 marks a failed lookup, and the callers below then skip all checks.
     */
    public static int getVersionCode(Context context) {
        int versionCode = -1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * The long from Remote Config is narrowed to int.
     */
    public static int getLatestVersion() {
        long latestVersion = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("android_latest_version");
        return (int)latestVersion;
    }

    public static int getMinimumVersion() {
        long minimumVersion = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getLong("android_minimum_version");
        return (int)minimumVersion;
    }

    /**
     * Trace with code 6: a minimum of 7 gives 12. A minimum of 6, a latest of 8 and a stored
     * reminder of 0 gives 11, since 0 is earlier than now. A latest of 6 gives 10. If the keys
     * have no value, Remote Config yields 0, so the result is 10.
     */
    public static int getUpgradeState(Context context) {
        int code = getVersionCode(context);
        if (code != -1) {
            long minimumVersion = getMinimumVersion();
            long latestVersion = getLatestVersion();
            if (code < minimumVersion) {
                // upgrade required
                return 12;
            } else if (code < latestVersion) {
                SharedPreferences settings = ZoroApplication.getInstance(context).getDbManager().getSettings();
                Long nextReminder = settings.getLong("NEXT_UPGRADE_REMINDER_TIME", 0);
                Date currentDate = new Date();
                if (nextReminder < currentDate.getTime()) {
                    // optional upgrade, reminder is due
                    return 11;
                }
            }
        }
        // no upgrade
        return 10;
    }

    /**
     * The reminder time is reset to 0 only when the code is higher than the last one recorded.
     * Repeat launches of the same version leave the reminder and the rating flag untouched.
     */
    public static void recordLaunchedVersion(Context context) {
        int code = getVersionCode(context);
        if (code != -1) {
            SharedPreferences settings = ZoroApplication.getInstance(context).getDbManager().getSettings();
            int lastLaunchedVersion = settings.getInt("LAST_LAUNCHED_APP_VERSION", 0);
            if (lastLaunchedVersion < code) {
                SharedPreferences.Editor edit = settings.edit();
                edit.putInt("LAST_LAUNCHED_APP_VERSION", code);
                edit.putLong("NEXT_UPGRADE_REMINDER_TIME", 0);
                edit.putBoolean("SHOULD_ELICIT_STORE_RATING", true);
                edit.apply();
            }
        }
    }
}

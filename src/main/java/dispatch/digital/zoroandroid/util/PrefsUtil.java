/*
 * Thin static wrappers around SharedPreferences. Every reader passes a default through, and every
 * writer opens an editor, sets one key and commits with apply(). apply() updates the in-memory
 * values at once and writes to disk in the background. Two tip readers fix the keys and defaults
 * used for tipping.
 */
package dispatch.digital.zoroandroid.util;

import android.content.SharedPreferences;

public class PrefsUtil {
    public static String tutorialsKey = "tutorials";


    static public boolean getBoolean(SharedPreferences prefs, String key, Boolean def){
        return prefs.getBoolean(key, def);
    }

    /**
     * A missing key yields "", not null, so callers test with isEmpty.
     */
    static public String getString(SharedPreferences prefs, String key){
        return prefs.getString(key, "");
    }

    static public int getInt(SharedPreferences prefs, String key, int def){
        return prefs.getInt(key, def);
    }

    static public float getFloat(SharedPreferences prefs, String key, float def){
        return prefs.getFloat(key, def);
    }

    static public void putBoolean(SharedPreferences prefs, String key, boolean value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    static public void putString(SharedPreferences prefs, String key, String value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    static public void putInt(SharedPreferences prefs, String key, int value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    static public void putFloat(SharedPreferences prefs, String key, float value){
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.apply();
    }


    /**
     * Defaults to 20 when no tip has been stored.
     */
    static public int getDefaultTip(SharedPreferences prefs){
        return getInt(prefs, "SHARE_DEFAULT_TIP", 20);
    }

    /**
     * Defaults to 3.0 when no minimum has been stored.
     */
    static public float getMinTip(SharedPreferences prefs){
        return getFloat(prefs, "SHARE_MIN_TIP", 3.0f);
    }
}

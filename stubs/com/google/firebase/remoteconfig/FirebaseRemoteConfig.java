/*
 * Stand-in for Firebase Remote Config (no config server here). Values come from the defaults set
 * on it; a key with no default reads as 0, 0.0 or false, as the real client answers.
 */
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<String, Object>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.clear();
        defaults.putAll(values);
    }

    public synchronized long getLong(String key) {
        Object value = defaults.get(key);
        return value == null ? 0L : Long.parseLong(value.toString().trim());
    }

    public synchronized double getDouble(String key) {
        Object value = defaults.get(key);
        return value == null ? 0.0 : Double.parseDouble(value.toString().trim());
    }

    public synchronized boolean getBoolean(String key) {
        Object value = defaults.get(key);
        return value != null && value.toString().trim().matches("(?i)1|true|t|yes|y|on");
    }
}

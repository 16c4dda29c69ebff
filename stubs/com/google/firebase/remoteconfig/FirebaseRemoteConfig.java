/*
 * Stand-in for Firebase Remote Config (no config server here). Values come from the defaults:
 * those of remote-config.properties beside this file (the parameters the app reads, as the
 * console would publish them), then any set with setDefaults; a key with no default reads as 0,
 * 0.0 or false, as the real client answers.
 */
package com.google.firebase.remoteconfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<String, Object>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    private FirebaseRemoteConfig() {
        Properties published = new Properties();
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("remote-config.properties")) {
            published.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String key : published.stringPropertyNames())
            defaults.put(key, published.getProperty(key));
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public synchronized long getLong(String key) {
        Object value = defaults.get(key);
        // A value that is not a whole number throws NumberFormatException here, where the real
        // client logs it and answers 0.
        return value == null ? 0L : Long.parseLong(value.toString().trim());
    }

    public synchronized double getDouble(String key) {
        Object value = defaults.get(key);
        // Likewise, an unparseable value throws here instead of answering 0.0.
        return value == null ? 0.0 : Double.parseDouble(value.toString().trim());
    }

    public synchronized boolean getBoolean(String key) {
        Object value = defaults.get(key);
        return value != null && value.toString().trim().matches("(?i)1|true|t|yes|y|on");
    }
}

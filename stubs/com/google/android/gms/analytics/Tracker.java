/*
 * Stand-in for a Google Analytics tracker (Play services; not on the class path here): it keeps
 * nothing and sends nothing.
 */
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

    Tracker() {
    }

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}

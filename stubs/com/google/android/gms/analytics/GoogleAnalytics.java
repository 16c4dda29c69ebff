/*
 * Stand-in for Google Analytics (Play services; not on the class path here). It records nothing
 * and sends nothing anywhere: its trackers drop their hits.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    /**
     * Ignored; Google Analytics then sends none of the app's hits.
     */
    public void setAppOptOut(boolean optOut) {
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}

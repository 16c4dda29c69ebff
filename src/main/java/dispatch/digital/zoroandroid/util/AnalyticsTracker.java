/*
 * Sends Firebase Analytics events, each carrying a Bundle of one or two string parameters. track
 * and trackScreen join a fixed prefix with the caller's value, so that value becomes part of the
 * event name. logEvent, trackEvent and trackAction send the caller's name as given with
 * content_type "event", and logError does the same with content_type "error".
 */
package dispatch.digital.zoroandroid.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    /**
     * Example: type "home" logs event "save_my_place_home" with content_type "home".
     */
    public static void track(String type, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", type);
        FirebaseAnalytics.getInstance(context).logEvent("save_my_place_" + type, bundle);
    }

    public static void trackScreen(String itemName, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("item_category", "screen");
        bundle.putString("item_name", itemName);
        FirebaseAnalytics.getInstance(context).logEvent("view_item_" + itemName, bundle);
    }

    public static void trackCancelFailure(Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "event");
        FirebaseAnalytics.getInstance(context).logEvent("cancel_failed", bundle);
    }

    public static void logEvent(String eventName, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "event");
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

    /**
     * trackEvent and trackAction only forward to logEvent, so the three produce the same event.
     */
    public static void trackEvent(String eventName, Context context) {
        logEvent(eventName, context);
    }

    public static void trackAction(String eventName, Context context) {
        logEvent(eventName, context);
    }

    public static void logError(String eventName, Context context) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", "error");
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }

}

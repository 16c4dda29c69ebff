/*
 * Stand-in for Facebook's app events logger: it records and sends nothing. activateApp
 * initializes the SDK with the context, as the SDK's activateApp(Context) does.
 */
package com.facebook.appevents;

import android.content.Context;

import com.facebook.FacebookSdk;

public class AppEventsLogger {

    public static void activateApp(Context context) {
        FacebookSdk.sdkInitialize(context);
    }

    /**
     * Does nothing here; the SDK logs the deactivation.
     */
    public static void deactivateApp(Context context) {
    }
}

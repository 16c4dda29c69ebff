/*
 * Stand-in for the Facebook SDK's entry point (the SDK and its servers can't be had here): it
 * holds the application context that sdkInitialize (or AppEventsLogger.activateApp) gives it.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile Context applicationContext;

    /**
     * Only keeps the context; the SDK's version also reads the manifest's app id.
     */
    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        if (applicationContext == null)
            throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
        return applicationContext;
    }
}

/*
 * Stand-in for a Google Play services status. Its resolution is started as ConnectionResult's:
 * no dialog can be shown here, so the activity gets a cancelled result.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;

public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // Only the SIGN_IN_REQUIRED and RESOLUTION_REQUIRED codes resolve here; a real Status
        // needs a PendingIntent.
        new ConnectionResult(statusCode).startResolutionForResult(activity, requestCode);
    }
}

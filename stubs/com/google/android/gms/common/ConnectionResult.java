/*
 * Stand-in for Google Play services' connection result. A failed sign-in has a resolution (the
 * account picker); here no picker can be shown, so starting it hands the activity a cancelled
 * result (RESULT_CANCELED for the request code) on the next main-looper turn, as a user's cancel.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;
    public static final int SIGN_IN_REQUIRED = 4;
    public static final int RESOLUTION_REQUIRED = 6;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Fixed by the code here; Play services' result has a resolution only when it carries a
     * PendingIntent for it.
     */
    public boolean hasResolution() {
        return errorCode == SIGN_IN_REQUIRED || errorCode == RESOLUTION_REQUIRED;
    }

    public void startResolutionForResult(final Activity activity, final int requestCode) throws IntentSender.SendIntentException {
        if (!hasResolution())
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode, Activity.RESULT_CANCELED, null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }
}

/*
 * Stand-in for a Google Play services API token (what GoogleApiClient.Builder.addApi takes). An
 * API that needs a signed-in account overrides isSignedIn; the client fails to connect without it.
 */
package com.google.android.gms.common.api;

public class Api {

    protected boolean isSignedIn() {
        return true;
    }
}

/*
 * Stand-in for Google+ account access: the account name is the signed-in user's email (see
 * Plus), read through a connected client; null otherwise.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Account {

    Account() {
    }

    public String getAccountName(GoogleApiClient client) {
        return client.isConnected() ? Plus.accountName : null;
    }
}

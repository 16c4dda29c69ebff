/*
 * Stand-in for Google+ people: the current person is the signed-in user (see Plus), read through
 * a connected client; null otherwise.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public final class People {

    People() {
    }

    public Person getCurrentPerson(GoogleApiClient client) {
        return client.isConnected() ? Plus.person : null;
    }
}

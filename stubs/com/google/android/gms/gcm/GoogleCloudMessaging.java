/*
 * Stand-in for GCM registration (no push server exists here): register() hands out a
 * registration id made locally from a random UUID, the same id on each call for the same senders.
 */
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GoogleCloudMessaging {

    private static GoogleCloudMessaging instance;

    private final Map<String, String> registrationIds = new HashMap<String, String>();

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null)
            instance = new GoogleCloudMessaging();
        return instance;
    }

    /**
     * Any thread may call this here; GCM's register throws IOException with MAIN_THREAD on the
     * main thread.
     */
    public synchronized String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0)
            throw new IllegalArgumentException("No senderIds");
        String senders = Arrays.toString(senderIds);
        String id = registrationIds.get(senders);
        if (id == null) {
            id = UUID.randomUUID().toString();
            registrationIds.put(senders, id);
        }
        return id;
    }
}

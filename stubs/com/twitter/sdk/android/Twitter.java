/*
 * Stand-in for Twitter Kit's entry point (the kit and Twitter's servers can't be had here): it
 * holds the session manager whose active session the stand-in login sets (see
 * core.identity.TwitterAuthClient).
 */
package com.twitter.sdk.android;

import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterSession;

public class Twitter {

    private static final SessionManager<TwitterSession> SESSION_MANAGER = new SessionManager<TwitterSession>();

    public static SessionManager<TwitterSession> getSessionManager() {
        // This works without initialising the kit; the real one throws until it is initialised.
        return SESSION_MANAGER;
    }
}

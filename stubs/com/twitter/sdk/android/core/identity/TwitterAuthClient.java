/*
 * Stand-in for Twitter Kit's auth client (no Twitter login page or server here). authorize
 * reports failure with the SDK's message for a cancelled login, unless a test's own call to
 * signIn(name, email) has set a user: then it makes that user's session (a token made locally)
 * the active one and reports success. requestEmail answers the signed-in user's email for that
 * user's session, and fails otherwise.
 */
package com.twitter.sdk.android.core.identity;

import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

public class TwitterAuthClient {

    private static String signedInName;
    private static String signedInEmail;

    /** Stand-in only: a test's call sets the Twitter user that the login page signs in. */
    public static void signIn(String name, String email) {
        signedInName = name;
        signedInEmail = email;
    }

    /**
     * This takes no activity and answers at once; the real authorize(Activity, Callback) opens the
     * Twitter app or a web login and answers later, through the activity result.
     */
    void authorize(Callback<TwitterSession> callback) {
        if (signedInName == null) {
            callback.failure(new TwitterException("Authorization failed, request was canceled."));
            return;
        }
        TwitterAuthToken token = new TwitterAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        TwitterSession session = new TwitterSession(token, signedInName);
        Twitter.getSessionManager().setActiveSession(session);
        callback.success(new Result<TwitterSession>(session));
    }

    public void requestEmail(TwitterSession session, Callback<String> callback) {
        if (session == null || signedInEmail == null || !session.getUserName().equals(signedInName)) {
            callback.failure(new TwitterException("Your application may not have access to email addresses or the user may not have an email address."));
            return;
        }
        callback.success(new Result<String>(signedInEmail));
    }
}

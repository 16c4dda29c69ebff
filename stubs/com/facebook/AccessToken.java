/*
 * Stand-in for a Facebook access token. The stand-in login (login.widget.LoginButton) makes one
 * for the user a test signed in, with the granted permissions; GraphRequest answers from it.
 */
package com.facebook;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    final String userId;
    final String name;
    final String email;
    final Set<String> permissions;

    /**
     * The token carries the user's name and email here; the SDK's AccessToken holds neither.
     */
    public AccessToken(String userId, String name, String email, Collection<String> permissions) {
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.permissions = new HashSet<String>(permissions);
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}

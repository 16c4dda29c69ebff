/*
 * Stand-in for a Facebook login result (see login.widget.LoginButton).
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    /**
     * Holds only the token; the SDK's result also lists permissions.
     */
    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}

/*
 * Stand-in for Google+ sign-in (the service is retired and can't be had here). No account is
 * signed in, so a client with Plus.API fails to connect with SIGN_IN_REQUIRED and its resolution
 * comes back cancelled; only a test's own signIn(name, email) signs a user in.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.model.people.Person;

public final class Plus {

    static Person person;
    static String accountName;

    public static final Api API = new Api() {
        @Override
        protected boolean isSignedIn() {
            return person != null;
        }
    };
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final People PeopleApi = new People();
    public static final Account AccountApi = new Account();

    /** Stand-in only: a test's call signs this Google user in. */
    public static void signIn(final String displayName, String email) {
        person = new Person() {
            @Override
            public String getDisplayName() {
                return displayName;
            }
        };
        accountName = email;
    }
}

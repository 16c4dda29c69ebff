/*
 * Stand-in for a Google Play services OAuth scope. No consent screen exists here, so the scope
 * asks for nothing and the client keeps none.
 */
package com.google.android.gms.common.api;

public final class Scope {

    public Scope(String scopeUri) {
    }
}

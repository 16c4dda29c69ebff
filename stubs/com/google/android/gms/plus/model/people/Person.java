/*
 * Stand-in for a Google+ profile (see com.google.android.gms.plus.Plus).
 */
package com.google.android.gms.plus.model.people;

public interface Person {
    String getDisplayName();
}

/*
 * Stand-in for Play services' location listener (fed from Android's LocationManager; see
 * FusedLocationProviderApi).
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}

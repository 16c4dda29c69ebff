/*
 * Stand-in for Play services' fused location provider, answering from Android's LocationManager
 * (which Robolectric lets a test set): the last location is the newest last-known fix of the GPS
 * and network providers; updates come from the request's providers that are enabled, on the main
 * looper, until numUpdates fixes, removal, or the client's disconnect.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {

    private final Map<LocationListener, android.location.LocationListener> listeners =
            new HashMap<LocationListener, android.location.LocationListener>();

    static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location last = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime()))
                last = location;
        }
        return last;
    }

    /**
     * An unconnected client is accepted here, where Play services throws IllegalStateException;
     * its first fix then only ends this forwarding, without reaching the listener.
     */
    public void requestLocationUpdates(final GoogleApiClient client, final LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        final LocationManager manager = locationManager(client);
        android.location.LocationListener forward = new android.location.LocationListener() {
            private int left = request.numUpdates;

            @Override
            public void onLocationChanged(Location location) {
                if (!client.isConnected()) {
                    manager.removeUpdates(this);
                    return;
                }
                if (--left <= 0)
                    removeLocationUpdates(client, listener);
                listener.onLocationChanged(location);
            }
        };
        listeners.put(listener, forward);
        for (String provider : request.providers()) {
            if (manager.isProviderEnabled(provider))
                manager.requestLocationUpdates(provider, request.interval, 0f, forward, Looper.getMainLooper());
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forward = listeners.remove(listener);
        if (forward != null)
            locationManager(client).removeUpdates(forward);
    }
}

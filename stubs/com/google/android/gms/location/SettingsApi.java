/*
 * Stand-in for Play services' location settings check, answering from Android's LocationManager:
 * SUCCESS when a provider that serves one of the requests is enabled, else RESOLUTION_REQUIRED.
 */
package com.google.android.gms.location;

import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = FusedLocationProviderApi.locationManager(client);
        boolean usable = false;
        for (LocationRequest locationRequest : request.requests) {
            for (String provider : locationRequest.providers())
                usable |= manager.isProviderEnabled(provider);
        }
        // Never SETTINGS_CHANGE_UNAVAILABLE here, which Play services answers when no dialog can
        // fix the settings.
        int code = usable ? LocationSettingsStatusCodes.SUCCESS : LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
        return new PendingResult<LocationSettingsResult>(new LocationSettingsResult(new Status(code)));
    }
}

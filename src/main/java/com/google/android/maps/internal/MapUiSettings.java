/*
 * Wraps the host's UI settings object and forwards each setter to it. Any RemoteException is
 * rethrown as the unchecked RemoteCallException.
 */
package com.google.android.maps.internal;

import android.os.RemoteException;

import com.google.android.maps.internal.common.Checks;
import com.google.android.maps.internal.model.RemoteCallException;
import com.google.android.maps.internal.remote.RemoteUiSettings;

/**
 * The map's user interface settings. Every call is forwarded to the host's settings.
 */
public final class MapUiSettings {
	private final RemoteUiSettings delegate;

	MapUiSettings(RemoteUiSettings delegate) {
		// A null delegate fails here with NullPointerException rather than on the first setter
		// call.
		this.delegate = Checks.notNull(delegate);
	}

	public void setZoomControlsEnabled(boolean enabled) {
		try {
			delegate.setZoomControlsEnabled(enabled);
		} catch (RemoteException e) {
			// Every setter wraps failures the same way, so callers need no checked-exception
			// handling.
			throw new RemoteCallException(e);
		}
	}

	public void setCompassEnabled(boolean enabled) {
		try {
			delegate.setCompassEnabled(enabled);
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		try {
			delegate.setMyLocationButtonEnabled(enabled);
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	public void setIndoorLevelPickerEnabled(boolean enabled) {
		try {
			delegate.setIndoorLevelPickerEnabled(enabled);
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}
}

/*
 * Wraps the host's marker and forwards every call to it. Each RemoteException is rethrown as the
 * unchecked RemoteCallException.
 */
package com.google.android.maps.internal.model;

import android.os.RemoteException;

import com.google.android.maps.internal.common.Checks;
import com.google.android.maps.internal.model.remote.RemoteMarker;

/**
 * A marker on the map. Every call is forwarded to the host's marker.
 */
public final class MapMarker {
	private final RemoteMarker delegate;

	public MapMarker(RemoteMarker delegate) {
		// A null host marker fails here with NullPointerException rather than on first use.
		this.delegate = Checks.notNull(delegate);
	}

	/**
	 * Takes the marker off the map.
	 */
	public void remove() {
		try {
			delegate.remove();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	public GeoPoint getPosition() {
		try {
			// The position is read from the host on every call and is not cached.
			return delegate.getPosition();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	public void setTitle(String title) {
		try {
			delegate.setTitle(title);
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	public void showInfoWindow() {
		try {
			delegate.showInfoWindow();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}
}

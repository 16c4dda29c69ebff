/*
 * Four on/off switches for map controls, each sent to the host; any call can throw
 * RemoteException, so callers must handle a failed remote call.
 */
package com.google.android.maps.internal.remote;

import android.os.RemoteException;

/**
 * The map's user interface settings as the host serves them.
 */
public interface RemoteUiSettings {
	void setZoomControlsEnabled(boolean enabled) throws RemoteException;

	void setCompassEnabled(boolean enabled) throws RemoteException;

	void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

	void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;
}

/*
 * The host's camera-change callback. Clients extend Stub to implement it.
 */
package com.google.android.maps.internal.remote;

import android.os.RemoteException;

import com.google.android.maps.internal.model.MapCamera;

/**
 * Called by the host after the camera has changed.
 */
public interface RemoteCameraChangeListener {
	void onCameraChange(MapCamera position) throws RemoteException;

	/**
	 * Base of the client-side implementations.
	 */
	abstract class Stub implements RemoteCameraChangeListener {
	}
}

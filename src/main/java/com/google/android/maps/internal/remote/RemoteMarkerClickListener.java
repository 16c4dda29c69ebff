/*
 * Callback the host calls on marker taps; each call may throw RemoteException, and Stub is the
 * empty base that client implementations extend.
 */
package com.google.android.maps.internal.remote;

import android.os.RemoteException;

import com.google.android.maps.internal.model.remote.RemoteMarker;

/**
 * Called by the host when a marker is tapped; true means the click was handled.
 */
public interface RemoteMarkerClickListener {
	boolean onMarkerClick(RemoteMarker marker) throws RemoteException;

	/**
	 * Base of the client-side implementations.
	 */
	abstract class Stub implements RemoteMarkerClickListener {
	}
}

/*
 * The host-side marker that MapMarker wraps. Every operation can fail with RemoteException.
 */
package com.google.android.maps.internal.model.remote;

import android.os.RemoteException;

import com.google.android.maps.internal.model.GeoPoint;

/**
 * A marker as the host keeps it.
 */
public interface RemoteMarker {
	void remove() throws RemoteException;

	GeoPoint getPosition() throws RemoteException;

	void setTitle(String title) throws RemoteException;

	void showInfoWindow() throws RemoteException;
}

/*
 * Host-side map operations. Every call can fail with RemoteException. Camera changes take
 * RemoteObjects made by RemoteCameraUpdateFactory. Added shapes and markers come back as host
 * handles, which MapCircle, MapTileOverlay and MapMarker wrap.
 */
package com.google.android.maps.internal.remote;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.maps.internal.model.MapCamera;
import com.google.android.maps.internal.model.MapCircleOptions;
import com.google.android.maps.internal.model.MapMarkerOptions;
import com.google.android.maps.internal.model.MapTileOverlayOptions;
import com.google.android.maps.internal.model.remote.RemoteMarker;
import com.google.android.maps.internal.objects.RemoteObject;

/**
 * The map as the renderer host serves it; GoogleMap forwards every call here.
 */
public interface RemoteMap {
	void setMyLocationEnabled(boolean enabled) throws RemoteException;

	boolean isMyLocationEnabled() throws RemoteException;

	Location getMyLocation() throws RemoteException;

	MapCamera getCameraPosition() throws RemoteException;

	/**
	 * update must be a RemoteObject from RemoteCameraUpdateFactory.
	 */
	void animateCamera(RemoteObject update) throws RemoteException;

	/**
	 * callback may be null.
	 */
	void animateCameraWithCallback(RemoteObject update, int durationMs, RemoteCancelableCallback callback)
			throws RemoteException;

	/**
	 * Applies the same kind of update as animateCamera, but without animation.
	 */
	void moveCamera(RemoteObject update) throws RemoteException;

	RemoteObject addTileOverlay(MapTileOverlayOptions options) throws RemoteException;

	/**
	 * Returns the marker handle that MapMarker wraps.
	 */
	RemoteMarker addMarker(MapMarkerOptions options) throws RemoteException;

	/**
	 * Returns the opaque handle that MapCircle wraps.
	 */
	RemoteObject addCircle(MapCircleOptions options) throws RemoteException;

	void clear() throws RemoteException;

	void setPadding(int left, int top, int right, int bottom) throws RemoteException;

	/**
	 * null removes the listener.
	 */
	void setOnCameraChangeListener(RemoteCameraChangeListener listener) throws RemoteException;

	/**
	 * null removes the listener.
	 */
	void setOnMarkerClickListener(RemoteMarkerClickListener listener) throws RemoteException;

	/**
	 * Returns the settings object that MapUiSettings wraps.
	 */
	RemoteUiSettings getUiSettings() throws RemoteException;
}

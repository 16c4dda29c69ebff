/*
 * Creates the host-side objects that describe a camera move. They come back as opaque
 * RemoteObjects for RemoteMap's camera methods.
 */
package com.google.android.maps.internal.remote;

import android.os.RemoteException;

import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.GeoPoint;
import com.google.android.maps.internal.model.MapCamera;
import com.google.android.maps.internal.objects.RemoteObject;

/**
 * Makes camera updates that the host's map applies in moveCamera and animateCamera.
 */
public interface RemoteCameraUpdateFactory {
	/**
	 * Centres the camera on latLng at the given zoom.
	 */
	RemoteObject newLatLngZoom(GeoPoint latLng, float zoom) throws RemoteException;

	RemoteObject newCameraPosition(MapCamera cameraPosition) throws RemoteException;

	RemoteObject newLatLngBounds(GeoBounds bounds, int padding) throws RemoteException;

	/**
	 * Unlike newLatLngBounds, this variant takes an explicit width and height along with the
	 * padding.
	 */
	RemoteObject newLatLngBoundsWithSize(GeoBounds bounds, int width, int height, int padding)
			throws RemoteException;
}

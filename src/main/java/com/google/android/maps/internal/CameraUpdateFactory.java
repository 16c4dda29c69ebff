package com.google.android.maps.internal;

import android.os.RemoteException;

import com.google.android.maps.internal.common.Checks;
import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.GeoPoint;
import com.google.android.maps.internal.model.MapCamera;
import com.google.android.maps.internal.model.RemoteCallException;
import com.google.android.maps.internal.remote.RemoteCameraUpdateFactory;

/**
 * Creates camera updates through the remote factory. The results are used with
 * {@link GoogleMap#moveCamera(CameraUpdateWrapper)} or {@link GoogleMap#animateCamera(CameraUpdateWrapper)}.
 */
public final class CameraUpdateFactory {

	/**
	 * Goes through Checks.notNull, so the delegate cannot be set back to null through this method.
	 */
	public static void setDelegate(RemoteCameraUpdateFactory cameraUpdateFactory) {
		CameraUpdateFactory.delegate = Checks.notNull(cameraUpdateFactory);
	}

	/**
	 * Returns a camera update that centers the camera on the given point at the
	 * given zoom.
	 * 
	 * @param latLng
	 *            The center of the new camera position.
	 */
	public static CameraUpdateWrapper newLatLngZoom(GeoPoint latLng, float zoom) {
		try {
			return new CameraUpdateWrapper(getDelegate().newLatLngZoom(latLng, zoom));
		} catch (RemoteException e) {
			// RemoteException is checked, so it is rethrown as RemoteCallException; none of these
			// methods declare throws, which keeps call sites free of try blocks.
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Returns a camera update that moves the camera to the specified position.
	 */
	public static CameraUpdateWrapper newCameraPosition(MapCamera cameraPosition) {
		try {
			return new CameraUpdateWrapper(getDelegate().newCameraPosition(cameraPosition));
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Returns a camera update that fits the given bounds with the given padding.
	 * 
	 * @param bounds
	 *            Bounds to be centered on screen.
	 */
	public static CameraUpdateWrapper newLatLngBounds(GeoBounds bounds, int padding) {
		try {
			return new CameraUpdateWrapper(getDelegate().newLatLngBounds(bounds, padding));
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Returns a camera update that fits the given bounds into an area of the
	 * given size with the given padding.
	 * 
	 * @param bounds
	 *            Bounds to be centered on screen.
	 * @param width
	 *            Map width in pixels.
	 * @param height
	 *            Map height in pixels.
	 */
	public static CameraUpdateWrapper newLatLngBoundsWithSize(GeoBounds bounds,
			int width, int height, int padding) {
		try {
			return new CameraUpdateWrapper(getDelegate().newLatLngBoundsWithSize(bounds, width,
					height, padding));
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	private static RemoteCameraUpdateFactory getDelegate() {
		// Fails with the "not initialized" message until setDelegate has run, so every factory
		// method depends on that call happening first.
		return Checks.notNullWithMessage(delegate, "CameraUpdateFactory is not initialized");
	}

	/**
	 * Static and unsynchronized: one delegate is shared by every caller of this class and is
	 * replaced by each setDelegate call.
	 */
	private static RemoteCameraUpdateFactory delegate;

}

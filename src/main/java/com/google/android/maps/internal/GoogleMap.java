package com.google.android.maps.internal;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.maps.internal.common.Checks;
import com.google.android.maps.internal.model.MapCamera;
import com.google.android.maps.internal.model.MapCircle;
import com.google.android.maps.internal.model.MapCircleOptions;
import com.google.android.maps.internal.model.MapMarker;
import com.google.android.maps.internal.model.MapMarkerOptions;
import com.google.android.maps.internal.model.MapTileOverlay;
import com.google.android.maps.internal.model.MapTileOverlayOptions;
import com.google.android.maps.internal.model.RemoteCallException;
import com.google.android.maps.internal.model.remote.RemoteMarker;
import com.google.android.maps.internal.remote.RemoteCameraChangeListener;
import com.google.android.maps.internal.remote.RemoteCancelableCallback;
import com.google.android.maps.internal.remote.RemoteMap;
import com.google.android.maps.internal.remote.RemoteMarkerClickListener;

/**
 * Represents a map. Every call is forwarded to the remote map delegate.
 */
public final class GoogleMap {

	/**
	 * Callback interface for reporting when a task is complete or canceled.
	 */
	public interface CancelableCallback {
		/**
		 * Invoked when a task is completed normally.
		 */
		void onFinish();

		/**
		 * Invoked when a task is canceled.
		 */
		void onCancel();
	}

	/**
	 * Adapts a local CancelableCallback to the remote stub so the delegate can call back into it.
	 * Both methods forward without a null check, so callback must not be null; callers send null
	 * instead of a stub wrapping null.
	 */
	static final class CancelableCallbackStub extends RemoteCancelableCallback.Stub {
		private final CancelableCallback callback;

		CancelableCallbackStub(CancelableCallback callback) {
			this.callback = callback;
		}

		@Override
		public final void onFinish() {
			callback.onFinish();
		}

		@Override
		public final void onCancel() {
			callback.onCancel();
		}
	}

	/**
	 * Callback interface for when the camera changes.
	 */
	@Deprecated
	public interface OnCameraChangeListener {
		public void onCameraChange(MapCamera position);
	}

	/**
	 * Callback interface for when a marker is clicked.
	 */
	public interface OnMarkerClickListener {
		boolean onMarkerClick(MapMarker marker);
	}

	private final RemoteMap delegate;

	protected GoogleMap(RemoteMap delegate) {
		this.delegate = Checks.notNull(delegate);
	}

	/**
	 * Enables or disables the my-location layer.
	 * 
	 * @param enabled
	 *            <code>true</code> to enable; <code>false</code> to disable.
	 */
	public final void setMyLocationEnabled(boolean enabled) {
		try {
			delegate.setMyLocationEnabled(enabled);
		} catch (RemoteException e) {
			// Same rule as every method here: a RemoteException becomes the unchecked
			// RemoteCallException.
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Returns whether or not the my-location layer is enabled.
	 */
	public final boolean isMyLocationEnabled() {
		try {
			return delegate.isMyLocationEnabled();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Returns the location reported by the map delegate.
	 */
	@Deprecated
	public final Location getMyLocation() {
		try {
			return delegate.getMyLocation();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Returns the current position of the camera.
	 */
	public final MapCamera getCameraPosition() {
		try {
			return delegate.getCameraPosition();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Moves the map according to the update with an animation.
	 * 
	 * @param cameraUpdate
	 *            The change that should be applied to the map.
	 */
	public final void animateCamera(CameraUpdateWrapper cameraUpdate) {
		try {
			// cameraUpdate must not be null: getUpdate is called before the remote call, so a null
			// update fails here with NullPointerException and never reaches the delegate.
			delegate.animateCamera(cameraUpdate.getUpdate());
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Moves the map according to the update with an animation of the given
	 * duration and an optional callback.
	 * 
	 * @param cameraUpdate
	 *            The change that should be applied to the map.
	 * @param callback
	 *            The callback that is executed once the animation completes
	 *            or is canceled; may be null.
	 */
	public final void animateCamera(CameraUpdateWrapper cameraUpdate, int durationMs, CancelableCallback callback) {
		try {
			// A null callback is passed on as null rather than wrapped, since the stub would fail
			// on its first call.
			delegate.animateCameraWithCallback(cameraUpdate.getUpdate(), durationMs, callback == null ? null : new CancelableCallbackStub(
					callback));
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Repositions the camera according to the update without animation.
	 * 
	 * @param cameraUpdate
	 *            The change that should be applied to the map.
	 */
	public final void moveCamera(CameraUpdateWrapper cameraUpdate) {
		try {
			delegate.moveCamera(cameraUpdate.getUpdate());
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Adds a tile overlay to this map with the specified options.
	 * 
	 * @param tileOverlayOptions
	 *            Creation parameters for the tile overlay.
	 */
	public final MapTileOverlay addTileOverlay(MapTileOverlayOptions tileOverlayOptions) {
		try {
			return new MapTileOverlay(delegate
					.addTileOverlay(tileOverlayOptions));
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Adds a marker to the map.
	 * 
	 * @param markerOptions
	 *            Creation parameters for the marker.
	 * @return the marker, or {@code null} if the delegate returned none.
	 */
	public final MapMarker addMarker(
			MapMarkerOptions markerOptions) {
		try {
			RemoteMarker delegateMarker = delegate
					.addMarker(markerOptions);
			// A null marker from the delegate is passed through as null instead of being wrapped.
			return delegateMarker != null ? new MapMarker(
					delegateMarker) : null;
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Adds a circle to the map.
	 */
	public final MapCircle addCircle(MapCircleOptions circleOptions) {
		try {
			return new MapCircle(delegate.addCircle(circleOptions));
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Clears the objects from the map.
	 */
	public final void clear() {
		try {
			delegate.clear();
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Specifies the on-map padding for this map.
	 */
	public final void setPadding(int left, int top, int right, int bottom) {
		try {
			delegate.setPadding(left, top, right, bottom);
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Sets the callback for when the camera changes; null removes it.
	 */
	@Deprecated
	public final void setOnCameraChangeListener(final OnCameraChangeListener listener) {
		try {
			if (listener == null) {
				// null removes the remote listener.
				delegate.setOnCameraChangeListener(null);
			} else {
				// Each call creates a fresh stub holding this listener.
				delegate.setOnCameraChangeListener(new RemoteCameraChangeListener.Stub() {

					@Override
					public void onCameraChange(MapCamera position) {
						listener.onCameraChange(position);
					}
				});
			}
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	/**
	 * Sets the callback for when a marker is clicked; null removes it.
	 */
	public final void setOnMarkerClickListener(final OnMarkerClickListener listener) {
		try {
			if (listener == null) {
				delegate.setOnMarkerClickListener(null);
			} else {
				delegate.setOnMarkerClickListener(new RemoteMarkerClickListener.Stub() {

					@Override
					public boolean onMarkerClick(RemoteMarker marker) {
						// A new MapMarker is made for every click, so two clicks on the same
						// marker give distinct wrapper objects. The listener's boolean goes back
						// to the delegate unchanged.
						return listener.onMarkerClick(new MapMarker(marker));
					}
				});
			}
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}

	private MapUiSettings uiSettings;

	/**
	 * Gets the user interface settings for the map, created on first use.
	 */
	public final MapUiSettings getUiSettings() {
		try {
			// Created on first use and cached. If the remote call throws, uiSettings stays null
			// and the next call tries again.
			if (uiSettings == null) {
				uiSettings = new MapUiSettings(delegate.getUiSettings());
			}
			return uiSettings;
		} catch (RemoteException e) {
			throw new RemoteCallException(e);
		}
	}
}

/*
 * Builds the host's map view the first time a fragment view is created and reuses it after that.
 * It also queues OnMapReadyCallbacks until the view exists, then hands each one to the view's
 * whenReady. Both onCreateView and getMapAsync call deliver, so callbacks are flushed in whichever
 * order the two calls arrive.
 */
package com.google.android.maps.internal;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.maps.internal.host.MapHost;
import com.google.android.maps.internal.remote.RemoteMapView;

import java.util.ArrayList;
import java.util.List;

/**
 * What MapFragment and SupportMapFragment share: the host's map view, made once per fragment
 * and kept across view re-creation, and the callbacks waiting for its map.
 */
final class MapFragmentDelegate {
	/**
	 * The Bundle key for the options that arguments() stores and onCreateView reads back.
	 */
	private static final String OPTIONS = "MapOptions";

	private final List<OnMapReadyCallback> callbacks = new ArrayList<>();
	/**
	 * mapView and map are set together and only once. deliver treats a null mapView as meaning the
	 * view has not been created yet.
	 */
	private RemoteMapView mapView;
	private GoogleMap map;

	MapFragmentDelegate() {
		// Every new delegate installs the host's camera update factory when its fragment is
		// constructed, before any view or map exists.
		CameraUpdateFactory.setDelegate(MapHost.cameraUpdateFactory());
	}

	static Bundle arguments(GoogleMapOptions options) {
		Bundle arguments = new Bundle();
		arguments.putParcelable(OPTIONS, options);
		return arguments;
	}

	View onCreateView(Context context, Bundle arguments) {
		// On view re-creation the saved map view is reused, and the arguments are read only the
		// first time.
		if (mapView == null) {
			GoogleMapOptions options = arguments == null ? null : (GoogleMapOptions) arguments.getParcelable(OPTIONS);
			mapView = MapHost.newMapView(context, options);
			map = new GoogleMap(mapView.getMap());
		}
		View view = mapView.getView();
		// The reused View may still belong to the previous container. A View can have only one
		// parent, so it is detached before being returned.
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		deliver();
		return view;
	}

	/**
	 * The callback runs on the main thread once the map is ready, at most once.
	 */
	void getMapAsync(OnMapReadyCallback callback) {
		callbacks.add(callback);
		deliver();
	}

	private void deliver() {
		if (mapView == null) {
			return;
		}
		// Each queued callback is registered with whenReady once. Clearing the list afterwards
		// keeps a later deliver from registering it again.
		for (final OnMapReadyCallback callback : callbacks) {
			mapView.whenReady(new Runnable() {
				@Override
				public void run() {
					callback.onMapReady(map);
				}
			});
		}
		callbacks.clear();
	}
}

/*
 * Gives a caller the Android View to place on screen and the RemoteMap it shows; whenReady gates
 * use of the map.
 */
package com.google.android.maps.internal.remote;

import android.view.View;

/**
 * A map view made by the renderer host, and the map it shows.
 */
public interface RemoteMapView {
	View getView();

	RemoteMap getMap();

	/**
	 * Runs ready on the main thread once the map can be used, never before the caller returns.
	 */
	void whenReady(Runnable ready);
}

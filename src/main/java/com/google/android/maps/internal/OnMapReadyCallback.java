/*
 * Callback type that MapFragmentDelegate runs through the view's whenReady.
 */
package com.google.android.maps.internal;

/**
 * Receives the map once it is ready to be used.
 */
public interface OnMapReadyCallback {
	void onMapReady(GoogleMap googleMap);
}

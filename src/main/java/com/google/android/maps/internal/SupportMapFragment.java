/*
 * The support-library fragment front of the map. It matches MapFragment apart from its base class
 * and delegates all work to its own MapFragmentDelegate.
 */
package com.google.android.maps.internal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment showing a map (support library fragments).
 */
public class SupportMapFragment extends Fragment {
	/**
	 * Each fragment instance has its own delegate, so map view and pending callbacks are never
	 * shared between fragments.
	 */
	private final MapFragmentDelegate delegate = new MapFragmentDelegate();

	public static SupportMapFragment newInstance(GoogleMapOptions options) {
		SupportMapFragment fragment = new SupportMapFragment();
		fragment.setArguments(MapFragmentDelegate.arguments(options));
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no arguments, for example when not made through newInstance, the map is built with
		// null options.
		return delegate.onCreateView(getActivity(), getArguments());
	}

	public void getMapAsync(OnMapReadyCallback callback) {
		delegate.getMapAsync(callback);
	}
}

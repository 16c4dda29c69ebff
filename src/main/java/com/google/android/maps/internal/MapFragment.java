/*
 * The platform-fragment front of the map. Creating the view and asking for the map are both handed
 * to a MapFragmentDelegate, and each fragment owns its own delegate.
 */
package com.google.android.maps.internal;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment showing a map (android.app fragments).
 */
public class MapFragment extends Fragment {
	private final MapFragmentDelegate delegate = new MapFragmentDelegate();

	public static MapFragment newInstance(GoogleMapOptions options) {
		MapFragment fragment = new MapFragment();
		fragment.setArguments(MapFragmentDelegate.arguments(options));
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// getArguments() is null when the fragment was not built through newInstance. The delegate
		// then builds the map with null options.
		return delegate.onCreateView(getActivity(), getArguments());
	}

	/**
	 * This can be called before the view exists. The callback then waits in the delegate.
	 */
	public void getMapAsync(OnMapReadyCallback callback) {
		delegate.getMapAsync(callback);
	}
}

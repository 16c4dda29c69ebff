/*
 * A client-side handle that holds the host's tile overlay object.
 */
package com.google.android.maps.internal.model;

import com.google.android.maps.internal.common.Checks;
import com.google.android.maps.internal.objects.RemoteObject;

/**
 * A tile overlay on the map, as the host keeps it.
 */
public final class MapTileOverlay {
	private final RemoteObject delegate;

	public MapTileOverlay(RemoteObject delegate) {
		// A null handle fails immediately with NullPointerException.
		this.delegate = Checks.notNull(delegate);
	}
}

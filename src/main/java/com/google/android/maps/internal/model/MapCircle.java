/*
 * A client-side handle that holds the host's circle object.
 */
package com.google.android.maps.internal.model;

import com.google.android.maps.internal.common.Checks;
import com.google.android.maps.internal.objects.RemoteObject;

/**
 * A circle on the map, as the host keeps it.
 */
public final class MapCircle {
	private final RemoteObject delegate;

	public MapCircle(RemoteObject delegate) {
		// A null handle fails immediately with NullPointerException.
		this.delegate = Checks.notNull(delegate);
	}
}

/*
 * The public way to create a MapIcon, because its constructor is package-private.
 */
package com.google.android.maps.internal.model;

/**
 * Creates marker images.
 */
public final class MapIconFactory {

	private MapIconFactory() {
	}

	public static MapIcon fromResource(int resourceId) {
		return new MapIcon(resourceId);
	}
}

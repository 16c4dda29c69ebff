/*
 * Holds a drawable resource id for a marker image.
 */
package com.google.android.maps.internal.model;

/**
 * A marker image, given by its drawable resource.
 */
public final class MapIcon {
	final int resourceId;

	/**
	 * Package-private, so instances come from MapIconFactory.
	 */
	MapIcon(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}

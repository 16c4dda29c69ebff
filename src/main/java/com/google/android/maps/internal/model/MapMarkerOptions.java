/*
 * A fluent builder for a marker's position, icon and draggable flag. Each setter returns this.
 */
package com.google.android.maps.internal.model;

/**
 * Creation parameters for a marker.
 */
public final class MapMarkerOptions {
	private GeoPoint position;
	private MapIcon icon;
	/**
	 * Defaults to false. No getter is shown for it, unlike position and icon.
	 */
	private boolean draggable;

	public MapMarkerOptions position(GeoPoint position) {
		this.position = position;
		return this;
	}

	public MapMarkerOptions icon(MapIcon icon) {
		this.icon = icon;
		return this;
	}

	public MapMarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public GeoPoint getPosition() {
		return position;
	}

	public MapIcon getIcon() {
		return icon;
	}
}

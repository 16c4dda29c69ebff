/*
 * A fluent builder whose setters return this so calls can be chained. Fields not set keep their
 * defaults.
 */
package com.google.android.maps.internal.model;

/**
 * Creation parameters for a circle: centre, radius in metres, stroke width in pixels, ARGB
 * colours.
 */
public final class MapCircleOptions {
	private GeoPoint center;
	private double radius;
	/**
	 * Stroke defaults to 10 pixels wide and opaque black (alpha 0xFF).
	 */
	private float strokeWidth = 10f;
	private int strokeColor = 0xFF000000;
	/**
	 * fillColor defaults to 0, so the fill is fully transparent unless it is set.
	 */
	private int fillColor;

	public MapCircleOptions center(GeoPoint center) {
		this.center = center;
		return this;
	}

	public MapCircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	public MapCircleOptions strokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		return this;
	}

	public MapCircleOptions strokeColor(int strokeColor) {
		this.strokeColor = strokeColor;
		return this;
	}

	public MapCircleOptions fillColor(int fillColor) {
		this.fillColor = fillColor;
		return this;
	}
}

/*
 * An immutable camera state. It can be built from a Builder, from a Parcel or from layout
 * attributes. In a Parcel the target is written first and then zoom, tilt and bearing as floats.
 * equals and hashCode compare every field bit by bit.
 */
package com.google.android.maps.internal.model;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.maps.internal.parcel.ParcelableBase;

import dds.zoro.taxi.cab.R;

/**
 * A camera position: the target at the centre of the map, zoom level, tilt and bearing in
 * degrees.
 */
public final class MapCamera extends ParcelableBase {
	public static final Parcelable.Creator<MapCamera> CREATOR = new Parcelable.Creator<MapCamera>() {
		@Override
		public MapCamera createFromParcel(Parcel in) {
			// The read order must match writeToParcel: target, zoom, tilt, bearing.
			return new MapCamera(GeoPoint.CREATOR.createFromParcel(in), in.readFloat(), in.readFloat(), in.readFloat());
		}

		@Override
		public MapCamera[] newArray(int size) {
			return new MapCamera[size];
		}
	};

	public static final class Builder {
		/**
		 * Builder fields start as a null target and zero for zoom, tilt and bearing. build passes
		 * them on unchanged.
		 */
		private GeoPoint target;
		private float zoom;
		private float tilt;
		private float bearing;

		public Builder target(GeoPoint target) {
			this.target = target;
			return this;
		}

		public Builder zoom(float zoom) {
			this.zoom = zoom;
			return this;
		}

		public Builder tilt(float tilt) {
			this.tilt = tilt;
			return this;
		}

		public Builder bearing(float bearing) {
			this.bearing = bearing;
			return this;
		}

		public MapCamera build() {
			return new MapCamera(target, zoom, tilt, bearing);
		}
	}

	public final GeoPoint target;
	public final float zoom;
	public final float tilt;
	public final float bearing;

	public MapCamera(GeoPoint target, float zoom, float tilt, float bearing) {
		this.target = target;
		this.zoom = zoom;
		this.tilt = tilt;
		this.bearing = bearing;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The target's two doubles come first, so createFromParcel can read them through
		// GeoPoint.CREATOR.
		target.writeToParcel(out, flags);
		out.writeFloat(zoom);
		out.writeFloat(tilt);
		out.writeFloat(bearing);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MapCamera)) {
			return false;
		}
		MapCamera other = (MapCamera) o;
		// Floats are compared through floatToIntBits, so NaN equals NaN and 0f differs from -0f.
		// This matches hashCode.
		return target.equals(other.target) && Float.floatToIntBits(zoom) == Float.floatToIntBits(other.zoom)
				&& Float.floatToIntBits(tilt) == Float.floatToIntBits(other.tilt)
				&& Float.floatToIntBits(bearing) == Float.floatToIntBits(other.bearing);
	}

	@Override
	public int hashCode() {
		// A fixed-order 31-multiplier combination over target, zoom, tilt and bearing.
		return ((target.hashCode() * 31 + Float.floatToIntBits(zoom)) * 31 + Float.floatToIntBits(tilt)) * 31
				+ Float.floatToIntBits(bearing);
	}

	/**
	 * Reads the m4b_camera attributes; null unless both target coordinates are present.
	 */
	public static MapCamera fromAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.getResources().obtainAttributes(attrs, R.styleable.MapM4bAttrs);
		try {
			// Only the target latitude and longitude are required.
			if (!a.hasValue(R.styleable.MapM4bAttrs_m4b_cameraTargetLat)
					|| !a.hasValue(R.styleable.MapM4bAttrs_m4b_cameraTargetLng)) {
				return null;
			}
			// Missing zoom, tilt or bearing default to 0. For example, giving only the target
			// coordinates yields zoom 0, tilt 0 and bearing 0.
			return new MapCamera(new GeoPoint(a.getFloat(R.styleable.MapM4bAttrs_m4b_cameraTargetLat, 0f),
					a.getFloat(R.styleable.MapM4bAttrs_m4b_cameraTargetLng, 0f)),
					a.getFloat(R.styleable.MapM4bAttrs_m4b_cameraZoom, 0f),
					a.getFloat(R.styleable.MapM4bAttrs_m4b_cameraTilt, 0f),
					a.getFloat(R.styleable.MapM4bAttrs_m4b_cameraBearing, 0f));
		} finally {
			// Recycled on every path, including the null return.
			a.recycle();
		}
	}
}

/*
 * An immutable latitude/longitude rectangle given by two GeoPoint corners. It grows one point at a
 * time by picking the shorter way around the globe in longitude. It computes its centre, including
 * for rectangles that cross the 180th meridian, and can be read from a Parcel or from layout
 * attributes.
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
 * A latitude/longitude rectangle. When west is greater than east it crosses the 180th meridian.
 */
public final class GeoBounds extends ParcelableBase {
	public static final Parcelable.Creator<GeoBounds> CREATOR = new Parcelable.Creator<GeoBounds>() {
		@Override
		public GeoBounds createFromParcel(Parcel in) {
			// Reads southwest and then northeast, the same order writeToParcel writes them.
			return new GeoBounds(GeoPoint.CREATOR.createFromParcel(in), GeoPoint.CREATOR.createFromParcel(in));
		}

		@Override
		public GeoBounds[] newArray(int size) {
			return new GeoBounds[size];
		}
	};

	/**
	 * Builds the smallest bounds holding every included point.
	 */
	public static final class Builder {
		private GeoBounds bounds;

		public Builder include(GeoPoint point) {
			// The first point makes a zero-size rectangle at that point, and every later point
			// widens it through including.
			bounds = bounds == null ? new GeoBounds(point, point) : bounds.including(point);
			return this;
		}

		/**
		 * Throws IllegalStateException when no point was included.
		 */
		public GeoBounds build() {
			if (bounds == null) {
				throw new IllegalStateException("no included points");
			}
			return bounds;
		}
	}

	public final GeoPoint southwest;
	public final GeoPoint northeast;

	public GeoBounds(GeoPoint southwest, GeoPoint northeast) {
		this.southwest = southwest;
		this.northeast = northeast;
	}

	/**
	 * Returns the smallest bounds holding these bounds and point. A longitude outside is reached
	 * across whichever side, west or east, leaves the narrower rectangle.
	 */
	public GeoBounds including(GeoPoint point) {
		double west = southwest.longitude;
		double east = northeast.longitude;
		double lng = point.longitude;
		// This tests whether the longitude is already inside. For a rectangle that wraps (west
		// greater than east), inside means being east of west or west of east. For example, with
		// west 170 and east -170, the longitude 175 is inside.
		if (!(west <= east ? west <= lng && lng <= east : west <= lng || lng <= east)) {
			// The two sides compare the extra degrees needed going west and going east, each taken
			// modulo 360. For example, with west 10, east 20 and lng -30, going west needs 40 and
			// going east needs 310, so west becomes -30. On a tie, east is moved.
			if ((west - lng + 360.0) % 360.0 < (lng - east + 360.0) % 360.0) {
				west = lng;
			} else {
				east = lng;
			}
		}
		// Latitude never wraps, so it simply takes the minimum and maximum.
		return new GeoBounds(new GeoPoint(Math.min(southwest.latitude, point.latitude), west),
				new GeoPoint(Math.max(northeast.latitude, point.latitude), east));
	}

	public GeoPoint getCenter() {
		double west = southwest.longitude;
		double east = northeast.longitude;
		// For a wrapping rectangle, 360 is added before averaging. For example, west 170 and east
		// -170 give 180, which GeoPoint wraps to -180.
		return new GeoPoint((southwest.latitude + northeast.latitude) / 2.0,
				west <= east ? (west + east) / 2.0 : (west + east + 360.0) / 2.0);
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		southwest.writeToParcel(out, flags);
		northeast.writeToParcel(out, flags);
	}

	/**
	 * Reads the four m4b_latLngBounds attributes; null unless all four are present.
	 */
	public static GeoBounds fromAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.getResources().obtainAttributes(attrs, R.styleable.MapM4bAttrs);
		try {
			// All four corner attributes must be present. getFloat's 0f default is never used,
			// because hasValue has already been checked.
			int[] ids = { R.styleable.MapM4bAttrs_m4b_latLngBoundsSouthWestLatitude,
					R.styleable.MapM4bAttrs_m4b_latLngBoundsSouthWestLongitude,
					R.styleable.MapM4bAttrs_m4b_latLngBoundsNorthEastLatitude,
					R.styleable.MapM4bAttrs_m4b_latLngBoundsNorthEastLongitude };
			for (int id : ids) {
				if (!a.hasValue(id)) {
					return null;
				}
			}
			return new GeoBounds(new GeoPoint(a.getFloat(ids[0], 0f), a.getFloat(ids[1], 0f)),
					new GeoPoint(a.getFloat(ids[2], 0f), a.getFloat(ids[3], 0f)));
		} finally {
			// The TypedArray is recycled on every path, including the early null return.
			a.recycle();
		}
	}
}

/*
 * An immutable map coordinate. Its constructor normalises latitude and longitude. It is written to
 * a Parcel as two doubles and compared bit by bit.
 */
package com.google.android.maps.internal.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.maps.internal.parcel.ParcelableBase;

/**
 * A point on the map in degrees. Latitude is clamped to [-90, 90] and longitude wrapped into
 * [-180, 180).
 */
public final class GeoPoint extends ParcelableBase {
	public static final Parcelable.Creator<GeoPoint> CREATOR = new Parcelable.Creator<GeoPoint>() {
		@Override
		public GeoPoint createFromParcel(Parcel in) {
			// Reads latitude and then longitude, matching writeToParcel. The values pass through
			// the constructor again, so they are normalised a second time.
			return new GeoPoint(in.readDouble(), in.readDouble());
		}

		@Override
		public GeoPoint[] newArray(int size) {
			return new GeoPoint[size];
		}
	};

	public final double latitude;
	public final double longitude;

	public GeoPoint(double latitude, double longitude) {
		this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
		// Values already in range are kept exactly. Others are shifted by multiples of 360. For
		// example, 190 gives ((10 % 360) + 360) % 360 - 180 = -170, -190 gives 170, and 180 gives
		// -180.
		this.longitude = -180.0 <= longitude && longitude < 180.0 ? longitude
				: ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeDouble(latitude);
		out.writeDouble(longitude);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof GeoPoint)) {
			return false;
		}
		GeoPoint other = (GeoPoint) o;
		// Comparing the bits makes NaN equal to NaN and makes 0.0 differ from -0.0, which keeps
		// equals consistent with hashCode.
		return Double.doubleToLongBits(latitude) == Double.doubleToLongBits(other.latitude)
				&& Double.doubleToLongBits(longitude) == Double.doubleToLongBits(other.longitude);
	}

	@Override
	public int hashCode() {
		// Combines both coordinates' bit patterns and folds the 64-bit result into an int by
		// XOR-ing its two halves.
		long bits = Double.doubleToLongBits(latitude) * 31 + Double.doubleToLongBits(longitude);
		return (int) (bits ^ (bits >>> 32));
	}

	@Override
	public String toString() {
		return "lat/lng: (" + latitude + "," + longitude + ")";
	}
}

/*
 * Fixes describeContents for every map-layer parcelable.
 */
package com.google.android.maps.internal.parcel;

import android.os.Parcelable;

/**
 * Base of the map layer's parcelables: they carry no file descriptors.
 */
public abstract class ParcelableBase implements Parcelable {

	/**
	 * Final, so subclasses cannot report file descriptors.
	 */
	@Override
	public final int describeContents() {
		return 0;
	}
}

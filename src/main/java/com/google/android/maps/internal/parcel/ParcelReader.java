/*
 * Static helpers that read the length-prefixed field format that ParcelWriter writes. The caller
 * reads each field's header int and passes it in. Each method reads the size from the header, or
 * from the following int in long form, checks it, and leaves the Parcel just past the field. Size
 * mismatches and a wrong object header throw OverreadException.
 */
package com.google.android.maps.internal.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the field layout that ParcelWriter writes. Each read takes the field's header, already
 * read by the caller, and leaves the parcel after the field.
 */
public final class ParcelReader {

	/**
	 * Thrown when a parcel's fields run past the size its object header gives, or the header is
	 * not an object header.
	 */
	public static class OverreadException extends RuntimeException {
		public OverreadException(String message, Parcel parcel) {
			super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
		}
	}

	private ParcelReader() {
	}

	/**
	 * Reads the object header and returns the position where the object's data ends.
	 */
	public static int readHeaderEnd(Parcel parcel) {
		// ParcelWriter.beginObject always writes the long form, so readSize here consumes the
		// second int and start lands on the first field.
		int header = parcel.readInt();
		int size = readSize(parcel, header);
		int start = parcel.dataPosition();
		// Only the low 16 bits hold the id, so the size bits are masked off before comparing.
		if ((header & 0xFFFF) != ParcelWriter.OBJECT_HEADER) {
			throw new OverreadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
		}
		int end = start + size;
		// end < start catches a negative size or int overflow. end > dataSize catches a size that
		// runs past the Parcel. In either case no field could be read safely.
		if (end < start || end > parcel.dataSize()) {
			throw new OverreadException("Size read is invalid start=" + start + " end=" + end, parcel);
		}
		return end;
	}

	public static int readInt(Parcel parcel, int header) {
		// A field of any size other than 4 is rejected before any value is read.
		checkSize(readSize(parcel, header), 4, parcel);
		return parcel.readInt();
	}

	public static byte readByte(Parcel parcel, int header) {
		checkSize(readSize(parcel, header), 4, parcel);
		// A byte is stored as a whole int, matching ParcelWriter.writeByte, so its size is 4 and
		// it is narrowed back here.
		return (byte) parcel.readInt();
	}

	/**
	 * Returns null for an empty field.
	 */
	public static Float readFloatObject(Parcel parcel, int header) {
		int size = readSize(parcel, header);
		if (size == 0) {
			return null;
		}
		checkSize(size, 4, parcel);
		return parcel.readFloat();
	}

	/**
	 * Returns null for an empty field.
	 */
	public static <T extends Parcelable> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator) {
		int size = readSize(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		// The position is moved to start + size afterwards. Any bytes the creator left unread are
		// skipped, and the next field starts at its proper offset.
		T value = creator.createFromParcel(parcel);
		parcel.setDataPosition(start + size);
		return value;
	}

	public static void skipField(Parcel parcel, int header) {
		int size = readSize(parcel, header);
		// Jumps over the field without reading its value.
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	/**
	 * Returns the field's size, reading the second int of a long-form header.
	 */
	private static int readSize(Parcel parcel, int header) {
		// All ones in the high 16 bits marks the long form, whose size is in the next int. For
		// example, header 0x00040002 gives size 4 for id 2.
		return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
	}

	private static void checkSize(int size, int expected, Parcel parcel) {
		if (size != expected) {
			throw new OverreadException("Expected size " + expected + " got " + size + " (0x"
					+ Integer.toHexString(size) + ")", parcel);
		}
	}
}

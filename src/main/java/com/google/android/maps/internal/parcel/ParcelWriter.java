/*
 * Static helpers that write Parcel fields, each led by a header. Fixed-size values get a short
 * header with their size. Objects and nested parcelables get a long header whose size is a 0
 * placeholder, filled in by finishField once the content is written. Field ids must fit in 16
 * bits, or they would spill into the size bits.
 */
package com.google.android.maps.internal.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writes an object as a sequence of fields, each led by a header int whose low 16 bits hold the
 * field id and whose high 16 bits hold the value's size in bytes; 0xFFFF there means the size
 * follows as a second int. ParcelReader reads this layout.
 */
public final class ParcelWriter {

	/** Id of the header that opens an object. */
	static final int OBJECT_HEADER = 0x4F45;

	private ParcelWriter() {
	}

	/**
	 * Writes the object header and returns the position that finishObject needs.
	 */
	public static int beginObject(Parcel out) {
		return beginField(out, OBJECT_HEADER);
	}

	/**
	 * Writes the size of everything written since beginObject into the object header.
	 */
	public static void finishObject(Parcel out, int start) {
		finishField(out, start);
	}

	public static void writeInt(Parcel out, int id, int value) {
		// The header already gives size 4, so ParcelReader.readInt can check the size before
		// reading.
		writeHeader(out, id, 4);
		out.writeInt(value);
	}

	public static void writeByte(Parcel out, int id, byte value) {
		writeHeader(out, id, 4);
		// The byte is widened to an int, taking 4 bytes, and ParcelReader.readByte narrows it
		// back.
		out.writeInt(value);
	}

	/**
	 * A null value is written as an empty field when writeNull is set, and left out otherwise.
	 */
	public static void writeFloat(Parcel out, int id, Float value, boolean writeNull) {
		if (value == null) {
			if (writeNull) {
				writeHeader(out, id, 0);
			}
			return;
		}
		writeHeader(out, id, 4);
		out.writeFloat(value);
	}

	/**
	 * A null value is written as an empty field when writeNull is set, and left out otherwise.
	 */
	public static void writeParcelable(Parcel out, int id, Parcelable value, int flags, boolean writeNull) {
		if (value == null) {
			if (writeNull) {
				writeHeader(out, id, 0);
			}
			return;
		}
		int start = beginField(out, id);
		value.writeToParcel(out, flags);
		finishField(out, start);
	}

	private static void writeHeader(Parcel out, int id, int size) {
		// A size of 0xFFFF or more cannot use the short form, because 0xFFFF in the high bits is
		// the long-form marker. For example, size 4 and id 2 give 0x00040002.
		if (size >= 0xFFFF) {
			out.writeInt(0xFFFF0000 | id);
			out.writeInt(size);
		} else {
			out.writeInt((size << 16) | id);
		}
	}

	/**
	 * Writes a long-form header with a size still to come and returns the position after it.
	 */
	private static int beginField(Parcel out, int id) {
		// The 0 is a placeholder for the size. The returned position is just after it, so
		// finishField finds the placeholder at start - 4.
		out.writeInt(0xFFFF0000 | id);
		out.writeInt(0);
		return out.dataPosition();
	}

	private static void finishField(Parcel out, int start) {
		int end = out.dataPosition();
		// This overwrites the placeholder with the content length and then returns to the end. For
		// example, start 8 and end 20 write 12 at position 4.
		out.setDataPosition(start - 4);
		out.writeInt(end - start);
		out.setDataPosition(end);
	}
}

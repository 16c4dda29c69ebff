/*
 * Converts a three-state Boolean to and from a single byte for transfer.
 */
package com.google.android.maps.internal.remote;

/**
 * Boolean options cross as bytes: 1 true, 0 false, -1 not set (null).
 */
public final class BooleanBytes {

	private BooleanBytes() {
	}

	public static byte toByte(Boolean value) {
		// For example, TRUE gives 1, FALSE gives 0 and null gives -1.
		return value == null ? -1 : (byte) (value ? 1 : 0);
	}

	/**
	 * Any byte other than 0 or 1 gives null.
	 */
	public static Boolean toBoolean(byte value) {
		switch (value) {
			case 1:
				return Boolean.TRUE;
			case 0:
				return Boolean.FALSE;
			default:
				return null;
		}
	}
}

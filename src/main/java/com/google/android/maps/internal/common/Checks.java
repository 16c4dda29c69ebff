/*
 * Static null checks that return their argument, so the check can sit inside an assignment.
 */
package com.google.android.maps.internal.common;

/**
 * Argument checks used across the map layer.
 */
public final class Checks {

	/**
	 * Holds only static methods and cannot be instantiated.
	 */
	private Checks() {
	}

	/**
	 * Returns reference, or throws NullPointerException when it is null.
	 */
	public static <T> T notNull(T reference) {
		if (reference == null) {
			throw new NullPointerException("null reference");
		}
		return reference;
	}

	/**
	 * Returns reference, or throws NullPointerException carrying message when it is null.
	 */
	public static <T> T notNullWithMessage(T reference, Object message) {
		if (reference == null) {
			// String.valueOf turns a null message into the text "null" instead of failing.
			throw new NullPointerException(String.valueOf(message));
		}
		return reference;
	}
}

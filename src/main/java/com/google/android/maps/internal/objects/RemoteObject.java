/*
 * Wraps any object so it can pass between the client and the host without the client depending on
 * its type.
 */
package com.google.android.maps.internal.objects;

/**
 * An object handed across to the map host and back, opaque to the client side.
 */
public final class RemoteObject {
	private final Object value;

	/**
	 * Private, so wrap is the only way to create one.
	 */
	private RemoteObject(Object value) {
		this.value = value;
	}

	public static RemoteObject wrap(Object value) {
		return new RemoteObject(value);
	}

	/**
	 * Returns the wrapped object, or null for a null wrapper.
	 */
	public static Object unwrap(RemoteObject remoteObject) {
		return remoteObject == null ? null : remoteObject.value;
	}
}

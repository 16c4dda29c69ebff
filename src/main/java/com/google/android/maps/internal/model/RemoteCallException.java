/*
 * Lets the map wrappers surface host failures without checked exceptions, with the RemoteException
 * kept as the cause.
 */
package com.google.android.maps.internal.model;

import android.os.RemoteException;

/**
 * Unchecked form of a RemoteException from the map host.
 */
public final class RemoteCallException extends RuntimeException {
	public RemoteCallException(RemoteException cause) {
		super(cause);
	}
}

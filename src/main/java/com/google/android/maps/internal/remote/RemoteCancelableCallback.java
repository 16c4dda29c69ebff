/*
 * The host's callback for the end of a camera animation, either onFinish or onCancel. Clients
 * extend Stub to implement it.
 */
package com.google.android.maps.internal.remote;

import android.os.RemoteException;

/**
 * Called by the host when a camera animation finishes or is cancelled.
 */
public interface RemoteCancelableCallback {
	void onFinish() throws RemoteException;

	void onCancel() throws RemoteException;

	/**
	 * Base of the client-side implementations.
	 */
	abstract class Stub implements RemoteCancelableCallback {
	}
}

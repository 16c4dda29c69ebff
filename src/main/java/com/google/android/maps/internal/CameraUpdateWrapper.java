/*
 * Holds one remote camera-update object, checked by Checks.notNull at construction; the
 * constructor is package-private and getUpdate returns the stored object.
 */
package com.google.android.maps.internal;

import com.google.android.maps.internal.common.Checks;
import com.google.android.maps.internal.objects.RemoteObject;

/**
 * Wraps around a remote CameraUpdate.
 */
public final class CameraUpdateWrapper {
  private final RemoteObject update;

  CameraUpdateWrapper(RemoteObject remoteCameraUpdate) {
    update = Checks.notNull(remoteCameraUpdate);
  }

  public RemoteObject getUpdate() {
    return update;
  }
}

package com.google.android.maps.internal.model;

/**
 * Creation parameters for a tile overlay.
 */
public final class MapTileOverlayOptions {
}

/*
 * Holds the settings for a GoogleMap in nullable fields, where null, or -1 for mapType, marks an
 * option that was never set. Three paths fill an instance: chained setters in code,
 * createFromAttributes reading layout XML, and the package-private constructor that
 * GoogleMapOptionsCreator calls after reading a parcel. writeToParcel writes each field under a
 * numeric id, and the creator's switch reads it back by that same id, so the two id lists have to
 * stay in step. Boolean options are stored as bytes on the wire by BooleanBytes.toByte and come
 * back through BooleanBytes.toBoolean.
 */
package com.google.android.maps.internal;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.MapCamera;
import com.google.android.maps.internal.parcel.ParcelableBase;
import com.google.android.maps.internal.parcel.ParcelWriter;
import com.google.android.maps.internal.remote.BooleanBytes;

import dds.zoro.taxi.cab.R;

/**
 * Options used to configure a {@link GoogleMap}. They can be built in code,
 * read from XML attributes or passed around as a {@link Parcelable}.
 * Boolean options that were never set are {@code null}.
 */
public final class GoogleMapOptions extends ParcelableBase implements Parcelable {
	/**
	 * Android looks up a Parcelable's creator through this public static field named CREATOR. The
	 * creator reads the ids written by writeToParcel and hands the values to the package-private
	 * constructor.
	 */
	public static final Parcelable.Creator<GoogleMapOptions> CREATOR = new GoogleMapOptionsCreator();

	/**
	 * The public constructor sets this to 1; a parcelled copy takes whatever field 1 held. No
	 * setter exists, and the value is written as field 1.
	 */
	private final int versionCode;

    /**
     * Whether the map is drawn on top.
     */
    private Boolean zOrderOnTop;

    /**
     * Whether the map follows the view lifecycle.
     */
    private Boolean useViewLifecycle;

    /**
     * The camera position that the map should display.
     */
    private MapCamera camera;

    /**
     * Enable or disable zoom controls
     */
    private Boolean zoomControlsEnabled;

    /**
     * Enable or disable the compass
     */
    private Boolean compassEnabled;

    /**
     * Enable or disable scroll gestures
     */
    private Boolean scrollGesturesEnabled;

    /**
     * Enable or disable zoom gestures
     */
    private Boolean zoomGesturesEnabled;

    /**
     * Enable or disable tilt gestures
     */
    private Boolean tiltGesturesEnabled;

    /**
     * Enable or disable rotate gestures
     */
    private Boolean rotateGesturesEnabled;

    /**
     * Whether a lightweight map is used.
     */
    private Boolean liteMode;

    /**
     * Enable or disable the map toolbar
     */
    private Boolean mapToolbarEnabled;

    /**
     * Enable or disable ambient mode
     */
    private Boolean ambientEnabled;

    /**
     * Minimum zoom; null when not set.
     */
    private Float minZoomPreference = null;

    /**
     * Maximum zoom; null when not set.
     */
    private Float maxZoomPreference = null;

    /**
     * Bounds for the camera target; null when not set.
     */
    private GeoBounds latLngBounds = null;

    /**
     * Map type; -1 when not set.
     */
    private int mapType = -1;

	/**
	 * Leaves every Boolean, Float and bounds field null and mapType at -1, so a fresh object
	 * reports every option as unset until a setter runs.
	 */
	public GoogleMapOptions() {
		versionCode = 1;
	}

	/**
	 * Only GoogleMapOptionsCreator is expected to call this, after reading a parcel. The byte
	 * parameters are the wire form of the Boolean options and go through BooleanBytes.toBoolean,
	 * the opposite direction of the toByte calls in writeToParcel.
	 */
	GoogleMapOptions(int versionCode,
                     byte zOrderOnTop,
                     byte useViewLifecycle,
                     int mapType,
                     MapCamera camera,
                     byte zoomControlsEnabled,
                     byte compassEnabled,
                     byte scrollGesturesEnabled,
                     byte zoomGesturesEnabled,
                     byte tiltGesturesEnabled,
                     byte rotateGesturesEnabled,
                     byte liteMode,
                     byte mapToolbarEnabled,
                     byte ambientEnabled,
                     Float minZoom,
                     Float maxZoom,
                     GeoBounds latLngBounds) {
		// Copied as read. A parcel without field 1 gives 0 here, not the 1 set by the public
		// constructor.
		this.versionCode = versionCode;
        // Every byte argument reaching this constructor is either read from the parcel or the -1
        // default the creator uses when that id was absent.
        this.zOrderOnTop = BooleanBytes.toBoolean(zOrderOnTop);
        this.useViewLifecycle = BooleanBytes.toBoolean(useViewLifecycle);
        // A parcel without field 4 gives 0 here, because the creator starts mapType at 0.
        this.mapType = mapType;
        // Stored as given; null when field 5 was absent from the parcel.
        this.camera = camera;
        this.zoomControlsEnabled = BooleanBytes.toBoolean(zoomControlsEnabled);
        this.compassEnabled = BooleanBytes.toBoolean(compassEnabled);
        this.scrollGesturesEnabled = BooleanBytes.toBoolean(scrollGesturesEnabled);
        this.zoomGesturesEnabled = BooleanBytes.toBoolean(zoomGesturesEnabled);
        this.tiltGesturesEnabled = BooleanBytes.toBoolean(tiltGesturesEnabled);
        this.rotateGesturesEnabled = BooleanBytes.toBoolean(rotateGesturesEnabled);
        this.liteMode = BooleanBytes.toBoolean(liteMode);
        this.mapToolbarEnabled = BooleanBytes.toBoolean(mapToolbarEnabled);
        this.ambientEnabled = BooleanBytes.toBoolean(ambientEnabled);
        // Float objects pass through unchanged, so a zoom preference absent from the parcel stays
        // null.
        this.minZoomPreference = minZoom;
        this.maxZoomPreference = maxZoom;
        this.latLngBounds = latLngBounds;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
        // start marks where this object begins in the parcel; finishObject needs it at the end to
        // close the object.
        int start = ParcelWriter.beginObject(out);
        // Each write pairs a field id with a value. The creator picks fields by id rather than by
        // position, so the ids matter more than the order of these calls. For example,
        // compassEnabled goes out under id 7 and is read back by case 7.
        ParcelWriter.writeInt( out, 1, versionCode );
        ParcelWriter.writeByte( out, 2, BooleanBytes.toByte(zOrderOnTop) );
        ParcelWriter.writeByte( out, 3, BooleanBytes.toByte(useViewLifecycle) );
        // Goes through the getter, so an object built in code that never set a map type writes -1.
        ParcelWriter.writeInt( out, 4, getMapType() );
        // getCamera returns null when no camera was set or read.
        ParcelWriter.writeParcelable( out, 5, getCamera(), flags, false );
        ParcelWriter.writeByte( out, 6, BooleanBytes.toByte( zoomControlsEnabled ) );
        ParcelWriter.writeByte( out, 7, BooleanBytes.toByte( compassEnabled ) );
        ParcelWriter.writeByte( out, 8, BooleanBytes.toByte(scrollGesturesEnabled) );
        ParcelWriter.writeByte( out, 9, BooleanBytes.toByte(zoomGesturesEnabled) );
        ParcelWriter.writeByte( out, 10, BooleanBytes.toByte(tiltGesturesEnabled) );
        ParcelWriter.writeByte( out, 11, BooleanBytes.toByte(rotateGesturesEnabled) );
        ParcelWriter.writeByte( out, 12, BooleanBytes.toByte(liteMode) );
        // No field is written under id 13; the reader would send such an id to its default branch
        // and skip it.
        ParcelWriter.writeByte( out, 14, BooleanBytes.toByte(mapToolbarEnabled) );
        ParcelWriter.writeByte( out, 15, BooleanBytes.toByte(ambientEnabled) );
        // Both zoom getters return null when the preference was never set, and that Float object
        // is what is handed over here.
        ParcelWriter.writeFloat( out, 16, getMinZoomPreference(), false );
        ParcelWriter.writeFloat( out, 17, getMaxZoomPreference(), false );
        // Bounds go out last, as field 18, which is the highest id the creator recognises.
        ParcelWriter.writeParcelable( out, 18, getLatLngBounds(), flags, false );
        // Comes after the last field write, so it closes the object opened at start.
        ParcelWriter.finishObject( out, start );
	}

	/**
	 * Setters store the value and return this so calls can be chained, e.g. new
	 * GoogleMapOptions().setLiteMode(true).setCompassEnabled(false). The camera may be set to
	 * null.
	 */
	public GoogleMapOptions setCamera(MapCamera camera ) {
        this.camera = camera;
        return this;
    }

    /**
     * Boolean setters take a primitive that is boxed. After one of them runs, the matching getter
     * no longer returns null, and no setter returns an option to the unset state.
     */
    public GoogleMapOptions setZOrderOnTop(boolean zOrderOnTop) {
        this.zOrderOnTop = zOrderOnTop;
        return this;
    }

    public GoogleMapOptions setUseViewLifecycle(boolean useViewLifecycle) {
        this.useViewLifecycle = useViewLifecycle;
        return this;
    }

    /**
     * Any int is stored; after this call getMapType no longer returns the unset value of -1 unless
     * -1 itself is passed.
     */
    public GoogleMapOptions setMapType(int mapType) {
        this.mapType = mapType;
        return this;
    }

    public GoogleMapOptions setZoomControlsEnabled(boolean zoomControlsEnabled) {
        this.zoomControlsEnabled = zoomControlsEnabled;
        return this;
    }

    public GoogleMapOptions setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
        return this;
    }

    public GoogleMapOptions setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        this.scrollGesturesEnabled = scrollGesturesEnabled;
        return this;
    }

    public GoogleMapOptions setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        this.zoomGesturesEnabled = zoomGesturesEnabled;
        return this;
    }

    public GoogleMapOptions setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        this.tiltGesturesEnabled = tiltGesturesEnabled;
        return this;
    }

    public GoogleMapOptions setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        this.rotateGesturesEnabled = rotateGesturesEnabled;
        return this;
    }

    public GoogleMapOptions setLiteMode(boolean liteMode) {
        this.liteMode = liteMode;
        return this;
    }

    public GoogleMapOptions setMapToolbarEnabled(boolean mapToolbarEnabled) {
        this.mapToolbarEnabled = mapToolbarEnabled;
        return this;
    }

    public GoogleMapOptions setAmbientEnabled(boolean ambientEnabled) {
        this.ambientEnabled = ambientEnabled;
        return this;
    }

    /**
     * The primitive is boxed, so once set, getMinZoomPreference is non-null and writeToParcel
     * sends it as field 16.
     */
    public GoogleMapOptions setMinZoomPreference(float minZoom) {
        this.minZoomPreference = minZoom;
        return this;
    }

    public GoogleMapOptions setMaxZoomPreference(float maxZoom) {
        this.maxZoomPreference = maxZoom;
        return this;
    }

    /**
     * Accepts null, which puts the bounds back in the unset state.
     */
    public GoogleMapOptions setLatLngBounds(GeoBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
        return this;
    }

    /**
     * Getters return the stored box as it is. Null means the option was never set, so callers must
     * check before unboxing a Boolean or Float.
     */
    public Boolean getZOrderOnTop() {
        return zOrderOnTop;
    }

    public Boolean getUseViewLifecycle() {
        return useViewLifecycle;
    }

    /**
     * Returns -1 for an object built in code with no map type set.
     */
    public int getMapType() {
        return mapType;
    }

    public MapCamera getCamera() {
        return camera;
    }

    public Boolean getZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public Boolean getCompassEnabled() {
        return compassEnabled;
    }

    public Boolean getScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }

    public Boolean getZoomGesturesEnabled() {
        return zoomGesturesEnabled;
    }

    public Boolean getTiltGesturesEnabled() {
        return tiltGesturesEnabled;
    }

    public Boolean getRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public Boolean getLiteMode() {
        return liteMode;
    }

    public Boolean getMapToolbarEnabled() {
        return mapToolbarEnabled;
    }

    public Boolean getAmbientEnabled() {
        return ambientEnabled;
    }

    public Float getMinZoomPreference() {
        return minZoomPreference;
    }

    public Float getMaxZoomPreference() {
        return maxZoomPreference;
    }

    public GeoBounds getLatLngBounds() {
        return latLngBounds;
    }

    /**
	 * Creates GoogleMapOptions from XML attributes. A "null" is returned if
	 * attrs == null.
	 */
	public static GoogleMapOptions createFromAttributes(Context context,
			AttributeSet attrs) {
        // With no attributes there is nothing to read, so callers get null rather than an empty
        // options object.
        if (attrs == null) {
            return null;
        }

		final Resources r = context.getResources();
		// Reads the MapM4bAttrs styleable set from the given attributes; the resulting TypedArray
		// is recycled just before returning.
		TypedArray a = r.obtainAttributes(attrs,
                R.styleable.MapM4bAttrs);

		GoogleMapOptions options = new GoogleMapOptions();
		// Each option is set only when hasValue reports the attribute. An absent attribute leaves
		// the field null, or mapType at -1, rather than forcing in the fallback value given to
		// getInt or getBoolean.
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_mapType)) {
			options.setMapType(a.getInt(
                    R.styleable.MapM4bAttrs_m4b_mapType, -1));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_zOrderOnTop)) {
			options.setZOrderOnTop(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_zOrderOnTop, false));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_useViewLifecycle)) {
			options.setUseViewLifecycle(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_useViewLifecycle, false));
		}
		// The fallbacks differ by option: the compass, gesture, zoom-control and toolbar reads
		// pass true, while z-order, view lifecycle, lite mode and ambient pass false.
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_uiCompass)) {
			options.setCompassEnabled(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_uiCompass, true));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_uiRotateGestures)) {
			options.setRotateGesturesEnabled(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_uiRotateGestures, true));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_uiScrollGestures)) {
			options.setScrollGesturesEnabled(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_uiScrollGestures, true));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_uiTiltGestures)) {
			options.setTiltGesturesEnabled(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_uiTiltGestures, true));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_uiZoomGestures)) {
			options.setZoomGesturesEnabled(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_uiZoomGestures, true));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_uiZoomControls)) {
			options.setZoomControlsEnabled(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_uiZoomControls, true));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_liteMode)) {
			options.setLiteMode(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_liteMode, false));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_uiMapToolbar)) {
			options.setMapToolbarEnabled(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_uiMapToolbar, true));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_ambientEnabled)) {
			options.setAmbientEnabled(a.getBoolean(
                    R.styleable.MapM4bAttrs_m4b_ambientEnabled, false));
		}
		// The infinite fallbacks are only reached for an attribute that hasValue has already
		// reported present.
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_cameraMinZoomPreference)) {
			options.setMinZoomPreference(a.getFloat(
                    R.styleable.MapM4bAttrs_m4b_cameraMinZoomPreference,
					Float.NEGATIVE_INFINITY));
		}
		if (a.hasValue(R.styleable.MapM4bAttrs_m4b_cameraMaxZoomPreference)) {
			options.setMaxZoomPreference(a.getFloat(
                    R.styleable.MapM4bAttrs_m4b_cameraMaxZoomPreference,
					Float.POSITIVE_INFINITY));
		}
		// Bounds and camera are set unconditionally from their own readers, which take attrs
		// directly rather than this TypedArray. Whatever they return, null included, replaces the
		// field.
		options.setLatLngBounds(GeoBounds.fromAttributes(context, attrs));
		options.setCamera(MapCamera.fromAttributes(context, attrs));
		// A TypedArray must be recycled after use, and nothing reads from a after this call.
		a.recycle();
		// The caller gets an object whose unset options are null or -1, exactly like one built
		// with the public constructor and a few setters.
		return options;
	}
}

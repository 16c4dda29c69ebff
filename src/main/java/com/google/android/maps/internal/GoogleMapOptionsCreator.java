package com.google.android.maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.MapCamera;
import com.google.android.maps.internal.parcel.ParcelReader;

public class GoogleMapOptionsCreator implements Parcelable.Creator<GoogleMapOptions> {

    @Override
    public GoogleMapOptions createFromParcel(Parcel parcel) {
        // Despite its name, start holds the end position of this object's data, and the loop reads
        // fields until that position is reached.
        int start = ParcelReader.readHeaderEnd(parcel);
        int versionCode = 0;
        // Boolean options missing from the parcel keep -1, and missing objects and Floats stay
        // null. mapType, however, defaults to 0 here, not to the -1 that a new GoogleMapOptions
        // uses.
        byte zOrderOnTop = -1;
        byte useViewLifecycle = -1;
        int mapType = 0;
        MapCamera camera = null;
        byte zoomControlsEnabled = -1;
        byte compassEnabled = -1;
        byte scrollGesturesEnabled = -1;
        byte zoomGesturesEnabled = -1;
        byte tiltGesturesEnabled = -1;
        byte rotateGesturesEnabled = -1;
        byte liteMode = -1;
        byte mapToolbarEnabled = -1;
        byte ambientEnabled = -1;
        Float minZoomPreference = null;
        Float maxZoomPreference = null;
        GeoBounds latLngBoundsForCameraTarget = null;

        // Each field header carries its id in the low 16 bits
        while (parcel.dataPosition() < start) {
            // Field header. Its low 16 bits carry the id, and the ParcelReader calls use the whole
            // header to read or skip the value.
            int param = parcel.readInt();
            switch (0xFFFF & param) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, param);
                    break;
                case 2:
                    zOrderOnTop = ParcelReader.readByte(parcel,param);
                    break;
                case 3:
                    useViewLifecycle = ParcelReader.readByte(parcel, param);
                    break;
                case 4:
                    mapType = ParcelReader.readInt(parcel, param);
                    break;
                case 5:
                    camera = ParcelReader.readParcelable(parcel, param, MapCamera.CREATOR);
                    break;
                case 6:
                    zoomControlsEnabled = ParcelReader.readByte(parcel, param);
                    break;
                case 7:
                    compassEnabled = ParcelReader.readByte(parcel, param);
                    break;
                case 8:
                    scrollGesturesEnabled = ParcelReader.readByte(parcel, param);
                    break;
                case 9:
                    zoomGesturesEnabled = ParcelReader.readByte(parcel, param);
                    break;
                case 10:
                    tiltGesturesEnabled = ParcelReader.readByte(parcel, param);
                    break;
                case 11:
                    rotateGesturesEnabled = ParcelReader.readByte(parcel, param);
                    break;
                case 12:
                    liteMode = ParcelReader.readByte(parcel, param);
                    break;
                case 14:
                    mapToolbarEnabled = ParcelReader.readByte(parcel, param);
                    break;
                case 15:
                    ambientEnabled = ParcelReader.readByte(parcel, param);
                    break;
                case 16:
                    minZoomPreference = ParcelReader.readFloatObject(parcel, param);
                    break;
                case 17:
                    maxZoomPreference = ParcelReader.readFloatObject(parcel, param);
                    break;
                case 18:
                    latLngBoundsForCameraTarget = ParcelReader.readParcelable(parcel, param, GeoBounds.CREATOR);
                    break;
                default:
                    // Unknown ids, 13 among them, are skipped, so parcels carrying extra fields
                    // still read.
                    ParcelReader.skipField(parcel, param);
            }
        }
        // A field whose length runs past the end leaves the position beyond start. This is thrown
        // as an overread rather than returning partly read options.
        if (parcel.dataPosition() != start) {
           // 37 is only the StringBuilder's starting capacity.
           throw new ParcelReader.OverreadException(new StringBuilder(37).append("Overread allowed size end=").append(start).toString(), parcel);
        }
        return new GoogleMapOptions(
                versionCode,
                zOrderOnTop,
                useViewLifecycle,
                mapType,
                camera,
                zoomControlsEnabled,
                compassEnabled,
                scrollGesturesEnabled,
                zoomGesturesEnabled,
                tiltGesturesEnabled,
                rotateGesturesEnabled,
                liteMode,
                mapToolbarEnabled,
                ambientEnabled,
                minZoomPreference,
                maxZoomPreference,
                latLngBoundsForCameraTarget);

    }

    @Override
    public GoogleMapOptions[] newArray(int i) {
        return new GoogleMapOptions[i];
    }
}

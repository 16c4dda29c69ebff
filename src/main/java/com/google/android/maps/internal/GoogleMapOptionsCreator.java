/*
 * Rebuilds GoogleMapOptions from a parcel written by GoogleMapOptions.writeToParcel.
 * createFromParcel first reads the end position of the object, then loops over field headers,
 * dispatching on each header's id and skipping ids it does not know. Each local starts at a
 * default that stands when its field never appears. After the loop the position must equal end
 * exactly, and the collected values are passed to the package-private GoogleMapOptions
 * constructor.
 */
package com.google.android.maps.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.MapCamera;
import com.google.android.maps.internal.parcel.ParcelReader;

public class GoogleMapOptionsCreator implements Parcelable.Creator<GoogleMapOptions> {

    @Override
    public GoogleMapOptions createFromParcel(Parcel parcel) {
        // The end position of this object's data; the loop reads fields until it is reached.
        int end = ParcelReader.readHeaderEnd(parcel);
        // These defaults reach the constructor for any id that never appears. For example, a
        // parcel holding only id 7 yields compassEnabled from the parcel, -1 for every other byte,
        // 0 for versionCode and mapType, and null for the objects.
        int versionCode = 0;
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
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking keeps only the id. For example, header 0x00040007 gives 7, the
            // compassEnabled case. The whole header, upper bits included, still goes to the
            // ParcelReader call.
            switch (0xFFFF & header) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    zOrderOnTop = ParcelReader.readByte(parcel,header);
                    break;
                case 3:
                    useViewLifecycle = ParcelReader.readByte(parcel, header);
                    break;
                case 4:
                    mapType = ParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    camera = ParcelReader.readParcelable(parcel, header, MapCamera.CREATOR);
                    break;
                case 6:
                    zoomControlsEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 7:
                    compassEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 8:
                    scrollGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 9:
                    zoomGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 10:
                    tiltGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 11:
                    rotateGesturesEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 12:
                    liteMode = ParcelReader.readByte(parcel, header);
                    break;
                // The ids jump from 12 to 14 to mirror writeToParcel; an id 13 in the parcel falls
                // through to default.
                case 14:
                    mapToolbarEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 15:
                    ambientEnabled = ParcelReader.readByte(parcel, header);
                    break;
                case 16:
                    // Stored as a Float object, so min and max zoom stay null unless fields 16 and
                    // 17 are present.
                    minZoomPreference = ParcelReader.readFloatObject(parcel, header);
                    break;
                case 17:
                    maxZoomPreference = ParcelReader.readFloatObject(parcel, header);
                    break;
                case 18:
                    latLngBoundsForCameraTarget = ParcelReader.readParcelable(parcel, header, GeoBounds.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped using their header, so parcels carrying extra fields
                    // can still be read. Without this skip, the next pass of the loop would read
                    // the unknown field's value as if it were a header.
                    ParcelReader.skipField(parcel, header);
            }
        }
        // A field whose length runs past the end leaves the position beyond end. This is thrown
        // as an overread rather than returning partly read options.
        if (parcel.dataPosition() != end) {
           throw new ParcelReader.OverreadException("Overread allowed size end=" + end, parcel);
        }
        // The arguments must follow the constructor's parameter order. Swapping two byte arguments
        // would still compile but would assign each option the other's value.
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
    public GoogleMapOptions[] newArray(int size) {
        // Required by Parcelable.Creator for arrays of this type; every element starts as null.
        return new GoogleMapOptions[size];
    }
}

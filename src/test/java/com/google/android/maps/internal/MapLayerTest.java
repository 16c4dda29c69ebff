/*
 * Robolectric tests for two map model behaviours. The first feeds a bounds builder points on both
 * sides of the 180th meridian and checks the corners, the centre and a later widening. The second
 * writes map options to a Parcel, reads them back, and checks that options never set come back
 * unset.
 */
package com.google.android.maps.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.android.maps.internal.model.GeoBounds;
import com.google.android.maps.internal.model.GeoPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MapLayerTest {

    /** The trip screens fit their markers with these bounds and zoom on its centre. */
    @Test
    public void boundsHoldEveryPointAndCrossThe180thMeridianTheShortWay() {
        GeoBounds bounds = new GeoBounds.Builder()
                .include(new GeoPoint(10, 179))
                .include(new GeoPoint(-10, -179))
                .include(new GeoPoint(0, 179.5))
                .build();
        // The west edge is 179 and the east edge is -179, so the box spans 2 degrees across the
        // meridian rather than 358 degrees the other way round.
        assertEquals(new GeoPoint(-10, 179), bounds.southwest);
        assertEquals(new GeoPoint(10, -179), bounds.northeast);
        // Latitude is (10 + -10) / 2 = 0. Longitude is 1 degree east of 179, which is 180, written
        // as -180.
        assertEquals(new GeoPoint(0, -180), bounds.getCenter());
        // including returns bounds that also hold the new point, so the north-east corner moves
        // out to (20, -170).
        assertEquals(new GeoPoint(20, -170), bounds.including(new GeoPoint(20, -170)).northeast);
    }

    /** The map fragments carry their options as a parcelable argument. */
    @Test
    public void optionsSurviveAParcel() {
        GoogleMapOptions options = new GoogleMapOptions().setScrollGesturesEnabled(false).setMaxZoomPreference(17f);
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        // Writing left the position at the end of the data, so it must be rewound before CREATOR
        // reads.
        parcel.setDataPosition(0);
        GoogleMapOptions read = GoogleMapOptions.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Boolean.FALSE, read.getScrollGesturesEnabled());
        assertNull(read.getZoomGesturesEnabled());
        assertEquals(17f, read.getMaxZoomPreference(), 0f);
        assertNull(read.getMinZoomPreference());
        assertEquals(-1, read.getMapType());
    }
}

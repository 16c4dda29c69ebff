/*
 * Checks that the map screen for one saved place centres the camera on its coordinates at zoom 15
 * and shows the full address. The place goes in as an intent extra. The map is reached through the
 * fragment in map_container with getMapAsync, and its camera position is captured in the callback
 * once the looper is drained.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.maps.internal.GoogleMap;
import com.google.android.maps.internal.MapFragment;
import com.google.android.maps.internal.OnMapReadyCallback;
import com.google.android.maps.internal.model.MapCamera;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class ViewOnMapActivityTest {

    @Test
    public void thePlaceIsCentredAtZoom15UnderItsAddress() {
        // An id of 5 and the nickname Gym are set, yet the screen is expected to show the full
        // address rather than the nickname.
        DBAddress place = new DBAddress(5L, "Gym", "1 Other St", null, null, null, null, null, null, null, null, 43.6, -79.4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewOnMapActivity.class).putExtra("MY_PLACE", place);
        ViewOnMapActivity activity = Robolectric.buildActivity(ViewOnMapActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The callback can run later on the main looper, so the camera goes into a holder the test
        // reads after draining it.
        final AtomicReference<MapCamera> camera = new AtomicReference<>();
        ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(new OnMapReadyCallback() {
            @Override public void onMapReady(GoogleMap map) { camera.set(map.getCameraPosition()); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // Zoom must match exactly, while the coordinates allow 1e-6 for floating-point round
        // trips.
        assertEquals(15f, camera.get().zoom, 0f);
        assertEquals(43.6, camera.get().target.latitude, 1e-6);
        assertEquals(-79.4, camera.get().target.longitude, 1e-6);
        assertEquals("1 Other St", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
    }
}

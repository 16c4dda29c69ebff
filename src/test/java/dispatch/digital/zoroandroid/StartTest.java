/*
 * Robolectric test that reuses StartApp's server and navigation helpers to check the launch path.
 * The launcher activity finishes and hands over to MainActivity, whose address field and pick-up
 * button are shown and whose drawer button opens the start drawer. The server and its property are
 * shared by the class and removed after it.
 */
package dispatch.digital.zoroandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.injection.NetworkModule;
import dispatch.digital.zoroandroid.ui.bookingmap.MainActivity;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static StandInServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serve();
    }

    @AfterClass
    public static void stop() {
        server.stop();
        System.clearProperty(NetworkModule.SERVER_SETTING);
    }

    @Test
    public void launcherReachesTheMainScreen() throws Exception {
        Activity splash = StartApp.open(StartApp.launcher()).get();
        // The first activity finishes at once; the test continues with the screen that activity
        // starts.
        assertTrue(splash.isFinishing());
        Activity main = StartApp.open(StartApp.next()).get();
        assertTrue(main instanceof MainActivity);
        assertTrue(main.findViewById(R.id.tv_address).isShown());
        assertEquals("Pick me up", ((TextView) main.findViewById(R.id.btn_pick_me_up)).getText().toString());
        main.findViewById(R.id.btn_drawer).performClick();
        View screen = main.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms give the animation one second of looper time, with the whole
        // window drawn after each step.
        for (int frame = 0; frame < 20; frame++) { // the drawer slides open as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(canvas);
        }
        // Checked only after the frames, since the drawer counts as open only once its slide has
        // ended.
        assertTrue(((DrawerLayout) main.findViewById(R.id.material_drawer_layout)).isDrawerOpen(GravityCompat.START));
    }
}

/*
 * Drives DriverTipActivity's two steppers under Robolectric and checks each press against the
 * default SharedPreferences. The default tip moves by whole percents between 0 and 100, and the
 * minimum tip moves by quarters between 0 and 10. The shown text follows the stored value, and a
 * second screen built afterwards reads that stored value back.
 */
package dispatch.digital.zoroandroid.ui.tip;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.TextView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The tip steppers of DriverTipActivity store each press and stop at their bounds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class TipOptionViewTest {

    /**
     * Clicks the view with the given id the given number of times, idling the main looper after
     * each click so that work a click posts runs before the next press and before the caller reads
     * the preferences.
     */
    private static void press(DriverTipActivity screen, int id, int times) {
        for (int i = 0; i < times; i++) {
            screen.findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void defaultTipStaysIn0To100AndMinimumTipIn0To10ByQuarters() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        DriverTipActivity screen = Robolectric.buildActivity(DriverTipActivity.class).setup().get();
        assertEquals("20%", ((TextView) screen.findViewById(R.id.tv_default_tip)).getText().toString());

        press(screen, R.id.btn_plus_default_tip, 1);
        // A default of -1 makes a missing key fail the assertion instead of matching a real value.
        assertEquals(21, prefs.getInt("SHARE_DEFAULT_TIP", -1));
        // One press from the shown 20 stored 21, and 100 more presses would reach 121, so a stored
        // 100 shows the upper bound holds.
        press(screen, R.id.btn_plus_default_tip, 100);
        assertEquals(100, prefs.getInt("SHARE_DEFAULT_TIP", -1));
        // 101 presses down from 100 would reach -1, so a stored 0 shows the lower bound holds.
        press(screen, R.id.btn_minus_default_tip, 101);
        assertEquals(0, prefs.getInt("SHARE_DEFAULT_TIP", -1));
        assertEquals("0%", ((TextView) screen.findViewById(R.id.tv_default_tip)).getText().toString());

        press(screen, R.id.btn_minus_min_tip, 1);
        assertEquals(2.75f, prefs.getFloat("SHARE_MIN_TIP", -1), 0);
        // 50 quarter steps up from 2.75 would pass 15 and 50 back from 10 would reach -2.50, so
        // the stored 10 and 0 are the bounds.
        press(screen, R.id.btn_plus_min_tip, 50);
        assertEquals(10f, prefs.getFloat("SHARE_MIN_TIP", -1), 0);
        press(screen, R.id.btn_minus_min_tip, 50);
        assertEquals(0f, prefs.getFloat("SHARE_MIN_TIP", -1), 0);
        assertEquals("$0.00", ((TextView) screen.findViewById(R.id.tv_min_tip)).getText().toString());

        // A new screen starts from the stored values.
        DriverTipActivity again = Robolectric.buildActivity(DriverTipActivity.class).setup().get();
        assertEquals("0%", ((TextView) again.findViewById(R.id.tv_default_tip)).getText().toString());
    }
}

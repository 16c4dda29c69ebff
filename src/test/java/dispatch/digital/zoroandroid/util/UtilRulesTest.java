/*
 * Robolectric tests that pin down, by example, the rules of GeofenceUtils, StringUtils, DateUtils
 * and Schedulers.applySchedulers. Each case passes a fixed input and checks the exact output,
 * including the empty, null and wrong-format cases.
 */
package dispatch.digital.zoroandroid.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /** Company geofences are "lng:lat" pairs; the pick-up must fall inside, also in a concave one. */
    @Test
    public void geofenceContainsOnlyPointsInside() {
        // An L shape: longitudes -80 to -78 between latitudes 43 and 44, narrowing to -80 to -79
        // up to 45. contains takes longitude, then latitude. So (-79.5, 44.5) is in the upper arm,
        // (-78.5, 44.5) falls in the notch and (-77.0, 43.5) lies east of the shape.
        GeofenceUtils.Geofence l = GeofenceUtils.parse("-80:43,-78:43,-78:44,-79:44,-79:45,-80:45");
        assertTrue(GeofenceUtils.contains(l, -79.5, 43.5));
        assertTrue(GeofenceUtils.contains(l, -79.5, 44.5));
        assertFalse(GeofenceUtils.contains(l, -78.5, 44.5));
        assertFalse(GeofenceUtils.contains(l, -77.0, 43.5));
        // Pairs must be split by ":"; ";" and an empty text both give null.
        assertNull(GeofenceUtils.parse("-80;43,-78;43"));
        assertNull(GeofenceUtils.parse(""));
    }

    /** City lists and destination ids are stored joined by "," and split back. */
    @Test
    public void splitTrimsAndDropsEmptyPartsAndUndoesJoin() {
        // Parts are trimmed, and the blank middle part and the trailing empty part are both
        // dropped.
        assertArrayEquals(new String[]{"TORONTO", "MISSISSAUGA"},
                StringUtils.split(" TORONTO, ,MISSISSAUGA,", ","));
        // null gives an empty array, not null.
        assertEquals(0, StringUtils.split(null, ",").length);
        // join takes the separator first, so splitting its result by the same separator gives the
        // list back.
        String joined = StringUtils.join(",", Arrays.asList("12", "7", "30"));
        assertEquals("12,7,30", joined);
        assertArrayEquals(new String[]{"12", "7", "30"}, StringUtils.split(joined, ","));
    }

    @Test
    public void emptyMeansAnyValueMissing() {
        // With several arguments, isEmpty is true when any one of them is empty.
        assertTrue(StringUtils.isEmpty("CA", ""));
        // The cast passes a null String rather than a null array.
        assertTrue(StringUtils.isEmpty((String) null));
        assertFalse(StringUtils.isEmpty("CA", "Main"));
        assertTrue(StringUtils.isAnyEmpty(new String[]{"43.6,-79.4", null}));
        assertTrue(StringUtils.isBlank("  "));
    }

    /** A scheduled booking stores its request time as text and reads it back to compare. */
    @Test
    public void requestTimeRoundTripsAndDisplays() {
        // formatDateTime's "PM" and "Mar" depend on the default locale.
        Locale.setDefault(Locale.US);
        DateTime afterMidnight = new DateTime(2016, 3, 5, 0, 30, 0);
        String stored = DateUtils.formatRequestTime(afterMidnight);
        // The stored hour runs from 1 to 24, so 00:30 is written as 24:30. parseDate reads it back
        // as the same instant.
        assertEquals("2016-03-05 24:30:00", stored);
        assertEquals(afterMidnight, DateUtils.parseDate(stored));
        assertNull(DateUtils.parseDate("05/03/2016"));
        // A 24-hour stored time is shown in 12-hour form; text that does not parse gives an empty
        // string.
        assertEquals("02:07 PM, Mar 5, 2016", DateUtils.formatDateTime("2016-03-05 14:07:00"));
        assertEquals("", DateUtils.formatDateTime("not a date"));
    }

    /** Web and database work runs off the main thread; results reach the screens on it. */
    @Test
    public void applySchedulersWorksInBackgroundAndDeliversOnMain() throws Exception {
        final AtomicReference<Thread> worker = new AtomicReference<Thread>();
        final AtomicReference<Thread> receiver = new AtomicReference<Thread>();
        // defer runs its body at subscription, so worker records the thread that does the work.
        Observable.defer(() -> {
            worker.set(Thread.currentThread());
            return Observable.just(1);
        }).compose(Schedulers.<Integer>applySchedulers()).subscribe(i -> receiver.set(Thread.currentThread()));
        // Up to 250 rounds of 20 ms, about five seconds, idling the main looper so that the
        // delivery posted to it runs.
        for (int i = 0; i < 250 && receiver.get() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotSame(Thread.currentThread(), worker.get());
        // Delivery lands on the test's own thread, which is Robolectric's main-looper thread.
        assertSame(Thread.currentThread(), receiver.get());
    }
}

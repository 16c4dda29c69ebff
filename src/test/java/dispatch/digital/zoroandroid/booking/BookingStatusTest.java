/*
 * Checks BookingStatus.fromBooking on bookings whose code is stored through setPassengerCount.
 * Codes 11 to 16 map in order from BOOKED to CANCELED, code 0 also gives BOOKED, and a null code
 * throws IllegalStateException.
 */
package dispatch.digital.zoroandroid.booking;

import static org.junit.Assert.assertEquals;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookingStatusTest {

    private static BookingStatus statusOf(Integer code) {
        DBBooking booking = new DBBooking();
        // The status code goes into the passenger count field, which is where fromBooking reads it
        // from.
        booking.setPassengerCount(code);
        return BookingStatus.fromBooking(booking);
    }

    @Test
    public void pushAndRecallCodesMapToStatuses() {
        assertEquals(BookingStatus.BOOKED, statusOf(11));
        assertEquals(BookingStatus.DISPATCHED, statusOf(12));
        assertEquals(BookingStatus.ARRIVED, statusOf(13));
        assertEquals(BookingStatus.IN_SERVICE, statusOf(14));
        assertEquals(BookingStatus.COMPLETED, statusOf(15));
        assertEquals(BookingStatus.CANCELED, statusOf(16));
        assertEquals(BookingStatus.BOOKED, statusOf(0));
    }

    /**
     * A null code is refused outright, unlike 0, which falls back to BOOKED.
     */
    @Test(expected = IllegalStateException.class)
    public void missingCodeIsRefused() {
        statusOf(null);
    }
}

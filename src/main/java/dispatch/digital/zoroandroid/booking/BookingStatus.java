/*
 * Converts a booking's stored integer code into one of six lifecycle states. The code is read from
 * the booking's getPassengerCount value.
 */
package dispatch.digital.zoroandroid.booking;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;

public enum BookingStatus {

    BOOKED,

    DISPATCHED,

    ARRIVED,

    IN_SERVICE,

    COMPLETED,

    CANCELED;

    /**
     * Codes 11 through 16 map in declaration order, from BOOKED to CANCELED. Any other code, such
     * as 0 or 17, falls back to BOOKED instead of failing.
     */
    private static BookingStatus fromCode(int code) {
        BookingStatus status;
        switch (code) {
            case 11:
                status = BOOKED;
                break;
            case 12:
                status = DISPATCHED;
                break;
            case 13:
                status = ARRIVED;
                break;
            case 14:
                status = IN_SERVICE;
                break;
            case 15:
                status = COMPLETED;
                break;
            case 16:
                status = CANCELED;
                break;
            default:
                status = BOOKED;
                break;
        }
        return status;
    }

    public static BookingStatus fromBooking(DBBooking booking) throws IllegalStateException {
        Integer code = booking.getPassengerCount();
        // Only a null value fails here. An out-of-range number still yields BOOKED through
        // fromCode.
        if (code == null) throw new IllegalStateException("Missing status code");
        return fromCode(code);
    }
}

/*
 * Maps DBBooking objects to the 71 columns of the DBBOOKING table for greenDAO's AbstractDao.
 * bindValues fills a statement for insert and update, updateKeyAfterInsert copies the new row id
 * into bookingId, readKey and the two-argument readEntity turn cursor rows into new objects, and
 * the three-argument readEntity refreshes an object already held. Properties fixes each column's
 * ordinal, 0 through 70, and bindValues, both readEntity methods and DBBooking's all-args
 * constructor must keep that order. Aliases gives further query names, each the same object as one
 * of those columns.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBBOOKING".
 */
public class DBBookingDao extends AbstractDao<DBBooking, Long> {

    /**
     * The table name as AbstractDao and queries see it; dropTable writes the same name into its
     * own SQL, so the two change together.
     */
    public static final String TABLENAME = "DBBOOKING";

    /**
     * Properties of entity DBBooking, one per column, in the order of its all-args constructor.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements Aliases {
        /**
         * bookingId is the key at ordinal 0, column _id; readKey, updateKeyAfterInsert and getKey
         * all use it, and SortOrder and ActiveSortOrder are this same object.
         */
        public final static Property bookingId = new Property(0, Long.class, "bookingId", true, "_id");
        public final static Property bookingCode = new Property(1, String.class, "bookingCode", false, "BOOKING_CODE");
        /**
         * An Integer column read with getInt, with NULL kept as null; the JobId alias resolves to
         * this object.
         */
        public final static Property status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property pickupAddress = new Property(3, String.class, "pickupAddress", false, "PICKUP_ADDRESS");
        public final static Property pickupCity = new Property(4, String.class, "pickupCity", false, "PICKUP_CITY");
        /**
         * Boxed Boolean columns like this one are read back as numbers with getShort(...) != 0, so
         * a stored 1 gives true, 0 gives false and NULL stays null.
         */
        public final static Property confirmed = new Property(5, Boolean.class, "confirmed", false, "CONFIRMED");
        public final static Property pickupLatitude = new Property(6, Double.class, "pickupLatitude", false, "PICKUP_LATITUDE");
        public final static Property pickupLongitude = new Property(7, Double.class, "pickupLongitude", false, "PICKUP_LONGITUDE");
        public final static Property dropoffAddress = new Property(8, String.class, "dropoffAddress", false, "DROPOFF_ADDRESS");
        public final static Property dropoffCity = new Property(9, String.class, "dropoffCity", false, "DROPOFF_CITY");
        public final static Property driverName = new Property(10, String.class, "driverName", false, "DRIVER_NAME");
        public final static Property driverPhone = new Property(11, String.class, "driverPhone", false, "DRIVER_PHONE");
        public final static Property vehicleModel = new Property(12, String.class, "vehicleModel", false, "VEHICLE_MODEL");
        public final static Property vehiclePlate = new Property(13, String.class, "vehiclePlate", false, "VEHICLE_PLATE");
        public final static Property vehicleColor = new Property(14, String.class, "vehicleColor", false, "VEHICLE_COLOR");
        public final static Property paymentCardNumber = new Property(15, String.class, "paymentCardNumber", false, "PAYMENT_CARD_NUMBER");
        public final static Property estimatedFare = new Property(16, Double.class, "estimatedFare", false, "ESTIMATED_FARE");
        public final static Property finalFare = new Property(17, Double.class, "finalFare", false, "FINAL_FARE");
        /**
         * The PickupTime alias does not name this PICKUP_TIME column but companyCode, ordinal 28,
         * so a query on PickupTime never looks here.
         */
        public final static Property pickupTime = new Property(18, String.class, "pickupTime", false, "PICKUP_TIME");
        public final static Property dropoffTime = new Property(19, String.class, "dropoffTime", false, "DROPOFF_TIME");
        public final static Property customerName = new Property(20, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property customerPhone = new Property(21, String.class, "customerPhone", false, "CUSTOMER_PHONE");
        public final static Property customerEmail = new Property(22, String.class, "customerEmail", false, "CUSTOMER_EMAIL");
        public final static Property notes = new Property(23, String.class, "notes", false, "NOTES");
        public final static Property distanceKm = new Property(24, Double.class, "distanceKm", false, "DISTANCE_KM");
        public final static Property durationMin = new Property(25, Double.class, "durationMin", false, "DURATION_MIN");
        public final static Property serviceType = new Property(26, String.class, "serviceType", false, "SERVICE_TYPE");
        public final static Property serviceSubtype = new Property(27, String.class, "serviceSubtype", false, "SERVICE_SUBTYPE");
        public final static Property companyCode = new Property(28, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property promoCode = new Property(29, String.class, "promoCode", false, "PROMO_CODE");
        public final static Property couponCode = new Property(30, String.class, "couponCode", false, "COUPON_CODE");
        public final static Property flightNumber = new Property(31, String.class, "flightNumber", false, "FLIGHT_NUMBER");
        public final static Property terminal = new Property(32, String.class, "terminal", false, "TERMINAL");
        public final static Property gate = new Property(33, String.class, "gate", false, "GATE");
        /**
         * Ordinal 34; both the StatusCode and the PassengerCount alias resolve to this object.
         */
        public final static Property passengerCount = new Property(34, Integer.class, "passengerCount", false, "PASSENGER_COUNT");
        public final static Property specialRequest = new Property(35, String.class, "specialRequest", false, "SPECIAL_REQUEST");
        public final static Property cancelReason = new Property(36, String.class, "cancelReason", false, "CANCEL_REASON");
        public final static Property cancelled = new Property(37, Boolean.class, "cancelled", false, "CANCELLED");
        public final static Property recurring = new Property(38, Boolean.class, "recurring", false, "RECURRING");
        public final static Property scheduledDate = new Property(39, String.class, "scheduledDate", false, "SCHEDULED_DATE");
        public final static Property scheduledTime = new Property(40, String.class, "scheduledTime", false, "SCHEDULED_TIME");
        public final static Property timeZone = new Property(41, String.class, "timeZone", false, "TIME_ZONE");
        public final static Property currencyCode = new Property(42, String.class, "currencyCode", false, "CURRENCY_CODE");
        public final static Property languageCode = new Property(43, String.class, "languageCode", false, "LANGUAGE_CODE");
        public final static Property statusText = new Property(44, String.class, "statusText", false, "STATUS_TEXT");
        public final static Property bookingSource = new Property(45, String.class, "bookingSource", false, "BOOKING_SOURCE");
        public final static Property ratingStars = new Property(46, Integer.class, "ratingStars", false, "RATING_STARS");
        public final static Property driverRating = new Property(47, Integer.class, "driverRating", false, "DRIVER_RATING");
        public final static Property referenceNote = new Property(48, String.class, "referenceNote", false, "REFERENCE_NOTE");
        public final static Property internalNote = new Property(49, String.class, "internalNote", false, "INTERNAL_NOTE");
        public final static Property priority = new Property(50, Integer.class, "priority", false, "PRIORITY");
        public final static Property sequence = new Property(51, Integer.class, "sequence", false, "SEQUENCE");
        public final static Property shared = new Property(52, Boolean.class, "shared", false, "SHARED");
        public final static Property surchargeRate = new Property(53, Double.class, "surchargeRate", false, "SURCHARGE_RATE");
        public final static Property discountRate = new Property(54, Double.class, "discountRate", false, "DISCOUNT_RATE");
        public final static Property taxRate = new Property(55, Double.class, "taxRate", false, "TAX_RATE");
        public final static Property luggageCount = new Property(56, Integer.class, "luggageCount", false, "LUGGAGE_COUNT");
        public final static Property airport = new Property(57, Boolean.class, "airport", false, "AIRPORT");
        public final static Property tollAmount = new Property(58, Double.class, "tollAmount", false, "TOLL_AMOUNT");
        public final static Property routeCode = new Property(59, String.class, "routeCode", false, "ROUTE_CODE");
        public final static Property routeName = new Property(60, String.class, "routeName", false, "ROUTE_NAME");
        public final static Property waitingTimeMin = new Property(61, Double.class, "waitingTimeMin", false, "WAITING_TIME_MIN");
        public final static Property extraNote = new Property(62, String.class, "extraNote", false, "EXTRA_NOTE");
        public final static Property signature = new Property(63, String.class, "signature", false, "SIGNATURE");
        public final static Property receiptUrl = new Property(64, String.class, "receiptUrl", false, "RECEIPT_URL");
        /**
         * urgent and verified are primitive boolean, unlike the Boolean columns above; both
         * readEntity methods call getShort on them with no isNull test, so they always yield true
         * or false, never null.
         */
        public final static Property urgent = new Property(65, boolean.class, "urgent", false, "URGENT");
        public final static Property verified = new Property(66, boolean.class, "verified", false, "VERIFIED");
        public final static Property trackingId = new Property(67, String.class, "trackingId", false, "TRACKING_ID");
        /**
         * A primitive float read with getFloat and no isNull test, so the entity always gets a
         * number here.
         */
        public final static Property rating = new Property(68, float.class, "rating", false, "RATING");
        /**
         * A boxed Long, so unlike rating it keeps a NULL column as null.
         */
        public final static Property syncToken = new Property(69, Long.class, "syncToken", false, "SYNC_TOKEN");
        /**
         * Last column, ordinal 70, bound as parameter 71 and read at offset + 70; a new column
         * would take ordinal 71 and parameter 72 and go after lastModifiedBy in the constructor.
         */
        public final static Property lastModifiedBy = new Property(70, String.class, "lastModifiedBy", false, "LAST_MODIFIED_BY");
    }

    /**
     * The names the queries use for some columns. DaoConfig collects the public static Property
     * fields declared in Properties and refuses two on one column, so these stand in an interface
     * that Properties implements. Each is the same Property object as its column, as QueryBuilder
     * requires.
     */
    public interface Aliases {
        /** The status code, 11..16 (BookingStatus); the entity keeps it in passengerCount. */
        Property StatusCode = Properties.passengerCount;
        /**
         * Same object as StatusCode, so a condition on either alias filters PASSENGER_COUNT and a
         * query cannot tell them apart.
         */
        Property PassengerCount = Properties.passengerCount;
        /** True for a booking for now, false for a scheduled one (BookingState.submitBooking). */
        Property Immediate = Properties.confirmed;
        /**
         * Confirmed and Immediate are both Properties.confirmed, so both filter the CONFIRMED
         * column; no separate column holds the immediate flag.
         */
        Property Confirmed = Properties.confirmed;
        /** The server's job id; the entity keeps it in status. */
        Property JobId = Properties.status;
        /** The requested pickup time of a scheduled booking; the entity keeps it in companyCode. */
        Property PickupTime = Properties.companyCode;
        /** Local row id, that is, the order in which bookings were saved. */
        Property SortOrder = Properties.bookingId;
        /**
         * ActiveSortOrder adds no condition of its own: it is the _id column, so a query ordered
         * by it sorts exactly as one ordered by SortOrder.
         */
        Property ActiveSortOrder = Properties.bookingId;
    }

    /**
     * Built by greenDAO from a DaoConfig for this table; this form takes no session.
     */
    public DBBookingDao(DaoConfig config) {
        super(config);
    }

    /**
     * Also hands the owning DaoSession to AbstractDao.
     */
    public DBBookingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The CREATE statement is not written here but left to DaoColumns.createTable, given this
        // class; a change to Properties means checking that helper too.
        DaoColumns.createTable(db, ifNotExists, DBBookingDao.class);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS "DBBOOKING", a no-op on a missing table; false
        // yields plain DROP TABLE, which SQLite rejects on a missing table, so execSQL throws.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBBOOKING\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBBooking entity) {
        // Clears the previous booking's bindings on the reused statement before all 71 parameters
        // are set again.
        stmt.clearBindings();
        // Parameter n carries the column of ordinal n - 1: bookingId is 1, passengerCount (ordinal
        // 34) is 35, lastModifiedBy (ordinal 70) is 71. Inserting a column in the middle shifts
        // every later number here, in Properties and in both readEntity methods.
        DaoColumns.bind(stmt, 1, entity.getBookingId());
        DaoColumns.bind(stmt, 2, entity.getBookingCode());
        DaoColumns.bind(stmt, 3, entity.getStatus());
        DaoColumns.bind(stmt, 4, entity.getPickupAddress());
        DaoColumns.bind(stmt, 5, entity.getPickupCity());
        // confirmed goes in from its boxed getter; how true, false and null are written is up to
        // DaoColumns.bind, and readEntity expects a number to compare with 0.
        DaoColumns.bind(stmt, 6, entity.getConfirmed());
        DaoColumns.bind(stmt, 7, entity.getPickupLatitude());
        DaoColumns.bind(stmt, 8, entity.getPickupLongitude());
        DaoColumns.bind(stmt, 9, entity.getDropoffAddress());
        DaoColumns.bind(stmt, 10, entity.getDropoffCity());
        DaoColumns.bind(stmt, 11, entity.getDriverName());
        DaoColumns.bind(stmt, 12, entity.getDriverPhone());
        DaoColumns.bind(stmt, 13, entity.getVehicleModel());
        DaoColumns.bind(stmt, 14, entity.getVehiclePlate());
        DaoColumns.bind(stmt, 15, entity.getVehicleColor());
        DaoColumns.bind(stmt, 16, entity.getPaymentCardNumber());
        DaoColumns.bind(stmt, 17, entity.getEstimatedFare());
        DaoColumns.bind(stmt, 18, entity.getFinalFare());
        DaoColumns.bind(stmt, 19, entity.getPickupTime());
        DaoColumns.bind(stmt, 20, entity.getDropoffTime());
        DaoColumns.bind(stmt, 21, entity.getCustomerName());
        DaoColumns.bind(stmt, 22, entity.getCustomerPhone());
        DaoColumns.bind(stmt, 23, entity.getCustomerEmail());
        DaoColumns.bind(stmt, 24, entity.getNotes());
        DaoColumns.bind(stmt, 25, entity.getDistanceKm());
        DaoColumns.bind(stmt, 26, entity.getDurationMin());
        DaoColumns.bind(stmt, 27, entity.getServiceType());
        DaoColumns.bind(stmt, 28, entity.getServiceSubtype());
        DaoColumns.bind(stmt, 29, entity.getCompanyCode());
        DaoColumns.bind(stmt, 30, entity.getPromoCode());
        DaoColumns.bind(stmt, 31, entity.getCouponCode());
        DaoColumns.bind(stmt, 32, entity.getFlightNumber());
        DaoColumns.bind(stmt, 33, entity.getTerminal());
        DaoColumns.bind(stmt, 34, entity.getGate());
        // Parameter 35, PASSENGER_COUNT, is also the column that queries on the StatusCode alias
        // compare against.
        DaoColumns.bind(stmt, 35, entity.getPassengerCount());
        DaoColumns.bind(stmt, 36, entity.getSpecialRequest());
        DaoColumns.bind(stmt, 37, entity.getCancelReason());
        DaoColumns.bind(stmt, 38, entity.getCancelled());
        DaoColumns.bind(stmt, 39, entity.getRecurring());
        DaoColumns.bind(stmt, 40, entity.getScheduledDate());
        DaoColumns.bind(stmt, 41, entity.getScheduledTime());
        DaoColumns.bind(stmt, 42, entity.getTimeZone());
        DaoColumns.bind(stmt, 43, entity.getCurrencyCode());
        DaoColumns.bind(stmt, 44, entity.getLanguageCode());
        DaoColumns.bind(stmt, 45, entity.getStatusText());
        DaoColumns.bind(stmt, 46, entity.getBookingSource());
        DaoColumns.bind(stmt, 47, entity.getRatingStars());
        DaoColumns.bind(stmt, 48, entity.getDriverRating());
        DaoColumns.bind(stmt, 49, entity.getReferenceNote());
        DaoColumns.bind(stmt, 50, entity.getInternalNote());
        DaoColumns.bind(stmt, 51, entity.getPriority());
        DaoColumns.bind(stmt, 52, entity.getSequence());
        DaoColumns.bind(stmt, 53, entity.getShared());
        DaoColumns.bind(stmt, 54, entity.getSurchargeRate());
        DaoColumns.bind(stmt, 55, entity.getDiscountRate());
        DaoColumns.bind(stmt, 56, entity.getTaxRate());
        DaoColumns.bind(stmt, 57, entity.getLuggageCount());
        DaoColumns.bind(stmt, 58, entity.getAirport());
        DaoColumns.bind(stmt, 59, entity.getTollAmount());
        DaoColumns.bind(stmt, 60, entity.getRouteCode());
        DaoColumns.bind(stmt, 61, entity.getRouteName());
        DaoColumns.bind(stmt, 62, entity.getWaitingTimeMin());
        DaoColumns.bind(stmt, 63, entity.getExtraNote());
        DaoColumns.bind(stmt, 64, entity.getSignature());
        DaoColumns.bind(stmt, 65, entity.getReceiptUrl());
        // urgent and verified are read through is-getters, matching their primitive boolean type
        // in Properties.
        DaoColumns.bind(stmt, 66, entity.isUrgent());
        DaoColumns.bind(stmt, 67, entity.isVerified());
        DaoColumns.bind(stmt, 68, entity.getTrackingId());
        DaoColumns.bind(stmt, 69, entity.getRating());
        DaoColumns.bind(stmt, 70, entity.getSyncToken());
        DaoColumns.bind(stmt, 71, entity.getLastModifiedBy());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset + 0, bookingId, is read, so a row can be matched to an entity already
        // held without building a new DBBooking.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBBooking readEntity(Cursor cursor, int offset) {
        // Arguments go by position in ordinal order, 0 to 70, and must match DBBooking's
        // constructor parameter order exactly; swapping two columns of one type, such as
        // pickupCity and dropoffAddress, would compile and put each value in the other's field.
        // Every column except urgent, verified and rating is tested with isNull, so a NULL gives
        // null.
        return new DBBooking( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // bookingId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bookingCode
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pickupAddress
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pickupCity
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // confirmed
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // pickupLatitude
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // pickupLongitude
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // dropoffAddress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // dropoffCity
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // driverName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // driverPhone
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vehicleModel
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // vehiclePlate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // vehicleColor
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // paymentCardNumber
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // estimatedFare
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // finalFare
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // pickupTime
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // dropoffTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // customerName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // customerPhone
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // customerEmail
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // notes
            cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24), // distanceKm
            cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25), // durationMin
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // serviceType
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // serviceSubtype
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // companyCode
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // promoCode
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // couponCode
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // flightNumber
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // terminal
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // gate
            cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34), // passengerCount
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // specialRequest
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // cancelReason
            cursor.isNull(offset + 37) ? null : cursor.getShort(offset + 37) != 0, // cancelled
            cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0, // recurring
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // scheduledDate
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // scheduledTime
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // timeZone
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // currencyCode
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // languageCode
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // statusText
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // bookingSource
            cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46), // ratingStars
            cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47), // driverRating
            cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // referenceNote
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // internalNote
            cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50), // priority
            cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51), // sequence
            cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0, // shared
            cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53), // surchargeRate
            cursor.isNull(offset + 54) ? null : cursor.getDouble(offset + 54), // discountRate
            cursor.isNull(offset + 55) ? null : cursor.getDouble(offset + 55), // taxRate
            cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56), // luggageCount
            cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0, // airport
            cursor.isNull(offset + 58) ? null : cursor.getDouble(offset + 58), // tollAmount
            cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59), // routeCode
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // routeName
            cursor.isNull(offset + 61) ? null : cursor.getDouble(offset + 61), // waitingTimeMin
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // extraNote
            cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63), // signature
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // receiptUrl
            cursor.getShort(offset + 65) != 0, // urgent
            cursor.getShort(offset + 66) != 0, // verified
            cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67), // trackingId
            cursor.getFloat(offset + 68), // rating
            cursor.isNull(offset + 69) ? null : cursor.getLong(offset + 69), // syncToken
            cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70) // lastModifiedBy
        );
    }

    /**
     * Sets fields on an object the caller already holds rather than a new one, so references to it
     * stay valid and only its values change; each value is still read at offset plus its own
     * column's ordinal.
     */
    @Override
    public void readEntity(Cursor cursor, DBBooking entity, int offset) {
        // pickupAddress, dropoffCity, vehicleColor, paymentCardNumber, customerEmail, notes,
        // serviceSubtype, terminal, cancelled and internalNote have no setter: refresh leaves them as
        // they are; readEntity above sets them through the constructor.
        entity.setBookingId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // bookingId is overwritten too, so the object takes the key of the row it was read from.
        entity.setBookingCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        // The jump from offset + 2 to offset + 4 skips ordinal 3; the same gaps follow at 9, 14,
        // 15, 22, 23, 27, 32, 37 and 49, and the later offsets do not shift to close them.
        entity.setPickupCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setConfirmed(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setPickupLatitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setPickupLongitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setDropoffAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setDriverName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDriverPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setVehicleModel(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setVehiclePlate(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEstimatedFare(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setFinalFare(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setPickupTime(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setDropoffTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCustomerName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCustomerPhone(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setDistanceKm(cursor.isNull(offset + 24) ? null : cursor.getDouble(offset + 24));
        entity.setDurationMin(cursor.isNull(offset + 25) ? null : cursor.getDouble(offset + 25));
        entity.setServiceType(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setCompanyCode(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setPromoCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setCouponCode(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setFlightNumber(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setGate(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        // Ordinal 34 is also the column the StatusCode alias names, so a query on StatusCode
        // matches the value refreshed here.
        entity.setPassengerCount(cursor.isNull(offset + 34) ? null : cursor.getInt(offset + 34));
        entity.setSpecialRequest(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCancelReason(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        // recurring is refreshed while ordinal 37, just before it, is not; a NULL RECURRING sets
        // it to null and a stored 1 to true.
        entity.setRecurring(cursor.isNull(offset + 38) ? null : cursor.getShort(offset + 38) != 0);
        entity.setScheduledDate(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setScheduledTime(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setTimeZone(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setCurrencyCode(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setLanguageCode(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setStatusText(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setBookingSource(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setRatingStars(cursor.isNull(offset + 46) ? null : cursor.getInt(offset + 46));
        entity.setDriverRating(cursor.isNull(offset + 47) ? null : cursor.getInt(offset + 47));
        entity.setReferenceNote(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setPriority(cursor.isNull(offset + 50) ? null : cursor.getInt(offset + 50));
        entity.setSequence(cursor.isNull(offset + 51) ? null : cursor.getInt(offset + 51));
        entity.setShared(cursor.isNull(offset + 52) ? null : cursor.getShort(offset + 52) != 0);
        entity.setSurchargeRate(cursor.isNull(offset + 53) ? null : cursor.getDouble(offset + 53));
        entity.setDiscountRate(cursor.isNull(offset + 54) ? null : cursor.getDouble(offset + 54));
        entity.setTaxRate(cursor.isNull(offset + 55) ? null : cursor.getDouble(offset + 55));
        entity.setLuggageCount(cursor.isNull(offset + 56) ? null : cursor.getInt(offset + 56));
        entity.setAirport(cursor.isNull(offset + 57) ? null : cursor.getShort(offset + 57) != 0);
        entity.setTollAmount(cursor.isNull(offset + 58) ? null : cursor.getDouble(offset + 58));
        entity.setRouteCode(cursor.isNull(offset + 59) ? null : cursor.getString(offset + 59));
        entity.setRouteName(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setWaitingTimeMin(cursor.isNull(offset + 61) ? null : cursor.getDouble(offset + 61));
        entity.setExtraNote(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setSignature(cursor.isNull(offset + 63) ? null : cursor.getString(offset + 63));
        entity.setReceiptUrl(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        // urgent and verified are set with no isNull test, matching their primitive boolean type
        // in Properties.
        entity.setUrgent(cursor.getShort(offset + 65) != 0);
        entity.setVerified(cursor.getShort(offset + 66) != 0);
        entity.setTrackingId(cursor.isNull(offset + 67) ? null : cursor.getString(offset + 67));
        // rating likewise has no isNull test: getFloat's result goes straight to setRating.
        entity.setRating(cursor.getFloat(offset + 68));
        entity.setSyncToken(cursor.isNull(offset + 69) ? null : cursor.getLong(offset + 69));
        // Last refreshed column, ordinal 70; a new column needs a line here as well as in
        // bindValues and in the constructor call above, unless it has no setter.
        entity.setLastModifiedBy(cursor.isNull(offset + 70) ? null : cursor.getString(offset + 70));
    }

    @Override
    protected Long updateKeyAfterInsert(DBBooking entity, long rowId) {
        // The row id SQLite gives the insert becomes bookingId and is returned as the key: with
        // row id 7, getBookingId() then reads 7 and later updates target _id 7.
        entity.setBookingId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBBooking entity) {
        // A null entity and a booking not yet inserted both give a null key.
        return entity != null ? entity.getBookingId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true for every DBBooking, as the other DAOs here do for their entities.
        return true;
    }
}

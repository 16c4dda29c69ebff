/*
 * Checks LocalStore's SQLite database on three fronts. A fresh install must create every table and
 * store every entity field, and a hand-built version-13 database must be upgraded to 14 with its
 * rows kept. The booking queries must pick the right rows. After LocalStore has created or
 * upgraded the TaxiLimo file, the tests open it again through greenDAO's DaoMaster.DevOpenHelper.
 * They then inspect sqlite_master, round-trip entities by reflection or query through the DAOs.
 */
package dispatch.digital.zoroandroid.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAttribute;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBookingDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBPreference;
import dispatch.digital.zoroandroid.greenDaoGenerated.DaoMaster;
import dispatch.digital.zoroandroid.greenDaoGenerated.DaoSession;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Names of every table in sqlite_master, sorted; the cursor is closed before returning.
     */
    private static List<String> tables(SQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null);
        while (c.moveToNext()) names.add(c.getString(0));
        c.close();
        return names;
    }

    /** Sets every field but the key to a distinct value, saves the entity and reads it back. */
    private static void assertRoundTrip(DaoSession session, Object entity) throws Exception {
        // Values follow a counter. The first instance field getDeclaredFields returns is treated
        // as the key and left unset. The counter has already reached 3 when the second field is
        // filled, so that field gets "v3", 3, 3L, 3.5, 3.25f or false, and the third field gets
        // values built on 4, with true.
        List<Field> fields = new ArrayList<>();
        int i = 1;
        for (Field f : entity.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            fields.add(f);
            Class<?> t = f.getType();
            if (i++ == 1) continue;
            // Any type not listed falls to the Boolean branch, so f.set throws
            // IllegalArgumentException unless the field is boolean or Boolean; a primitive float
            // field is set from a Float.
            f.set(entity, t == String.class ? "v" + i : t == Integer.class ? (Object) i : t == Long.class ? (Object) (long) i
                    : t == Double.class ? (Object) (i + 0.5) : t == float.class ? (Object) (i + 0.25f) : (Object) (i % 2 == 0));
        }
        long key = session.insert(entity);
        // Without this, greenDAO would hand back the cached instance from its identity scope and
        // the comparison would pass without reading the row.
        session.clearIdentityScopes();
        Object loaded = session.load(entity.getClass(), key);
        // The field name is the failure message, so a lost column shows which property it belongs
        // to.
        for (Field f : fields) assertEquals(f.getName(), f.get(entity), f.get(loaded));
    }

    @Test
    public void freshDatabaseHasEveryTableAndKeepsEveryColumn() throws Exception {
        // Constructing LocalStore creates the database; the helper below then opens the same file
        // by name.
        new LocalStore(context);
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "TaxiLimo", null).getWritableDatabase();
        assertTrue(tables(db).containsAll(java.util.Arrays.asList("DBADDRESS", "DBATTRIBUTE", "DBBOOKING", "DBCOMPANY",
                "DBPREFERENCE", "GLOBAL_CREDIT_CARD")));
        DaoSession session = new DaoMaster(db).newSession();
        for (Object entity : new Object[]{new DBBooking(), new DBCompany(), new DBAddress(), new PaymentCard(),
                new DBAttribute(), new DBPreference()}) {
            assertRoundTrip(session, entity);
        }
    }

    @Test
    public void schema13IsUpgradedWithItsRowsKept() {
        // Writes a version-13 database by hand: a bookings table without the later columns, plus
        // the address, attribute and preference tables, and one booking row and one address row.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("TaxiLimo"), null);
        old.execSQL("CREATE TABLE DBBOOKING (_id INTEGER PRIMARY KEY, BOOKING_CODE TEXT, STATUS INTEGER, PICKUP_ADDRESS,"
                + " PICKUP_CITY, CONFIRMED INTEGER, PICKUP_LATITUDE, PICKUP_LONGITUDE, DROPOFF_ADDRESS, DROPOFF_CITY,"
                + " DRIVER_NAME, DRIVER_PHONE, VEHICLE_MODEL, VEHICLE_PLATE, VEHICLE_COLOR, PAYMENT_CARD_NUMBER,"
                + " ESTIMATED_FARE, FINAL_FARE, PICKUP_TIME, DROPOFF_TIME, CUSTOMER_NAME, CUSTOMER_PHONE, CUSTOMER_EMAIL,"
                + " NOTES, DISTANCE_KM, DURATION_MIN, SERVICE_TYPE, SERVICE_SUBTYPE, COMPANY_CODE, PROMO_CODE, COUPON_CODE,"
                + " FLIGHT_NUMBER, TERMINAL, GATE, PASSENGER_COUNT INTEGER, SPECIAL_REQUEST, CANCEL_REASON, CANCELLED,"
                + " RECURRING, SCHEDULED_DATE, SCHEDULED_TIME, TIME_ZONE, CURRENCY_CODE, LANGUAGE_CODE, STATUS_TEXT,"
                + " BOOKING_SOURCE, RATING_STARS, DRIVER_RATING, REFERENCE_NOTE, INTERNAL_NOTE)");
        old.execSQL("CREATE TABLE DBADDRESS (_id INTEGER PRIMARY KEY, NICK_NAME, FULL_ADDRESS, HOUSE_NUMBER, STREET_NAME,"
                + " DISTRICT, PROVINCE, COUNTRY, ZIP_CODE, LATITUDE REAL, LONGITUDE REAL)");
        old.execSQL("CREATE TABLE DBATTRIBUTE (_id INTEGER PRIMARY KEY, NAME, VALUE, TYPE)");
        old.execSQL("CREATE TABLE DBPREFERENCE (_id INTEGER PRIMARY KEY, NAME, VALUE)");
        // STATUS 4711 is what the JobId property reads after the upgrade, and PASSENGER_COUNT 12
        // is what getPassengerCount returns.
        old.execSQL("INSERT INTO DBBOOKING (_id, BOOKING_CODE, STATUS, PASSENGER_COUNT, CONFIRMED) VALUES (7, 'D1', 4711, 12, 1)");
        old.execSQL("INSERT INTO DBADDRESS (_id, NICK_NAME, LATITUDE, LONGITUDE) VALUES (3, 'Home', 60.17, 24.94)");
        // Setting the version to 13 and closing the file makes LocalStore's open see an older
        // schema and run its upgrade.
        old.setVersion(13);
        old.close();

        LocalStore store = new LocalStore(context);
        DBBooking booking = store.bookingDao().load(7L);
        assertEquals("D1", booking.getBookingCode());
        assertEquals(Integer.valueOf(12), booking.getPassengerCount());
        // Columns the upgrade adds read as false or null on the old row.
        assertFalse(booking.isUrgent());
        assertNull(booking.getTrackingId());
        booking.setTrackingId("FI");
        store.bookingDao().update(booking);
        // After the new column is written, the row is still the one found by JobId 4711.
        assertEquals(booking, store.bookingDao().queryBuilder().where(DBBookingDao.Properties.JobId.eq(4711)).unique());
        assertEquals("Home", store.loadAllAddresses().get(0).getNickName());
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "TaxiLimo", null).getWritableDatabase();
        // The stored version is now 14, and the tables that version 13 lacked exist.
        assertEquals(14, db.getVersion());
        assertTrue(tables(db).containsAll(java.util.Arrays.asList("DBCOMPANY", "GLOBAL_CREDIT_CARD")));
        assertTrue(tables(db).contains("DBPREFERENCE"));
    }

    /**
     * setStatus holds the job id, setPassengerCount the status code and setConfirmed the immediate
     * flag, matching the JobId, StatusCode and Immediate properties queried below.
     */
    private static DBBooking booking(int jobId, int statusCode, Boolean immediate) {
        DBBooking booking = new DBBooking();
        booking.setStatus(jobId);
        booking.setPassengerCount(statusCode);
        booking.setConfirmed(immediate);
        return booking;
    }

    @Test
    public void bookingsAreFoundByStatusAndJobId() {
        LocalStore store = new LocalStore(context);
        DBBookingDao dao = store.bookingDao();
        DBBooking scheduled = booking(101, 11, false);
        // Only this booking gets a request-time string, through setCompanyCode.
        scheduled.setCompanyCode("2026-12-20T10:00:00");
        DBBooking booked = booking(102, 11, true);
        DBBooking arrived = booking(103, 13, true);
        DBBooking unflagged = booking(104, 11, null);
        for (DBBooking b : new DBBooking[]{scheduled, booked, arrived, unflagged, booking(105, 15, true), booking(106, 16, false)}) {
            dao.insert(b);
        }

        // The test expects the immediate or unflagged bookings with status 11 or 13, in insertion
        // order; the false-flagged 101 and the status 15 and 16 rows are left out.
        assertEquals(java.util.Arrays.asList(booked, arrived, unflagged), store.loadActiveBookings());
        // A booking without the flag and without a request time counts as immediate, and is saved so.
        assertEquals(Boolean.TRUE, dao.load(unflagged.getBookingId()).getConfirmed());
        // Pending holds only the status-11 booking that is flagged as not immediate.
        assertEquals(java.util.Collections.singletonList(scheduled), store.loadPendingBookings());
        assertEquals(arrived, dao.queryBuilder().where(DBBookingDao.Properties.JobId.eq(103)).unique());
        assertEquals(2, dao.queryBuilder().whereOr(DBBookingDao.Properties.StatusCode.eq(16),
                DBBookingDao.Properties.StatusCode.eq(15)).count());
        // unique() throws if more than one row matches, so the scheduled booking must be the only
        // status-11 row whose flag is not true.
        assertEquals(scheduled, dao.queryBuilder().where(DBBookingDao.Properties.StatusCode.eq(11),
                DBBookingDao.Properties.Immediate.notEq(true)).orderAsc(DBBookingDao.Properties.PickupTime).unique());
    }
}

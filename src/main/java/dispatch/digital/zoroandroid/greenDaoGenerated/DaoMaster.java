/*
 * Sets schema version 14 for the local greenDAO database and lists its six DAO classes: booking,
 * attribute, credit card, preference, company and address. A new database gets every table from
 * createAllTables through OpenHelper.onCreate. An older database is brought forward by
 * DevOpenHelper.onUpgrade, which creates missing tables and adds missing columns one by one. A
 * DaoMaster wraps an open SQLiteDatabase, registers the same six DAO classes and hands out
 * DaoSession objects that share its database and DAO configuration map.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import timber.log.Timber;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; when a stored database has a lower version, Android calls
     * onUpgrade, so raising this number is what makes the upgrade steps run.
     */
    public static final int SCHEMA_VERSION = 14;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, a table that already exists makes its CREATE fail; onCreate
        // passes false because it runs only on a new database.
        DBBookingDao.createTable(db, ifNotExists);
        DBAttributeDao.createTable(db, ifNotExists);
        GlobalCreditCardDao.createTable(db, ifNotExists);
        DBPreferenceDao.createTable(db, ifNotExists);
        DBCompanyDao.createTable(db, ifNotExists);
        DBAddressDao.createTable(db, ifNotExists);
    }
    
    /**
     * Remains abstract because it does not implement SQLiteOpenHelper's abstract onUpgrade;
     * DevOpenHelper supplies it.
     */
    public abstract static class OpenHelper extends SQLiteOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        
        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        
        private static boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
            try {
                // A LIMIT 0 query returns no rows but still carries the table's column list, and
                // getColumnIndex gives -1 for a name that is not in it.
                Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                boolean exists = cursor.getColumnIndex(columnName) != -1;
                cursor.close();
                return exists;
            } catch (Exception e) {
                // A failed check counts as the column being present, so nothing is added
                Timber.e("When checking whether a column exists in the table, an error occurred: \t%s", e.getMessage());
                return true;
            }
        }

        private static void addColumnIfMissing(SQLiteDatabase db,
                                               String tableName,
                                               String columnName,
                                               String columnType) {
            // Only five type strings are acted on. INTEGER, REAL and TEXT are added as nullable
            // columns. INTEGER NOT NULL and REAL NOT NULL get DEFAULT '0', because SQLite will not
            // add a NOT NULL column without a default. Any other string adds nothing. For rating
            // this runs ALTER TABLE DBBOOKING ADD COLUMN with the rating column name, REAL NOT
            // NULL DEFAULT '0'.
            if (!columnExists(db, tableName, columnName)) {
                if (columnType.equals("INTEGER") || columnType.equals("REAL") || columnType.equals("TEXT")) {
                    String addSQL = "ALTER TABLE " + tableName + " ADD COLUMN '" + columnName + "' " + columnType + ";";
                    db.execSQL(addSQL);
                } else if (columnType.equals("INTEGER NOT NULL") || columnType.equals("REAL NOT NULL")) {
                    String addSQL = "ALTER TABLE " + tableName + " ADD COLUMN '" + columnName + "' " + columnType + " DEFAULT '0';";
                    db.execSQL(addSQL);
                }

            }
        }

        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are only logged. Every step runs on each upgrade, and
            // apart from the preference table each step is repeatable: createTable with true skips
            // existing tables and addColumnIfMissing skips existing columns. A database from any
            // older version therefore ends up with the same shape.
            Timber.i("Update Schema to version: %s -> %s", Integer.toString(oldVersion), Integer.toString(newVersion));
            // Creating the company table first means the DBCOMPANY column steps below run against
            // a table that exists.
            DBCompanyDao.createTable(db, true);

            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.priority.columnName, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.sequence.columnName, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.region.columnName, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.minFare.columnName, "INTEGER");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.maxFare.columnName, "INTEGER");
            addColumnIfMissing(db, "DBCOMPANY",  DBCompanyDao.Properties.bannerUrl.columnName, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY",  DBCompanyDao.Properties.iconUrl.columnName, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY",  DBCompanyDao.Properties.colorTheme.columnName, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY",  DBCompanyDao.Properties.numOfCars.columnName, "INTEGER");

            GlobalCreditCardDao.createTable(db, true);
            addColumnIfMissing(db, "DBADDRESS", DBAddressDao.Properties.provinceCode.columnName, "TEXT");
            addColumnIfMissing(db, "DBADDRESS", DBAddressDao.Properties.countryCode.columnName, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.shared.columnName, "INTEGER");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.surchargeRate.columnName, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.discountRate.columnName, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.taxRate.columnName, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.luggageCount.columnName, "INTEGER");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.airport.columnName, "INTEGER");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.tollAmount.columnName, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.routeCode.columnName, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.routeName.columnName, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.waitingTimeMin.columnName, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.extraNote.columnName, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.signature.columnName, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.receiptUrl.columnName, "TEXT");
            // These NOT NULL columns get the zero default, so existing bookings read false through
            // isUrgent and isVerified.
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.urgent.columnName, "INTEGER NOT NULL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.verified.columnName, "INTEGER NOT NULL");
            // Drops the preference table, and all its rows, on every upgrade, whatever oldVersion
            // is, and creates it again empty.
            DBPreferenceDao.dropTable(db, true);
            DBPreferenceDao.createTable(db, true);
            // Existing companies get 0 here, so they read as false through isDispatchEstimate and
            // isDestinationMandatory, and later as 0.0f for both rates.
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.dispatchEstimate.columnName, "INTEGER NOT NULL");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.destinationMandatory.columnName, "INTEGER NOT NULL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.trackingId.columnName, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.rating.columnName, "REAL NOT NULL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.syncToken.columnName, "INTEGER");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.lastModifiedBy.columnName, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.completionRate.columnName, "REAL NOT NULL");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.userReviewRate.columnName, "REAL NOT NULL");
        }
    }
    
    /**
     * registerDaoClass records each DAO's configuration in daoConfigMap. DaoSession looks each of
     * these six classes up there, so any DAO added to the session must also be registered here.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(DBBookingDao.class);
        registerDaoClass(DBAttributeDao.class);
        registerDaoClass(GlobalCreditCardDao.class);
        registerDaoClass(DBPreferenceDao.class);
        registerDaoClass(DBCompanyDao.class);
        registerDaoClass(DBAddressDao.class);
    }
    
    public DaoSession newSession() {
        // IdentityScopeType.Session makes loads of the same key within one session return the same
        // cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers choose the scope type, for example one that keeps no cache, so each load
        // builds a fresh object.
        return new DaoSession(db, type, daoConfigMap);
    }

}

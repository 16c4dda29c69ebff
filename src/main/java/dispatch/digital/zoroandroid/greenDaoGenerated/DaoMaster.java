package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DaoMaster extends c.a.a.b_2 {
    /**
     * SQLiteOpenHelper runs onUpgrade when an installed database has a lower version than this. A
     * new column needs both a higher number and a matching addColumnIfMissing call.
     */
    public static final int SCHEMA_VERSION = 14;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // onCreate passes ifNotExists = false, so on a fresh database each table must not already
        // exist.
        DBBookingDao.createTable(db, ifNotExists);
        DBAttributeDao.createTable(db, ifNotExists);
        GlobalCreditCardDao.createTable(db, ifNotExists);
        DBPreferenceDao.createTable(db, ifNotExists);
        DBCompanyDao.createTable(db, ifNotExists);
        DBAddressDao.createTable(db, ifNotExists);
    }
    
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
        
        /**
         * LIMIT 0 reads no rows, only the column header, so the check costs the same on a large
         * table.
         */
        private static boolean columnExists(SQLiteDatabase db, String tableName, String columnName) {
            try {
                Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0", null);
                return cursor.getColumnIndex(columnName) != -1;
            } catch (Exception e) {
                // A failed check counts as the column being present, so nothing is added
                k.a.a_2.e("When checking whether a column exists in the table, an error occurred: \t%s", e.getMessage());
                return true;
            }
        }

        private static void addColumnIfMissing(SQLiteDatabase db,
                                               String tableName,
                                               String columnName,
                                               String columnType) {
            if (!columnExists(db, tableName, columnName)) {
                // Any other type string, such as "TEXT NOT NULL", falls through both branches and
                // adds nothing, with no error.
                if (columnType.equals("INTEGER") || columnType.equals("REAL") || columnType.equals("TEXT")) {
                    String addSQL = "ALTER TABLE " + tableName + " ADD COLUMN '" + columnName + "' " + columnType + ";";
                    db.execSQL(addSQL);
                } else if (columnType.equals("INTEGER NOT NULL") || columnType.equals("REAL NOT NULL")) {
                    // SQLite refuses ADD COLUMN ... NOT NULL without a non-null default. The
                    // quoted '0' is stored as 0 through the column's INTEGER or REAL affinity.
                    String addSQL = "ALTER TABLE " + tableName + " ADD COLUMN '" + columnName + "' " + columnType + " DEFAULT '0';";
                    db.execSQL(addSQL);
                }

            }
        }

        
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // oldVersion is only logged. Every step below runs on every upgrade, so each one must
            // stay harmless when repeated: createTable with ifNotExists, and adds that skip
            // existing columns.
            k.a.a_2.c("Update Schema to version: %s -> %s", Integer.toString(oldVersion), Integer.toString(newVersion));
            // This must run before the DBCOMPANY adds. On a missing table, columnExists fails and
            // counts the column as present, which would silently skip them. For a table created
            // here, the columns already exist and the adds do nothing.
            DBCompanyDao.createTable(db, true);

            // priority and sequence are Integer on DBBooking but are added here as TEXT.
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.priority.e, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.sequence.e, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.region.e, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.minFare.e, "INTEGER");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.maxFare.e, "INTEGER");
            addColumnIfMissing(db, "DBCOMPANY",  DBCompanyDao.Properties.bannerUrl.e, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY",  DBCompanyDao.Properties.iconUrl.e, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY",  DBCompanyDao.Properties.colorTheme.e, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY",  DBCompanyDao.Properties.numOfCars.e, "INTEGER");

            // This must run before any column is added to this table, for the same reason as
            // DBCompany above.
            GlobalCreditCardDao.createTable(db, true);
            addColumnIfMissing(db, "DBADDRESS", DBAddressDao.Properties.provinceCode.e, "TEXT");
            addColumnIfMissing(db, "DBADDRESS", DBAddressDao.Properties.countryCode.e, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.shared.e, "INTEGER");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.surchargeRate.e, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.discountRate.e, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.taxRate.e, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.luggageCount.e, "INTEGER");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.airport.e, "INTEGER");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.tollAmount.e, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.routeCode.e, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.routeName.e, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.waitingTimeMin.e, "REAL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.extraNote.e, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.signature.e, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.receiptUrl.e, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.urgent.e, "INTEGER NOT NULL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.verified.e, "INTEGER NOT NULL");
            // Drops the preference table, and all its rows, on every upgrade, whatever oldVersion
            // is.
            DBPreferenceDao.dropTable(db, true);
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.dispatchEstimate.e, "INTEGER NOT NULL");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.destinationMandatory.e, "INTEGER NOT NULL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.trackingId.e, "TEXT");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.rating.e, "REAL NOT NULL");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.syncToken.e, "INTEGER");
            addColumnIfMissing(db, "DBBOOKING", DBBookingDao.Properties.lastModifiedBy.e, "TEXT");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.completionRate.e, "REAL NOT NULL");
            addColumnIfMissing(db, "DBCOMPANY", DBCompanyDao.Properties.userReviewRate.e, "REAL NOT NULL");
        }
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Lists the same six DAO classes that createAllTables creates and that DaoSession looks up
        // by class. A DAO added in one place needs adding in all three.
        super(db, SCHEMA_VERSION);
        a(DBBookingDao.class);
        a(DBAttributeDao.class);
        a(GlobalCreditCardDao.class);
        a(DBPreferenceDao.class);
        a(DBCompanyDao.class);
        a(DBAddressDao.class);
    }
    
    /**
     * Each call returns a new DaoSession.
     */
    public DaoSession newSession() {
        return new DaoSession(a, c.a.a.a.d_2.Session, c_4);
    }

}

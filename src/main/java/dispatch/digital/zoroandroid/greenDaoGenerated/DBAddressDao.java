/*
 * Maps DBAddress objects to rows of the DBADDRESS table for greenDAO's AbstractDao, which makes
 * every call here. An insert runs bindValues and then updateKeyAfterInsert, an update runs
 * bindValues, a query runs readKey and readEntity for each row, and a refresh runs the
 * three-argument readEntity on an object already held. Property ordinals, statement parameters
 * (ordinal plus one) and cursor offsets all follow one order, the order of DBAddress's all-args
 * constructor.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBADDRESS".
 */
public class DBAddressDao extends AbstractDao<DBAddress, Long> {

    public static final String TABLENAME = "DBADDRESS";

    /**
     * Properties of entity DBAddress, one per column, in the order of its all-args constructor.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements Aliases {
        /**
         * Ordinal 0, type Long, primary-key flag true, column _id: the key that readKey reads at
         * offset + 0 and bindValues binds as parameter 1.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property nickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property fullAddress = new Property(2, String.class, "fullAddress", false, "FULL_ADDRESS");
        public final static Property houseNumber = new Property(3, String.class, "houseNumber", false, "HOUSE_NUMBER");
        public final static Property streetName = new Property(4, String.class, "streetName", false, "STREET_NAME");
        public final static Property district = new Property(5, String.class, "district", false, "DISTRICT");
        public final static Property province = new Property(6, String.class, "province", false, "PROVINCE");
        public final static Property provinceCode = new Property(7, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property country = new Property(8, String.class, "country", false, "COUNTRY");
        public final static Property countryCode = new Property(9, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property zipCode = new Property(10, String.class, "zipCode", false, "ZIP_CODE");
        public final static Property latitude = new Property(11, Double.class, "latitude", false, "LATITUDE");
        public final static Property longitude = new Property(12, Double.class, "longitude", false, "LONGITUDE");
    }

    /**
     * The names the queries use for some columns. DaoConfig collects the public static Property
     * fields declared in Properties and refuses two on one column, so these stand in an interface
     * that Properties implements. Each is the same Property object as its column, as QueryBuilder
     * requires.
     */
    public interface Aliases {
        /**
         * Id is the very object Properties.id, so a condition built on it names _id; because
         * Properties implements Aliases, Properties.Id resolves to it too.
         */
        Property Id = Properties.id;
        /** Local row id, that is, the order in which places were saved. */
        Property SortOrder = Properties.id;
    }

    public DBAddressDao(DaoConfig config) {
        super(config);
    }

    public DBAddressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // No CREATE statement is written here: DaoColumns.createTable is given this DAO's class,
        // so a column change means checking that helper as well.
        DaoColumns.createTable(db, ifNotExists, DBAddressDao.class);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true the SQL is DROP TABLE IF EXISTS "DBADDRESS" and a missing table is no
        // error; with false SQLite rejects a missing table and execSQL throws. The name is spelled
        // out, not taken from TABLENAME, so both change together.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBADDRESS\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAddress entity) {
        // The statement is reused from entity to entity, so the previous entity's bindings are
        // cleared before this one's are set.
        stmt.clearBindings();
        // Parameters count from 1 while ordinals and cursor columns count from 0: DISTRICT,
        // ordinal 5, is parameter 6 here and cursor column offset + 5 when reading.
        DaoColumns.bind(stmt, 1, entity.getId());
        DaoColumns.bind(stmt, 2, entity.getNickName());
        DaoColumns.bind(stmt, 3, entity.getFullAddress());
        DaoColumns.bind(stmt, 4, entity.getHouseNumber());
        DaoColumns.bind(stmt, 5, entity.getStreetName());
        DaoColumns.bind(stmt, 6, entity.getDistrict());
        DaoColumns.bind(stmt, 7, entity.getProvince());
        DaoColumns.bind(stmt, 8, entity.getProvinceCode());
        DaoColumns.bind(stmt, 9, entity.getCountry());
        DaoColumns.bind(stmt, 10, entity.getCountryCode());
        DaoColumns.bind(stmt, 11, entity.getZipCode());
        DaoColumns.bind(stmt, 12, entity.getLatitude());
        DaoColumns.bind(stmt, 13, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, so the row can be identified without building a DBAddress; a
        // NULL key gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBAddress readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, 0 for a plain query on this
        // table; every column is tested with isNull first, so a NULL becomes a null field rather
        // than 0 or 0.0.
        return new DBAddress( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // houseNumber
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // streetName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // district
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // province
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // provinceCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // country
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // countryCode
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // zipCode
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // latitude
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12) // longitude
        );
    }

    @Override
    public void readEntity(Cursor cursor, DBAddress entity, int offset) {
        // Overwrites every field of an object the caller already holds; a column that is NULL in
        // the row sets its field back to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHouseNumber(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStreetName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDistrict(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setProvince(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProvinceCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCountry(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCountryCode(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setZipCode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLatitude(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setLongitude(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
    }

    @Override
    protected Long updateKeyAfterInsert(DBAddress entity, long rowId) {
        // The row id SQLite gives the insert becomes the entity's id and is also returned as its
        // key: an insert that gets row id 42 leaves getId() at 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBAddress entity) {
        // A null entity, like an entity never inserted, gives a null key instead of a
        // NullPointerException.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

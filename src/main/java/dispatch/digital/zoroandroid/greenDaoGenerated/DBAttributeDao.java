/*
 * Maps DBAttribute objects to the four columns of DBATTRIBUTE for greenDAO's AbstractDao.
 * bindValues fills statement parameters 1 to 4, readEntity reads cursor columns offset to offset +
 * 3 into a new or an existing object, and updateKeyAfterInsert copies the new row id into id.
 * Name, value and type are all read with getString, so any typing of value is left to callers.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBATTRIBUTE".
 */
public class DBAttributeDao extends AbstractDao<DBAttribute, Long> {

    public static final String TABLENAME = "DBATTRIBUTE";

    /**
     * Properties of entity DBAttribute, one per column, in the order of its all-args constructor.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is ordinal 0, column _id; there is no Aliases interface here, so queries use
         * these four names only.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property name = new Property(1, String.class, "name", false, "NAME");
        public final static Property value = new Property(2, String.class, "value", false, "VALUE");
        public final static Property type = new Property(3, String.class, "type", false, "TYPE");
    }

    public DBAttributeDao(DaoConfig config) {
        super(config);
    }

    public DBAttributeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        DaoColumns.createTable(db, ifNotExists, DBAttributeDao.class);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The quoted name is spelled out rather than taken from TABLENAME; with ifExists false a
        // missing table makes execSQL throw.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBATTRIBUTE\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAttribute entity) {
        // The last entity's bindings are cleared first; each column then binds at its ordinal plus
        // one, id at 1 through type at 4.
        stmt.clearBindings();
        DaoColumns.bind(stmt, 1, entity.getId());
        DaoColumns.bind(stmt, 2, entity.getName());
        DaoColumns.bind(stmt, 3, entity.getValue());
        DaoColumns.bind(stmt, 4, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBAttribute readEntity(Cursor cursor, int offset) {
        // Each value is read at offset plus its ordinal and passed in the order id, name, value,
        // type; a NULL column gives a null field.
        return new DBAttribute( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // type
        );
    }

    @Override
    public void readEntity(Cursor cursor, DBAttribute entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(DBAttribute entity, long rowId) {
        // An insert that gets row id 3 leaves getId() at 3 and returns 3 as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBAttribute entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

/*
 * Builds a DAO's CREATE TABLE statement from its Properties and writes single field values into an
 * insert or update statement; GlobalCreditCardDao calls it for its table and for every bound
 * field. createTable reads the table name and properties through DaoConfig, and bind picks the
 * SQLite type from the value's runtime class.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * What greenDAO's generator writes out column by column in every DAO: the CREATE TABLE statement,
 * taken here from the DAO's Properties, and the binding of one value.
 */
final class DaoColumns {

    private DaoColumns() {}

    /**
     * Text columns are TEXT, floating-point ones REAL, the rest (whole numbers, flags) INTEGER; a
     * primitive field's column is NOT NULL.
     */
    static void createTable(SQLiteDatabase db, boolean ifNotExists, Class<? extends AbstractDao<?, ?>> daoClass) {
        DaoConfig config = new DaoConfig(db, daoClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(config.tablename).append("\" (");
        for (Property property : config.properties) {
            Class<?> type = property.type;
            // The comma goes before every column except the one with ordinal 0, so that property
            // has to come first in config.properties. For GlobalCreditCardDao this gives "_id"
            // INTEGER PRIMARY KEY,"BIN" TEXT and so on. A primitive key gets PRIMARY KEY alone,
            // never NOT NULL.
            sql.append(property.ordinal == 0 ? "" : ",").append('"').append(property.columnName).append("\" ")
                    .append(type == String.class ? "TEXT"
                            : type == Double.class || type == double.class || type == float.class ? "REAL" : "INTEGER")
                    .append(property.primaryKey ? " PRIMARY KEY" : type.isPrimitive() ? " NOT NULL" : "");
        }
        db.execSQL(sql.append(");").toString());
    }

    /** A null value stays unbound, which stores NULL after clearBindings. */
    static void bind(SQLiteStatement stmt, int index, Object value) {
        if (value instanceof String) {
            stmt.bindString(index, (String) value);
        } else if (value instanceof Boolean) {
            stmt.bindLong(index, (Boolean) value ? 1L : 0L);
        } else if (value instanceof Double || value instanceof Float) {
            // This is checked before the general Number case, since longValue would cut 2.5 to 2.
            stmt.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            stmt.bindLong(index, ((Number) value).longValue());
        }
    }
}

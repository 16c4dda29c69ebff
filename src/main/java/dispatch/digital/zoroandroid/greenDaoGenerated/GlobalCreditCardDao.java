/*
 * Maps PaymentCard objects to rows of one SQLite table and back for greenDAO's AbstractDao. The
 * Properties ordinals tie the parts together: they set the table's column order, the 1-based bind
 * index (ordinal plus one) in bindValues, and the cursor position (offset plus ordinal) in both
 * readEntity methods. Adding or moving a field therefore means changing all of these and
 * PaymentCard's constructor in step. The id column is the key: readKey and getKey return it, and
 * updateKeyAfterInsert writes the new row id back into the entity.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "GLOBAL_CREDIT_CARD".
 * Its entity is PaymentCard.
 */
public class GlobalCreditCardDao extends AbstractDao<PaymentCard, Long> {

    /**
     * createTable gets the name through DaoConfig, but dropTable spells the same name out, so the
     * two have to stay equal.
     */
    public static final String TABLENAME = "GLOBAL_CREDIT_CARD";

    /**
     * Properties of entity PaymentCard, one per column, in the order of its all-args constructor.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This column is stored as INTEGER PRIMARY KEY, which SQLite makes an alias of the row id.
         * Inserting with a null id lets SQLite pick the next row id, which insert then hands to
         * updateKeyAfterInsert.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property bin = new Property(1, String.class, "bin", false, "BIN");
        public final static Property span = new Property(2, String.class, "span", false, "SPAN");
        public final static Property avsCode = new Property(3, String.class, "avsCode", false, "AVS_CODE");
        public final static Property cvvVerifyCode = new Property(4, String.class, "cvvVerifyCode", false, "CVV_VERIFY_CODE");
        public final static Property cardBrand = new Property(5, String.class, "cardBrand", false, "CARD_BRAND");
        public final static Property orderId = new Property(6, String.class, "orderId", false, "ORDER_ID");
        public final static Property payerIdentifier = new Property(7, String.class, "payerIdentifier", false, "PAYER_IDENTIFIER");
        public final static Property expMonth = new Property(8, String.class, "expMonth", false, "EXP_MONTH");
        public final static Property expYear = new Property(9, String.class, "expYear", false, "EXP_YEAR");
        public final static Property status = new Property(10, String.class, "status", false, "STATUS");
    }

    public GlobalCreditCardDao(DaoConfig config) {
        super(config);
    }

    public GlobalCreditCardDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        DaoColumns.createTable(db, ifNotExists, GlobalCreditCardDao.class);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GLOBAL_CREDIT_CARD\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PaymentCard entity) {
        // Bindings stay on a statement until cleared. Without this call, a null field, which
        // DaoColumns.bind leaves unbound, would keep the value bound for an earlier entity instead
        // of storing NULL.
        stmt.clearBindings();
        DaoColumns.bind(stmt, 1, entity.getId());
        DaoColumns.bind(stmt, 2, entity.getBin());
        DaoColumns.bind(stmt, 3, entity.getSpan());
        DaoColumns.bind(stmt, 4, entity.getAvsCode());
        DaoColumns.bind(stmt, 5, entity.getCvvVerifyCode());
        DaoColumns.bind(stmt, 6, entity.getCardBrand());
        DaoColumns.bind(stmt, 7, entity.getOrderId());
        DaoColumns.bind(stmt, 8, entity.getPayerIdentifier());
        DaoColumns.bind(stmt, 9, entity.getExpMonth());
        DaoColumns.bind(stmt, 10, entity.getExpYear());
        DaoColumns.bind(stmt, 11, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the same column that readEntity puts into id; a NULL there gives a null key rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PaymentCard readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, 0 for a plain query of
        // this table; with offset 0, status is read from column 10. The arguments must follow the
        // constructor's parameter order, because all but the first are Strings and a swap would
        // still compile.
        return new PaymentCard( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // bin
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // span
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avsCode
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // cvvVerifyCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // cardBrand
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // orderId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // payerIdentifier
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // expMonth
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // expYear
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // status
        );
    }

    @Override
    public void readEntity(Cursor cursor, PaymentCard entity, int offset) {
        // Refills an existing instance in place, column for column in the same order as the method
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBin(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvsCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCvvVerifyCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCardBrand(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOrderId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPayerIdentifier(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExpMonth(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExpYear(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected Long updateKeyAfterInsert(PaymentCard entity, long rowId) {
        // rowId is what the insert returned; copying it into the entity lets later updates and
        // deletes find the row by id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PaymentCard entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}

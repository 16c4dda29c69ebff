/*
 * Maps DBCompany objects to rows of the DBCOMPANY table for greenDAO's AbstractDao, which calls
 * the overridden hooks here while it inserts, loads and refreshes. Writing goes through
 * bindValues, which fills statement parameters 1 to 31 from the getters. Reading goes through
 * readEntity, which takes columns offset+0 to offset+30 back into a new or an existing entity.
 * Both follow the ordinals of the Property fields, so the column with ordinal k is bound at k+1
 * and read at offset+k. After an insert, updateKeyAfterInsert copies the new rowid into companyId,
 * which getKey and readKey then treat as the key.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBCOMPANY".
 */
public class DBCompanyDao extends AbstractDao<DBCompany, Long> {

    /**
     * Must match the quoted name that dropTable writes by hand; renaming one without the other
     * makes the drop miss the table.
     */
    public static final String TABLENAME = "DBCOMPANY";

    /**
     * Properties of entity DBCompany, one per column, in the order of its all-args constructor.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties implements Aliases {
        /**
         * Ordinal 0 is the only primary-key Property, and its column is _id rather than a name
         * made from the field. Every ordinal here is also that column's cursor offset in
         * readEntity and, plus one, its bind index in bindValues.
         */
        public final static Property companyId = new Property(0, Long.class, "companyId", true, "_id");
        public final static Property companyCode = new Property(1, String.class, "companyCode", false, "COMPANY_CODE");
        public final static Property companyPhone = new Property(2, String.class, "companyPhone", false, "COMPANY_PHONE");
        public final static Property companyAddress = new Property(3, String.class, "companyAddress", false, "COMPANY_ADDRESS");
        public final static Property destId = new Property(4, String.class, "destId", false, "DEST_ID");
        public final static Property companyName = new Property(5, String.class, "companyName", false, "COMPANY_NAME");
        public final static Property companyLogoUrl = new Property(6, String.class, "companyLogoUrl", false, "COMPANY_LOGO_URL");
        public final static Property companyWebsite = new Property(7, String.class, "companyWebsite", false, "COMPANY_WEBSITE");
        public final static Property contactName = new Property(8, String.class, "contactName", false, "CONTACT_NAME");
        public final static Property contactPhone = new Property(9, String.class, "contactPhone", false, "CONTACT_PHONE");
        public final static Property contactEmail = new Property(10, String.class, "contactEmail", false, "CONTACT_EMAIL");
        public final static Property country = new Property(11, String.class, "country", false, "COUNTRY");
        public final static Property city = new Property(12, String.class, "city", false, "CITY");
        public final static Property timeZone = new Property(13, String.class, "timeZone", false, "TIME_ZONE");
        public final static Property currency = new Property(14, String.class, "currency", false, "CURRENCY");
        public final static Property ccPayEnable = new Property(15, String.class, "ccPayEnable", false, "CC_PAY_ENABLE");
        public final static Property termsUrl = new Property(16, String.class, "termsUrl", false, "TERMS_URL");
        public final static Property privacyUrl = new Property(17, String.class, "privacyUrl", false, "PRIVACY_URL");
        public final static Property supportPhone = new Property(18, String.class, "supportPhone", false, "SUPPORT_PHONE");
        public final static Property supportEmail = new Property(19, String.class, "supportEmail", false, "SUPPORT_EMAIL");
        public final static Property region = new Property(20, String.class, "region", false, "REGION");
        /**
         * minFare, maxFare and numOfCars are Integer, so a NULL column comes back as null. The
         * four primitive columns from ordinal 27 on can never hold null in the entity.
         */
        public final static Property minFare = new Property(21, Integer.class, "minFare", false, "MIN_FARE");
        public final static Property maxFare = new Property(22, Integer.class, "maxFare", false, "MAX_FARE");
        public final static Property bannerUrl = new Property(23, String.class, "bannerUrl", false, "BANNER_URL");
        public final static Property iconUrl = new Property(24, String.class, "iconUrl", false, "ICON_URL");
        public final static Property colorTheme = new Property(25, String.class, "colorTheme", false, "COLOR_THEME");
        public final static Property numOfCars = new Property(26, Integer.class, "numOfCars", false, "NUM_OF_CARS");
        public final static Property dispatchEstimate = new Property(27, boolean.class, "dispatchEstimate", false, "DISPATCH_ESTIMATE");
        public final static Property destinationMandatory = new Property(28, boolean.class, "destinationMandatory", false, "DESTINATION_MANDATORY");
        public final static Property completionRate = new Property(29, float.class, "completionRate", false, "COMPLETION_RATE");
        public final static Property userReviewRate = new Property(30, float.class, "userReviewRate", false, "USER_REVIEW_RATE");
    }

    /**
     * The names the queries use for some columns. DaoConfig collects the public static Property
     * fields declared in Properties and refuses two on one column, so these stand in an interface
     * that Properties implements. Each is the same Property object as its column, as QueryBuilder
     * requires.
     */
    public interface Aliases {
        /**
         * Properties.DestId, State and Name are found through this interface. Reading one
         * initializes only Aliases, which then initializes Properties to copy the field. A class
         * does not initialize an interface it implements unless that interface has default
         * methods, so neither side is ever read half-set.
         */
        Property DestId = Properties.destId;
        /** The province code, kept in companyAddress. */
        Property State = Properties.companyAddress;
        /**
         * Queries can say Properties.Name for the COMPANY_NAME column; because it is the same
         * object as companyName, conditions built from either are identical.
         */
        Property Name = Properties.companyName;
    }

    /**
     * Builds the DAO without a DaoSession; the two-argument form passes one to AbstractDao as
     * well.
     */
    public DBCompanyDao(DaoConfig config) {
        super(config);
    }

    public DBCompanyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The table layout comes from DaoColumns, given this DAO class, rather than from SQL
        // written here. The columns it makes must be the 31 listed in Properties, in that order,
        // for the bind and read indices to line up.
        DaoColumns.createTable(db, ifNotExists, DBCompanyDao.class);
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "DBCOMPANY", and execSQL throws an
        // SQLException if the table is absent. With true it becomes DROP TABLE IF EXISTS
        // "DBCOMPANY", and a missing table is not an error.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DBCOMPANY\"");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBCompany entity) {
        // AbstractDao compiles its statements once and calls this for each entity. clearBindings
        // first sets all 31 parameters to NULL, so any parameter the bind calls leave unset holds
        // NULL rather than the previous entity's value.
        stmt.clearBindings();
        // Bind indices start at 1, one above each Property ordinal: companyId (ordinal 0) goes to
        // parameter 1 and userReviewRate (ordinal 30) to parameter 31. companyId may be null for
        // an entity not yet inserted.
        DaoColumns.bind(stmt, 1, entity.getCompanyId());
        DaoColumns.bind(stmt, 2, entity.getCompanyCode());
        DaoColumns.bind(stmt, 3, entity.getCompanyPhone());
        DaoColumns.bind(stmt, 4, entity.getCompanyAddress());
        DaoColumns.bind(stmt, 5, entity.getDestId());
        DaoColumns.bind(stmt, 6, entity.getCompanyName());
        DaoColumns.bind(stmt, 7, entity.getCompanyLogoUrl());
        DaoColumns.bind(stmt, 8, entity.getCompanyWebsite());
        DaoColumns.bind(stmt, 9, entity.getContactName());
        DaoColumns.bind(stmt, 10, entity.getContactPhone());
        DaoColumns.bind(stmt, 11, entity.getContactEmail());
        DaoColumns.bind(stmt, 12, entity.getCountry());
        DaoColumns.bind(stmt, 13, entity.getCity());
        DaoColumns.bind(stmt, 14, entity.getTimeZone());
        DaoColumns.bind(stmt, 15, entity.getCurrency());
        DaoColumns.bind(stmt, 16, entity.getCcPayEnable());
        DaoColumns.bind(stmt, 17, entity.getTermsUrl());
        DaoColumns.bind(stmt, 18, entity.getPrivacyUrl());
        DaoColumns.bind(stmt, 19, entity.getSupportPhone());
        DaoColumns.bind(stmt, 20, entity.getSupportEmail());
        DaoColumns.bind(stmt, 21, entity.getRegion());
        DaoColumns.bind(stmt, 22, entity.getMinFare());
        DaoColumns.bind(stmt, 23, entity.getMaxFare());
        DaoColumns.bind(stmt, 24, entity.getBannerUrl());
        DaoColumns.bind(stmt, 25, entity.getIconUrl());
        DaoColumns.bind(stmt, 26, entity.getColorTheme());
        DaoColumns.bind(stmt, 27, entity.getNumOfCars());
        DaoColumns.bind(stmt, 28, entity.isDispatchEstimate());
        DaoColumns.bind(stmt, 29, entity.isDestinationMandatory());
        DaoColumns.bind(stmt, 30, entity.getCompletionRate());
        DaoColumns.bind(stmt, 31, entity.getUserReviewRate());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at offset+0; a NULL there gives a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DBCompany readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this table's 31 columns begin. It is 0 when the row
        // holds only DBCOMPANY and larger when other columns come first, and each value is read at
        // offset plus its ordinal, e.g. city at offset+12. Object columns are checked with isNull
        // first, because getLong and getInt return 0 for NULL.
        return new DBCompany( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // companyId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // companyCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // companyPhone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // companyAddress
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // destId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // companyName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // companyLogoUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // companyWebsite
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // contactName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // contactPhone
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // contactEmail
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // country
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // city
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // timeZone
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // currency
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // ccPayEnable
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // termsUrl
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // privacyUrl
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // supportPhone
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // supportEmail
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // region
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // minFare
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // maxFare
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // bannerUrl
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // iconUrl
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // colorTheme
            cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // numOfCars
            cursor.getShort(offset + 27) != 0, // dispatchEstimate
            cursor.getShort(offset + 28) != 0, // destinationMandatory
            cursor.getFloat(offset + 29), // completionRate
            cursor.getFloat(offset + 30) // userReviewRate
        );
    }

    @Override
    public void readEntity(Cursor cursor, DBCompany entity, int offset) {
        // Fills an existing entity in place, in the same column order as the constructor call
        // above. A reloaded row overwrites every field, and fields whose columns are NULL become
        // null.
        entity.setCompanyId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompanyCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCompanyPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCompanyAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDestId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCompanyName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCompanyLogoUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCompanyWebsite(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContactName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContactPhone(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setContactEmail(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCountry(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setTimeZone(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCurrency(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCcPayEnable(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTermsUrl(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPrivacyUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSupportPhone(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSupportEmail(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setRegion(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setMinFare(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setMaxFare(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setBannerUrl(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIconUrl(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setColorTheme(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setNumOfCars(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        // A NULL in a boolean or float column cannot be told apart from 0: getShort and getFloat
        // return 0 for NULL, so the entity gets false or 0.0f.
        entity.setDispatchEstimate(cursor.getShort(offset + 27) != 0);
        entity.setDestinationMandatory(cursor.getShort(offset + 28) != 0);
        entity.setCompletionRate(cursor.getFloat(offset + 29));
        entity.setUserReviewRate(cursor.getFloat(offset + 30));
    }

    @Override
    protected Long updateKeyAfterInsert(DBCompany entity, long rowId) {
        // rowId is the SQLite rowid the insert produced. Storing it in companyId lets a later
        // update or delete of the same object find this row, and the returned value is the key
        // AbstractDao uses for the entity from then on. Example: inserting with companyId null and
        // getting rowId 7 leaves companyId at 7.
        entity.setCompanyId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DBCompany entity) {
        // A null entity and an entity never inserted both give null here.
        return entity != null ? entity.getCompanyId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that DBCompany objects have setters and may be changed
        // in place. Both the key write-back in updateKeyAfterInsert and the three-argument
        // readEntity rely on this.
        return true;
    }
}

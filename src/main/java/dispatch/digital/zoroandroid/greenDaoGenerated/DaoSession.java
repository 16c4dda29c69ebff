package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

@SuppressWarnings("unused")
public class DaoSession extends c.a.a.c_2 {
    
    private final c.a.a.b.a_2 bookingDaoConfig;
    private final c.a.a.b.a_2 attributeDaoConfig;
    private final c.a.a.b.a_2 creditCardDaoConfig;
    private final c.a.a.b.a_2 preferenceDaoConfig;
    private final c.a.a.b.a_2 companyDaoConfig;
    private final c.a.a.b.a_2 addressDaoConfig;

    private final DBBookingDao bookingDao;
    private final DBAttributeDao attributeDao;
    private final GlobalCreditCardDao creditCardDao;
    private final DBPreferenceDao preferenceDao;
    private final DBCompanyDao companyDao;
    private final DBAddressDao addressDao;

    public DaoSession(SQLiteDatabase db, c.a.a.a.d_2 identityScopeType, Map<Class<? extends c.a.a.a_2<?, ?>>,
            c.a.a.b.a_2> map) {
        super(db);

        // map.get returns null for a class not in the map, and calling on that null throws
        // NullPointerException. All six DAO classes must be present.
        bookingDaoConfig = map.get(DBBookingDao.class).a();
        bookingDaoConfig.a(identityScopeType);

        attributeDaoConfig = map.get(DBAttributeDao.class).a();
        attributeDaoConfig.a(identityScopeType);

        creditCardDaoConfig = map.get(GlobalCreditCardDao.class).a();
        creditCardDaoConfig.a(identityScopeType);

        preferenceDaoConfig = map.get(DBPreferenceDao.class).a();
        preferenceDaoConfig.a(identityScopeType);

        companyDaoConfig = map.get(DBCompanyDao.class).a();
        companyDaoConfig.a(identityScopeType);

        addressDaoConfig = map.get(DBAddressDao.class).a();
        addressDaoConfig.a(identityScopeType);

        // The DAOs are built only after every config has been set up from identityScopeType.
        bookingDao = new DBBookingDao(bookingDaoConfig, this);
        attributeDao = new DBAttributeDao(attributeDaoConfig, this);
        creditCardDao = new GlobalCreditCardDao(creditCardDaoConfig, this);
        preferenceDao = new DBPreferenceDao(preferenceDaoConfig, this);
        companyDao = new DBCompanyDao(companyDaoConfig, this);
        addressDao = new DBAddressDao(addressDaoConfig, this);

        a(DBBooking.class, bookingDao);
        a(DBAttribute.class, attributeDao);
        // The PaymentCard entity is paired with GlobalCreditCardDao. The entity and DAO names
        // differ, so search by both.
        a(PaymentCard.class, creditCardDao);
        a(DBPreference.class, preferenceDao);
        a(DBCompany.class, companyDao);
        a(DBAddress.class, addressDao);
    }
    
    public void clearIdentityScopes() {
        bookingDaoConfig.b().a();
        attributeDaoConfig.b().a();
        creditCardDaoConfig.b().a();
        preferenceDaoConfig.b().a();
        companyDaoConfig.b().a();
        addressDaoConfig.b().a();
    }
    
    /**
     * The preference DAO is built and registered but has no getter in this class.
     */
    public DBBookingDao getDBBookingDao() {
        return bookingDao;
    }
    
    public DBAttributeDao getDBAttributeDao() {
        return attributeDao;
    }
    
    public GlobalCreditCardDao getGlobalCreditCardDao() { return creditCardDao; }
    
    public DBCompanyDao getDBCompanyDao() {
        return companyDao;
    }
    
    public DBAddressDao getDBAddressDao() {
        return addressDao;
    }
    
}

/*
 * Builds one set of DAOs for the six entity types over a shared database, each with its own
 * identity scope of the chosen type. The constructor clones each config from the master's map,
 * initialises its scope, creates the DAO against this session and registers it by entity class.
 * clearIdentityScopes later empties all six scopes.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

@SuppressWarnings("unused")
public class DaoSession extends AbstractDaoSession {
    
    private final DaoConfig bookingDaoConfig;
    private final DaoConfig attributeDaoConfig;
    private final DaoConfig creditCardDaoConfig;
    private final DaoConfig preferenceDaoConfig;
    private final DaoConfig companyDaoConfig;
    private final DaoConfig addressDaoConfig;

    private final DBBookingDao bookingDao;
    private final DBAttributeDao attributeDao;
    private final GlobalCreditCardDao creditCardDao;
    private final DBPreferenceDao preferenceDao;
    private final DBCompanyDao companyDao;
    private final DBAddressDao addressDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> map) {
        super(db);

        // Cloning gives each session its own identity scope, so sessions from the same DaoMaster
        // do not share cached entities. If a class was never registered in DaoMaster, map.get
        // returns null and this call throws.
        bookingDaoConfig = map.get(DBBookingDao.class).clone();
        bookingDaoConfig.initIdentityScope(identityScopeType);

        attributeDaoConfig = map.get(DBAttributeDao.class).clone();
        attributeDaoConfig.initIdentityScope(identityScopeType);

        creditCardDaoConfig = map.get(GlobalCreditCardDao.class).clone();
        creditCardDaoConfig.initIdentityScope(identityScopeType);

        preferenceDaoConfig = map.get(DBPreferenceDao.class).clone();
        preferenceDaoConfig.initIdentityScope(identityScopeType);

        companyDaoConfig = map.get(DBCompanyDao.class).clone();
        companyDaoConfig.initIdentityScope(identityScopeType);

        addressDaoConfig = map.get(DBAddressDao.class).clone();
        addressDaoConfig.initIdentityScope(identityScopeType);

        bookingDao = new DBBookingDao(bookingDaoConfig, this);
        attributeDao = new DBAttributeDao(attributeDaoConfig, this);
        creditCardDao = new GlobalCreditCardDao(creditCardDaoConfig, this);
        preferenceDao = new DBPreferenceDao(preferenceDaoConfig, this);
        companyDao = new DBCompanyDao(companyDaoConfig, this);
        addressDao = new DBAddressDao(addressDaoConfig, this);

        registerDao(DBBooking.class, bookingDao);
        registerDao(DBAttribute.class, attributeDao);
        // The credit card DAO is registered under the PaymentCard entity class, so lookups by
        // entity go through PaymentCard.
        registerDao(PaymentCard.class, creditCardDao);
        registerDao(DBPreference.class, preferenceDao);
        registerDao(DBCompany.class, companyDao);
        registerDao(DBAddress.class, addressDao);
    }
    
    /**
     * Empties every cache, so later loads read rows from the database again instead of returning
     * earlier objects.
     */
    public void clearIdentityScopes() {
        bookingDaoConfig.getIdentityScope().clear();
        attributeDaoConfig.getIdentityScope().clear();
        creditCardDaoConfig.getIdentityScope().clear();
        preferenceDaoConfig.getIdentityScope().clear();
        companyDaoConfig.getIdentityScope().clear();
        addressDaoConfig.getIdentityScope().clear();
    }
    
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

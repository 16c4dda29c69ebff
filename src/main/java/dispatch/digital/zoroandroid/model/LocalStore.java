/*
 * Wraps one greenDAO session over a local SQLite database and answers the queries on cards,
 * addresses and bookings. The constructor opens the database writable and builds the session, and
 * every DAO accessor and query below goes through that same session, so they share its cached
 * entities. loadActiveBookings also writes: it fills in a missing Confirmed flag and stores it
 * before deciding what to return.
 */
package dispatch.digital.zoroandroid.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddressDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAttributeDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBookingDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompanyDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.DaoMaster;
import dispatch.digital.zoroandroid.greenDaoGenerated.DaoSession;
import dispatch.digital.zoroandroid.greenDaoGenerated.GlobalCreditCardDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;

import java.util.ArrayList;
import java.util.List;

public class LocalStore {
  private DaoMaster.DevOpenHelper openHelper;

  private DaoSession daoSession;

  private Context context;

  /**
   * Opens the writable database right away, so construction does disk work and any open failure
   * surfaces here.
   */
  LocalStore(Context context) {
    this.context = context;
    this.openHelper = new DaoMaster.DevOpenHelper(context, "TaxiLimo", null);

    SQLiteDatabase db = getDatabase(1);
    DaoMaster daoMaster = new DaoMaster(db);
    this.daoSession = daoMaster.newSession();
  }

  /**
   * Any value other than 0 gives the writable database; the helper is rebuilt only if it has been
   * cleared.
   */
  private SQLiteDatabase getDatabase(int writable) {
    if (this.openHelper == null) {
      this.openHelper = new DaoMaster.DevOpenHelper(context, "TaxiLimo", null);
    }

    SQLiteDatabase db;
    if (writable == 0) {
      db = openHelper.getReadableDatabase();
    } else {
      db = openHelper.getWritableDatabase();
    }

    return db;
  }

  /**
   * Every accessor returns a DAO from the single session built in the constructor.
   */
  DBAttributeDao           attributeDao    () { return daoSession.getDBAttributeDao();         }

  GlobalCreditCardDao      creditCardDao   () { return daoSession.getGlobalCreditCardDao();    }

  DBAddressDao             addressDao      () { return daoSession.getDBAddressDao();           }

  public DBBookingDao      bookingDao      () { return daoSession.getDBBookingDao();           }

  public DBCompanyDao      companyDao      () { return daoSession.getDBCompanyDao();           }

  public DaoSession        getDaoSession   () { return daoSession;                             }

  // Get the first credit card saved in the local database, or null if there is none.
  public PaymentCard getFirstEntry() {
    // Reads every card row only to take the first; no sort order is set, so which card comes first
    // is left to the database.
    ArrayList<PaymentCard> cards = new ArrayList<>(creditCardDao().queryBuilder().list());
    if (cards.size() > 0) {
      return cards.get(0);

    } else {
    return null;
    }
  }
  List<DBAddress> loadAllAddresses() {
    return addressDao().queryBuilder().orderDesc(DBAddressDao.Properties.SortOrder).list();
  }



  /**
   * Clears cached entities first so the rows come back freshly loaded; the filter keeps every
   * address whose id equals neither min nor max, highest SortOrder first.
   */
  List<DBAddress> findAddressesInRange(long min, long max) {
    daoSession.clearIdentityScopes();
    return addressDao().queryBuilder().where(DBAddressDao.Properties.Id.notEq(min), DBAddressDao.Properties.Id.notEq(max)).orderDesc(DBAddressDao.Properties.SortOrder).list();
  }

  /**
   * Matches PassengerCount 11 with Confirmed not true; a null Confirmed fails the SQL inequality,
   * so those rows are left out.
   */
  List<DBBooking> loadPendingBookings() {
    return bookingDao().queryBuilder().where(DBBookingDao.Properties.PassengerCount.eq(11), DBBookingDao.Properties.Confirmed.notEq(true)).orderDesc(DBBookingDao.Properties.SortOrder).list();
  }

  List<DBBooking> loadActiveBookings() {
    List<DBBooking> list = bookingDao().queryBuilder().where(DBBookingDao.Properties.PassengerCount.notEq(16), DBBookingDao.Properties.PassengerCount.notEq(15)).orderAsc(DBBookingDao.Properties.SortOrder).list();
    ArrayList<DBBooking> result = new ArrayList<>();
    for (final DBBooking booking: list) {
      boolean isPending = booking.getPassengerCount() == 11;
      Boolean confirmed = booking.getConfirmed();

      // Fill in a missing flag from the company code and store it.
      if (confirmed == null) {
        // A null or empty company code makes the booking confirmed, e.g. code "A1" gives false;
        // the update stores it so later loads skip this step.
        confirmed = TextUtils.isEmpty(booking.getCompanyCode());
        booking.setConfirmed(confirmed);
        bookingDao().update(booking);
      }

      // A booking is dropped only when it is pending and unconfirmed: PassengerCount 11 with
      // Confirmed false is skipped, while 11 with true, or any other count, is kept.
      if (!isPending || confirmed) {
        result.add(booking);
      }
    }

    return result;
  }
}

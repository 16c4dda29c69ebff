package dispatch.digital.zoroandroid.company;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;

/**
 * Single-company lookups return DBCompany directly. Queries returning several companies, names or
 * titles return rx.Observable.
 */
public interface CompanyDataSource {

  DBCompany splitAttributes(String value);

  rx.Observable<DBCompany> queryCompanies(int number, String value);

  rx.Observable<DBCompany> queryCompaniesByAddress(DBAddress address);

  DBCompany findCompanyById(String id);

  rx.Observable<String> getNames();

  rx.Observable<String> getTitles();

  long getCompanyCount();

  rx.Observable<String> getTitlesFor(String value);
}

package dispatch.digital.zoroandroid.company;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;

/**
 * Single-company lookups return DBCompany directly. Queries returning several companies, or the
 * dest ids that a sync or update reports, return rx.Observable.
 */
public interface CompanyDataSource {

  DBCompany getCompanyByDestId(String destId);

  rx.Observable<DBCompany> queryCompanies(int type, String query);

  rx.Observable<DBCompany> queryCompaniesByAddress(DBAddress address);

  DBCompany findCompanyById(String id);

  rx.Observable<String> syncAllCompanies();

  rx.Observable<String> updateAllCompanies();

  long countCompanies();

  rx.Observable<String> updateCompanies(String destIds);
}

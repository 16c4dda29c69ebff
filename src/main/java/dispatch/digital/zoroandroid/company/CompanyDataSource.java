package dispatch.digital.zoroandroid.company;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;

/**
 * Single-company lookups return DBCompany directly. Queries returning several companies, names or
 * titles return j.c_2.
 */
public interface CompanyDataSource {

  DBCompany splitAttributes(String value);

  j.c_2<DBCompany> queryCompanies(int number, String value);

  j.c_2<DBCompany> queryCompaniesByAddress(DBAddress address);

  DBCompany findCompanyById(String id);

  j.c_2<String> getNames();

  j.c_2<String> getTitles();

  long getTimestamp();

  j.c_2<String> getTitlesFor(String value);
}

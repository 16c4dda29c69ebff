package dispatch.digital.zoroandroid.company;

import android.support.v4.i.a_2;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompanyDao;
import dispatch.digital.zoroandroid.model.BookingAddressUtils;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.util.DebugLog;
import dispatch.digital.zoroandroid.util.GeofenceUtils;
import dispatch.digital.zoroandroid.util.StringUtils;

import j.c_2;
import j.i_2;
import j.c.b_2;
import j.c.d_2;
import j.c.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CompanyRepositoryImpl implements CompanyDataSource {

    private final DBCompanyDao companyDao;

    private a_2<String, List<DBCompany>> companyCache = new a_2<>();

    public CompanyRepositoryImpl(LocalStore localStore) {

        companyDao = localStore.companyDao();
    }

    @Override
    public DBCompany splitAttributes(String destId) {

        return companyDao.e()
                .a(DBCompanyDao.Properties.DestId.a(destId))
                .a().c();
    }

    @Override
    public long getTimestamp() {

        return companyDao.e().e();
    }

    @Override
    public DBCompany findCompanyById(String destId) {

        return companyDao.e()
                .a(DBCompanyDao.Properties.DestId.a(destId))
                .a().c();
    }

    @Override
    public c_2<DBCompany> queryCompanies(final int type, final String query) {

        if (StringUtils.isEmpty(query)) {

            return c_2.c();
        }

        c_2<DBCompany> result = c_2.c();

        if (type == 1) {

            result = loadCompaniesFromDisk(query);

        } else if (type == 2) {

            result = loadCompaniesByCity(query)

                    .c(new e_2<String, c_2<DBCompany>>() {
                        @Override
                        public c_2<DBCompany> a(String s) {

                            k.a.a_2.b("Companies need update: %s", s);

                            return loadCompaniesFromDisk(query);
                        }
                    });

        } else if (type == 3) {

            result = loadCompaniesByCity(query)

                    .c(new e_2<String, c_2<DBCompany>>() {
                        @Override
                        public c_2<DBCompany> a(String s) {

                            k.a.a_2.b("Companies need update: %s", s);

                            // No company needs a full update, load from disk
                            if (StringUtils.isEmpty(s)) {
                                return loadCompaniesFromDisk(query);
                            }

                            return getTitlesFor(s)

                                    // After server request completes, load companies from disk
                                    .c(new e_2<String, c_2<DBCompany>>() {
                                        @Override
                                        public c_2<DBCompany> a(String s) {

                                            return loadCompaniesFromDisk(query);
                                        }
                                    });
                        }
                    });
        }

        return result;
    }

    public c_2<String> loadCompaniesByCity(String city) {

        clearCache();

        if (city.equals("0")) {

            return getNames();
        }

        return CompanyRequest.create("3", city)

                .a(j.h.a_2.b())

                .d(CompanySyncUtils.getSyncCompanyFunc(companyDao));
    }

    @Override
    public c_2<String> getNames() {

        return CompanyRequest.create("3", "0")

                .a(j.h.a_2.b())

                .a(CompanySyncUtils.getRemoveLocalCopiesAction(companyDao))

                .d(CompanySyncUtils.getSyncCompanyFunc(companyDao));
    }

    @Override
    public c_2<String> getTitlesFor(String city) {

        clearCache();

        if (city.equals("0")) {

            return getTitles();
        }

        return CompanyRequest.create("2", city)

                .a(j.h.a_2.b())

                .d(CompanySyncUtils.getUpdateCompanyFunc(companyDao));
    }

    @Override
    public c_2<String> getTitles() {

        return CompanyRequest.create("2", "0")

                .a(j.h.a_2.b())

                .a(CompanySyncUtils.getRemoveLocalCopiesAction(companyDao))

                .d(CompanySyncUtils.getUpdateCompanyFunc(companyDao));
    }

    @Override
    public c_2<DBCompany> queryCompaniesByAddress(final DBAddress address) {

        if (!BookingAddressUtils.isValidAddress(address)) {

            return c_2.c();
        }

        final String state = address.getProvinceCode();
        final String city = address.getDistrict();

        final double lng = address.getLongitude() == null ? 0 : address.getLongitude();
        final double lat = address.getLatitude() == null ? 0 : address.getLatitude();

        k.a.a_2.a("Get company by address: %s, %s, %f, %f", state, city, lng, lat);

        return loadCachedCompanies(state)

                .a(new b_2<DBCompany>() {
                    @Override
                    public void call(DBCompany company) {

                        k.a.a_2.a("Company in state: %s, id: %s", company.getCompanyName(), company.getDestId());
                    }
                })

                // Filter by city & address in geofence
                .b(new e_2<DBCompany, Boolean>() {
                    @Override
                    public Boolean a(DBCompany company) {

                        if (company == null) {
                            return false;
                        }

                        boolean isInCity = isCompanyInCity(company, city);

                        k.a.a_2.a("%s in city %s: %b", company.getCompanyName(), city, isInCity);

                        GeofenceUtils.Geofence geofence = GeofenceUtils.parse(company.getSupportEmail());

                        if (geofence == null) {

                            return isInCity;
                        }

                        boolean isPickupInside = GeofenceUtils.contains(geofence, lng, lat);

                        k.a.a_2.a("Address in geofence: %b", isPickupInside);

                        if (isPickupInside) {
                            return true;
                        }

                        // Check secondary geofence
                        GeofenceUtils.Geofence secondary = GeofenceUtils.parse(company.getRegion());

                        if (secondary == null) {
                            return false;
                        }

                        boolean isPickupInsideSecondary = GeofenceUtils.contains(secondary, lng, lat);
                        k.a.a_2.a("%s in secondary geofence: %b", company.getCompanyName(), isPickupInsideSecondary);

                        return isPickupInsideSecondary;
                    }
                });
    }

    private boolean isCompanyInCity(DBCompany company, String city) {

        return !StringUtils.isEmpty(city)

                && Arrays.asList(StringUtils.split(company.getCompanyPhone(), ","))

                .contains(city.toUpperCase());
    }

    private void clearCache() {

        if (companyCache == null) {

            companyCache = new a_2<>();

        } else {

            companyCache.clear();
        }
    }

    private c_2<DBCompany> loadCachedCompanies(final String state) {

        if (StringUtils.isEmpty(state)) {
            return c_2.c();
        }

        final String key = state.toUpperCase();

        if (companyCache.containsKey(key)) {

            List<DBCompany> companies = companyCache.get(key);
            if (companies == null) {
                companies = new ArrayList<>();
            }

            k.a.a_2.a("Returning cached companies for %s, count: %d", key, companies.size());

            return c_2.a(companies);
        }

        return c_2.a(new d_2<c_2<DBCompany>>() {
            @Override
            public c_2<DBCompany> call() {

                List<DBCompany> companies = companyDao.e()
                        .a(DBCompanyDao.Properties.State.a(key))
                        .c();

                if (companies == null) {
                    companies = new ArrayList<>();
                }

                k.a.a_2.a("Loading companies from db for %s, count: %d", key, companies.size());

                if (companies.isEmpty()) {

                    return c_2.c();
                }

                companyCache.put(key, companies);

                return c_2.a(companies);
            }
        });
    }

    private c_2<DBCompany> loadAllCompanies() {

        return c_2.a(new d_2<c_2<DBCompany>>() {
            @Override
            public c_2<DBCompany> call() {

                DebugLog.log("CompanyRepository: Loading all companies");

                return c_2.a(companyDao.e()
                        .b(DBCompanyDao.Properties.Name)
                        .c());
            }
        });
    }

    private c_2<DBCompany> loadCompaniesFromDisk(final String query) {

        if (query.equals("0")) {

            return loadAllCompanies();
        }

        return c_2.a(new c_2.a_2<DBCompany>() {
            @Override
            public void call(i_2<? super DBCompany> subscriber) {

                DebugLog.log("CompanyRepository: load company from disk");

                c.a.a.c.e_2<DBCompany> dbQuery = companyDao.e()
                        .a(DBCompanyDao.Properties.DestId.a(""))
                        .a();

                for (String destId : StringUtils.split(query, ",")) {

                    dbQuery.a(0, destId);

                    DBCompany company = dbQuery.c();

                    if (company == null) {

                        subscriber.a(new Throwable("Company not found on disk, dest id: " + destId));

                    } else {

                        subscriber.a(company);
                    }
                }

                subscriber.I_();
            }
        });
    }
}

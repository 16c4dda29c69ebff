/*
 * Serves company records from the local greenDAO table and keeps them in step with the server.
 * queryCompanies picks a path by type: read from disk only, run a light sync first, or run a sync
 * followed by a full download of the companies it flagged, each path ending in a disk read of the
 * requested ids. Sync and update streams come from CompanyRequest and are mapped through
 * CompanySyncUtils on the io scheduler. queryCompaniesByAddress reads companies per state through
 * an in-memory cache, which syncCompanies and updateCompanies empty before they start so that
 * later lookups go back to the database.
 */
package dispatch.digital.zoroandroid.company;

import android.support.v4.util.ArrayMap;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompanyDao;
import dispatch.digital.zoroandroid.model.BookingAddressUtils;
import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.util.DebugLog;
import dispatch.digital.zoroandroid.util.GeofenceUtils;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class CompanyRepositoryImpl implements CompanyDataSource {

    /**
     * Taken from the LocalStore once; every read and write in this class goes through it.
     */
    private final DBCompanyDao companyDao;

    /**
     * Per-state company lists keyed by the upper-cased state code, filled by loadCachedCompanies
     * and emptied by clearCache.
     */
    private ArrayMap<String, List<DBCompany>> companyCache = new ArrayMap<>();

    public CompanyRepositoryImpl(LocalStore localStore) {

        companyDao = localStore.companyDao();
    }

    @Override
    public DBCompany getCompanyByDestId(String destId) {

        // unique() yields null when no row has this dest id, and greenDAO throws DaoException if
        // more than one row matches.
        return companyDao.queryBuilder()
                .where(DBCompanyDao.Properties.DestId.eq(destId))
                .build().unique();
    }

    @Override
    public long countCompanies() {

        return companyDao.queryBuilder().count();
    }

    @Override
    public DBCompany findCompanyById(String destId) {

        // Runs the same query as getCompanyByDestId.
        return companyDao.queryBuilder()
                .where(DBCompanyDao.Properties.DestId.eq(destId))
                .build().unique();
    }

    @Override
    public Observable<DBCompany> queryCompanies(final int type, final String query) {

        // An empty query emits nothing. Otherwise the query is a comma-separated list of dest ids,
        // or "0" for every company. Type 1 reads from disk, type 2 syncs and then reads, and type
        // 3 syncs, fully downloads the ids the sync reports and then reads. Any other type gives
        // an empty stream.
        if (StringUtils.isEmpty(query)) {

            return Observable.empty();
        }

        Observable<DBCompany> result = Observable.empty();

        if (type == 1) {

            result = loadCompaniesFromDisk(query);

        } else if (type == 2) {

            // The disk read runs once for each string the sync emits, so it sees rows the sync has
            // already written.
            result = syncCompanies(query)

                    .flatMap(new Func1<String, Observable<DBCompany>>() {
                        @Override
                        public Observable<DBCompany> call(String s) {

                            timber.log.Timber.d("Companies need update: %s", s);

                            return loadCompaniesFromDisk(query);
                        }
                    });

        } else if (type == 3) {

            result = syncCompanies(query)

                    .flatMap(new Func1<String, Observable<DBCompany>>() {
                        @Override
                        public Observable<DBCompany> call(String s) {

                            timber.log.Timber.d("Companies need update: %s", s);

                            // No company needs a full update, load from disk
                            if (StringUtils.isEmpty(s)) {
                                return loadCompaniesFromDisk(query);
                            }

                            // Example: the sync reports "12,40", so updateCompanies("12,40") saves
                            // both companies, and only then is the original query read from disk.
                            // The inner s is the update result and is not used.
                            return updateCompanies(s)

                                    // After server request completes, load companies from disk
                                    .flatMap(new Func1<String, Observable<DBCompany>>() {
                                        @Override
                                        public Observable<DBCompany> call(String s) {

                                            return loadCompaniesFromDisk(query);
                                        }
                                    });
                        }
                    });
        }

        return result;
    }

    /**
     * Emits the comma-joined dest ids that are new or have a newer server version. The value "0"
     * goes to syncAllCompanies, which also deletes local rows the server no longer lists.
     */
    public Observable<String> syncCompanies(String destIds) {

        // Cleared before the request so that state lists cached before the sync are not served
        // after it.
        clearCache();

        if (destIds.equals("0")) {

            return syncAllCompanies();
        }

        // CompanyRequest.create returns an empty stream for empty ids, so no request is sent.
        return CompanyRequest.create("3", destIds)

                .observeOn(rx.schedulers.Schedulers.io())

                .map(CompanySyncUtils.getSyncCompanyFunc(companyDao));
    }

    @Override
    public Observable<String> syncAllCompanies() {

        // doOnNext runs before map on the same response, so stale rows are deleted before versions
        // are compared.
        return CompanyRequest.create("3", "0")

                .observeOn(rx.schedulers.Schedulers.io())

                .doOnNext(CompanySyncUtils.getRemoveLocalCopiesAction(companyDao))

                .map(CompanySyncUtils.getSyncCompanyFunc(companyDao));
    }

    /**
     * Writes every returned company in full and emits the comma-joined dest ids it saved. The
     * value "0" goes to updateAllCompanies.
     */
    @Override
    public Observable<String> updateCompanies(String destIds) {

        clearCache();

        if (destIds.equals("0")) {

            return updateAllCompanies();
        }

        return CompanyRequest.create("2", destIds)

                .observeOn(rx.schedulers.Schedulers.io())

                .map(CompanySyncUtils.getUpdateCompanyFunc(companyDao));
    }

    @Override
    public Observable<String> updateAllCompanies() {

        return CompanyRequest.create("2", "0")

                .observeOn(rx.schedulers.Schedulers.io())

                .doOnNext(CompanySyncUtils.getRemoveLocalCopiesAction(companyDao))

                .map(CompanySyncUtils.getUpdateCompanyFunc(companyDao));
    }

    @Override
    public Observable<DBCompany> queryCompaniesByAddress(final DBAddress address) {

        // An invalid address gives an empty stream.
        if (!BookingAddressUtils.isValidAddress(address)) {

            return Observable.empty();
        }

        final String state = address.getProvinceCode();
        final String city = address.getDistrict();

        // A missing coordinate becomes 0 rather than failing.
        final double lng = address.getLongitude() == null ? 0 : address.getLongitude();
        final double lat = address.getLatitude() == null ? 0 : address.getLatitude();

        timber.log.Timber.v("Get company by address: %s, %s, %f, %f", state, city, lng, lat);

        // Candidates are every company whose State equals the upper-cased province code.
        return loadCachedCompanies(state)

                .doOnNext(new Action1<DBCompany>() {
                    @Override
                    public void call(DBCompany company) {

                        timber.log.Timber.v("Company in state: %s, id: %s", company.getCompanyName(), company.getDestId());
                    }
                })

                // Filter by city & address in geofence
                .filter(new Func1<DBCompany, Boolean>() {
                    @Override
                    public Boolean call(DBCompany company) {

                        if (company == null) {
                            return false;
                        }

                        boolean isInCity = isCompanyInCity(company, city);

                        timber.log.Timber.v("%s in city %s: %b", company.getCompanyName(), city, isInCity);

                        // The primary geofence is parsed from the supportEmail column; null from
                        // parse means the company has none.
                        GeofenceUtils.Geofence geofence = GeofenceUtils.parse(company.getSupportEmail());

                        if (geofence == null) {

                            return isInCity;
                        }

                        boolean isPickupInside = GeofenceUtils.contains(geofence, lng, lat);

                        timber.log.Timber.v("Address in geofence: %b", isPickupInside);

                        if (isPickupInside) {
                            return true;
                        }

                        // Check secondary geofence
                        GeofenceUtils.Geofence secondary = GeofenceUtils.parse(company.getRegion());

                        // Outside the primary geofence, a company still matches if the point lies
                        // in the secondary geofence parsed from region. With no secondary geofence
                        // it is dropped.
                        if (secondary == null) {
                            return false;
                        }

                        boolean isPickupInsideSecondary = GeofenceUtils.contains(secondary, lng, lat);
                        timber.log.Timber.v("%s in secondary geofence: %b", company.getCompanyName(), isPickupInsideSecondary);

                        return isPickupInsideSecondary;
                    }
                });
    }

    /**
     * Splits companyPhone on commas and looks for an entry equal to the upper-cased city. Example:
     * "NYC,BKN" with city "bkn" matches. An empty city never matches.
     */
    private boolean isCompanyInCity(DBCompany company, String city) {

        return !StringUtils.isEmpty(city)

                && Arrays.asList(StringUtils.split(company.getCompanyPhone(), ","))

                .contains(city.toUpperCase());
    }

    private void clearCache() {

        // Re-creates the map if it is null, so later containsKey and put calls have a map to work
        // on.
        if (companyCache == null) {

            companyCache = new ArrayMap<>();

        } else {

            companyCache.clear();
        }
    }

    /**
     * An empty state emits nothing. A cache hit is returned at once from the stored list; a miss
     * defers a database query to subscription time.
     */
    private Observable<DBCompany> loadCachedCompanies(final String state) {

        if (StringUtils.isEmpty(state)) {
            return Observable.empty();
        }

        final String key = state.toUpperCase();

        if (companyCache.containsKey(key)) {

            List<DBCompany> companies = companyCache.get(key);
            if (companies == null) {
                companies = new ArrayList<>();
            }

            timber.log.Timber.v("Returning cached companies for %s, count: %d", key, companies.size());

            return Observable.from(companies);
        }

        return Observable.defer(new Func0<Observable<DBCompany>>() {
            @Override
            public Observable<DBCompany> call() {

                List<DBCompany> companies = companyDao.queryBuilder()
                        .where(DBCompanyDao.Properties.State.eq(key))
                        .list();

                if (companies == null) {
                    companies = new ArrayList<>();
                }

                timber.log.Timber.v("Loading companies from db for %s, count: %d", key, companies.size());

                // Empty results are not cached, so a state with no companies is queried again on
                // every call.
                if (companies.isEmpty()) {

                    return Observable.empty();
                }

                companyCache.put(key, companies);

                return Observable.from(companies);
            }
        });
    }

    private Observable<DBCompany> loadAllCompanies() {

        // Deferred so that the query runs at subscribe time; results are ordered by Name,
        // descending.
        return Observable.defer(new Func0<Observable<DBCompany>>() {
            @Override
            public Observable<DBCompany> call() {

                DebugLog.log("CompanyRepository: Loading all companies");

                return Observable.from(companyDao.queryBuilder()
                        .orderDesc(DBCompanyDao.Properties.Name)
                        .list());
            }
        });
    }

    private Observable<DBCompany> loadCompaniesFromDisk(final String query) {

        // The value "0" reads every company rather than parsing ids.
        if (query.equals("0")) {

            return loadAllCompanies();
        }

        return Observable.create(new Observable.OnSubscribe<DBCompany>() {
            @Override
            public void call(Subscriber<? super DBCompany> subscriber) {

                DebugLog.log("CompanyRepository: load company from disk");

                // One query is built with a placeholder, and parameter 0 is reset for each id
                // instead of rebuilding the query.
                de.greenrobot.dao.query.Query<DBCompany> dbQuery = companyDao.queryBuilder()
                        .where(DBCompanyDao.Properties.DestId.eq(""))
                        .build();

                for (String destId : StringUtils.split(query, ",")) {

                    dbQuery.setParameter(0, destId);

                    DBCompany company = dbQuery.unique();

                    if (company == null) {

                        // The first missing id ends the stream with an error and later ids are not
                        // read. Example: with "7,9", where 9 is absent, company 7 is emitted and
                        // then the error follows.
                        subscriber.onError(new Throwable("Company not found on disk, dest id: " + destId));
                        return;

                    } else {

                        subscriber.onNext(company);
                    }
                }

                subscriber.onCompleted();
            }
        });
    }
}

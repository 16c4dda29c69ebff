/*
 * Builds the Rx functions that turn a server CompanyResponse into local database changes. The sync
 * function does a light pass: it refreshes rates for companies already up to date and returns the
 * ids that are new or newer on the server. The update function writes every returned company in
 * full and returns the ids it saved. The remove action deletes local rows absent from the
 * response. Each function returns its ids joined with commas, which the repository passes on to
 * its next step.
 */
package dispatch.digital.zoroandroid.company;

import de.greenrobot.dao.DaoException;

import dispatch.digital.soap.response.CompanyItem;
import dispatch.digital.soap.response.CompanyResponse;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompanyDao;
import dispatch.digital.zoroandroid.util.DebugLog;
import dispatch.digital.zoroandroid.util.StringUtils;

import rx.functions.Action1;
import rx.functions.Func1;

import java.util.ArrayList;
import java.util.List;

final class CompanySyncUtils {

    /**
     * The result lists only the ids that still need a full download through getUpdateCompanyFunc.
     */
    static Func1<CompanyResponse, String> getSyncCompanyFunc(final DBCompanyDao companyDao) {

        return new Func1<CompanyResponse, String>() {
            @Override
            public String call(CompanyResponse companyResponse) {

                DebugLog.log("CompanyRepository: syncCompany");

                return StringUtils.join(",", syncCompanies(companyResponse.getCompanies(), companyDao));
            }
        };
    }

    static Func1<CompanyResponse, String> getUpdateCompanyFunc(final DBCompanyDao companyDao) {

        return new Func1<CompanyResponse, String>() {
            @Override
            public String call(CompanyResponse companyResponse) {

                DebugLog.log("CompanyRepository: updateCompany");

                return StringUtils.join(",", saveCompanies(companyResponse.getCompanies(), companyDao));
            }
        };
    }

    /**
     * Meant to run before the sync or update function on the same response, as the repository's
     * doOnNext calls do.
     */
    static Action1<CompanyResponse> getRemoveLocalCopiesAction(final DBCompanyDao companyDao) {

        return new Action1<CompanyResponse>() {
            @Override
            public void call(CompanyResponse companyResponse) {

                DebugLog.log("CompanyRepository: remove local copies");

                removeStaleCompanies(companyResponse.getCompanies(), companyDao);
            }
        };
    }

    private static List<String> syncCompanies(CompanyItem[] entries, DBCompanyDao companyDao) {

        // One query is compiled with a placeholder, and parameter 0 is rebound for each item.
        de.greenrobot.dao.query.Query<DBCompany> dbCompanyQuery = companyDao.queryBuilder()
                .where(DBCompanyDao.Properties.DestId.eq(""))
                .build();

        List<String> result = new ArrayList<>();

        for (CompanyItem companyItem : entries) {

            final String destId = companyItem.destId;

            try {

                dbCompanyQuery.setParameter(0, destId);

                DBCompany company = dbCompanyQuery.unique();

                // A company missing locally gets no row here; its id is returned so that the
                // caller can download it in full.
                if (company == null) {

                    // Add new company to result list
                    timber.log.Timber.v("Sync, New company from server %s", destId);
                    result.add(destId);
                    continue;

                }

                // The version is kept in the contactPhone column, written there by saveCompanies.
                // Example: server "5" against stored "3" gives 5 > 3, so the id is returned for a
                // full update.
                boolean serverHasNewVersion = Integer.parseInt(companyItem.version)
                        > Integer.parseInt(company.getContactPhone());

                if (serverHasNewVersion) {

                    // Add to result list, this company will be fully loaded later
                    timber.log.Timber.v("Sync, Company needs full update %s", destId);
                    result.add(destId);
                    continue;
                }

                timber.log.Timber.v("Sync, Simple update for company %s", destId);

                // Simple update
                float completionRate = companyItem.completionRate;
                float userReviewRate = companyItem.userReviewRate;

                company.setCompletionRate(completionRate);
                company.setUserReviewRate(userReviewRate);

                companyDao.update(company);

            } catch (DaoException daoException) {

                timber.log.Timber.w("Error loading/saving company %s", destId);
                timber.log.Timber.d(daoException);

            } catch (NumberFormatException parseException) {

                // A version that fails to parse skips the item entirely: no update and no id
                // returned.
                timber.log.Timber.d(parseException);
            }
        }

        return result;
    }

    /**
     * Items that fail with DaoException are logged and left out of the result.
     */
    private static List<String> saveCompanies(CompanyItem[] items, DBCompanyDao companyDao) {

        de.greenrobot.dao.query.Query<DBCompany> dbCompanyQuery = companyDao.queryBuilder()
                .where(DBCompanyDao.Properties.DestId.eq(""))
                .build();

        List<String> result = new ArrayList<>();

        for (CompanyItem item : items) {

            String destId = item.destId;

            try {

                dbCompanyQuery.setParameter(0, destId);
                DBCompany company = dbCompanyQuery.unique();

                if (company == null) {

                    // An existing row's entity is reused, so insertOrReplace overwrites that row;
                    // otherwise a new entity is filled in.
                    company = new DBCompany();
                }

                company.setCompanyWebsite(item.companyWebsite);
                // String concatenation turns a null field into the text "null" instead of storing
                // null.
                company.setPrivacyUrl(item.privacyUrl + "");
                company.setSupportPhone(item.supportPhone + "");
                company.setTimeZone(item.timeZone);
                company.setCcPayEnable(item.ccPayEnable);

                company.setCompanyPhone(item.companyPhone);
                company.setCompanyCode(item.companyCode);
                company.setCompanyAddress(item.companyAddress);
                company.setCompanyName(item.companyName);

                // The server version goes into contactPhone, which syncCompanies later compares
                // against.
                company.setContactPhone(item.version);
                company.setContactName(item.contactName);

                company.setDestId(item.destId);
                company.setCurrency(item.currency);
                company.setSupportEmail(item.supportEmail);

                company.setRegion(item.region);
                company.setCompanyLogoUrl(item.companyLogoUrl);
                // Every company saved here gets the text "false" in contactEmail.
                company.setContactEmail("false");
                company.setCity(item.city + "");

                company.setTermsUrl(item.termsUrl);
                company.setCountry(item.country + "");

                company.setMinFare(item.minFare);
                company.setMaxFare(item.maxFare);
                company.setBannerUrl(item.bannerUrl);
                company.setIconUrl(item.iconUrl);

                company.setColorTheme(item.colorTheme);
                company.setDestinationMandatory(item.destinationMandatory);
                company.setDispatchEstimate(item.dispatchEstimate);
                company.setCompletionRate(item.completionRate);
                company.setUserReviewRate(item.userReviewRate);

                // The id is added only after this write succeeds.
                companyDao.insertOrReplace(company);

                result.add(destId);

            } catch (DaoException daoException) {

                timber.log.Timber.w("Error loading/saving company %s", destId);
                timber.log.Timber.d(daoException);
            }
        }

        return result;
    }

    /**
     * Each local row is checked against every server entry, so the cost is local count times
     * server count. An empty server list deletes every local company.
     */
    private static void removeStaleCompanies(CompanyItem[] newEntries, DBCompanyDao companyDao) {

        List<DBCompany> companies = companyDao.queryBuilder().list();

        // Compare each of the db companies and check if they exist in the newEntries
        // if one local copy do not exist in newEntries, it should be removed

        for (DBCompany company : companies) {

            boolean companyMatch = false;

            for (CompanyItem serverEntry : newEntries) {

                // Dest ids are matched without regard to case.
                if (company.getDestId().equalsIgnoreCase(serverEntry.destId)) {
                    companyMatch = true;
                    break;
                }
            }

            if (!companyMatch) {

                timber.log.Timber.i("Removing local company: %s", company.getDestId());

                companyDao.delete(company);
            }
        }
    }
}

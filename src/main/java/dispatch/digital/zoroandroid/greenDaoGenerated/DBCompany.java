/*
 * Holds one company's settings and display data as a mutable record, with no behaviour beyond get,
 * set and a partial toString. The data covers contact and support details, locale, fare bounds,
 * branding and dispatch options. It is built either empty or from a constructor that takes every
 * field in declaration order. Its four primitive fields, dispatchEstimate, destinationMandatory,
 * completionRate and userReviewRate, match the DBCOMPANY columns that DaoMaster's upgrade adds as
 * NOT NULL with a zero default. Region, the fare bounds, banner, icon, theme and car count match
 * nullable columns the same upgrade adds.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import java.io.Serializable;

/**
 * Unlike DBBooking, every field here has both a getter and a setter, so any value can be changed
 * after construction.
 */
@SuppressWarnings("unused")
public class DBCompany implements Serializable {

    /**
     * Boxed Long, so a company without an id holds null rather than 0.
     */
    private Long companyId;

    private String companyCode;
    private String companyPhone;
    private String companyAddress;

    /**
     * destId is a String stored as given; it is one of the few fields that toString prints.
     */
    private String destId;


    private String companyName;
    private String companyLogoUrl;
    private String companyWebsite;
    private String contactName;
    private String contactPhone;
    private String contactEmail;
    private String country;
    private String city;
    private String timeZone;
    private String currency;

    /**
     * ccPayEnable is a String, not a boolean; nothing here interprets it, so callers decide which
     * values mean enabled, and null is possible.
     */
    private String ccPayEnable;


    private String termsUrl;
    private String privacyUrl;
    private String supportPhone;
    private String supportEmail;
    private String region;

    /**
     * The fare bounds are whole-number Integers, unlike DBBooking's Double fares; either may be
     * null, and nothing here checks that minFare is not above maxFare.
     */
    private Integer minFare;
    private Integer maxFare;

    private String bannerUrl;
    private String iconUrl;
    private String colorTheme;
    private Integer numOfCars;

    /**
     * Primitives start at false and 0.0f, so a new instance, or a row upgraded with the zero
     * default, reads as disabled with zero rates.
     */
    private boolean dispatchEstimate;
    private boolean destinationMandatory;
    /**
     * Rates are floats with no range enforced; any value, including negatives or NaN, is stored as
     * given.
     */
    private float completionRate;
    private float userReviewRate;

    /**
     * Leaves every boxed field null and the four primitives at false or 0.0f.
     */
    public DBCompany() {
    }

    /**
     * Parameters match field declaration order one to one, so the n-th argument sets the n-th
     * field; for example, the 16th argument is ccPayEnable, which sits between currency and
     * termsUrl.
     */
    public DBCompany(Long companyId, String companyCode, String companyPhone, String companyAddress, String destId,
                   String companyName, String companyLogoUrl, String companyWebsite, String contactName,
                   String contactPhone, String contactEmail, String country, String city, String timeZone, String currency,
                   String ccPayEnable, String termsUrl, String privacyUrl, String supportPhone, String supportEmail, String region, Integer minFare, Integer maxFare, String bannerUrl, String iconUrl, String colorTheme, Integer numOfCars, boolean dispatchEstimate, boolean destinationMandatory, float completionRate, float userReviewRate) {
        this.companyId = companyId;
        this.companyCode = companyCode;
        this.companyPhone = companyPhone;
        this.companyAddress = companyAddress;
        this.destId = destId;
        this.companyName = companyName;
        this.companyLogoUrl = companyLogoUrl;
        this.companyWebsite = companyWebsite;
        this.contactName = contactName;
        this.contactPhone = contactPhone;
        this.contactEmail = contactEmail;
        this.country = country;
        this.city = city;
        this.timeZone = timeZone;
        this.currency = currency;
        this.ccPayEnable = ccPayEnable;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
        this.supportPhone = supportPhone;
        this.supportEmail = supportEmail;
        this.region = region;
        this.minFare = minFare;
        this.maxFare = maxFare;
        this.bannerUrl = bannerUrl;
        this.iconUrl = iconUrl;
        this.colorTheme = colorTheme;
        this.numOfCars = numOfCars;
        this.dispatchEstimate = dispatchEstimate;
        this.destinationMandatory = destinationMandatory;
        this.completionRate = completionRate;
        this.userReviewRate = userReviewRate;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogoUrl() {
        return companyLogoUrl;
    }

    public void setCompanyLogoUrl(String companyLogoUrl) {
        this.companyLogoUrl = companyLogoUrl;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public void setCompanyWebsite(String companyWebsite) {
        this.companyWebsite = companyWebsite;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCcPayEnable() {
        return ccPayEnable;
    }

    public void setCcPayEnable(String ccPayEnable) {
        this.ccPayEnable = ccPayEnable;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getSupportPhone() {
        return supportPhone;
    }

    public void setSupportPhone(String supportPhone) {
        this.supportPhone = supportPhone;
    }

    public String getSupportEmail() {
        return supportEmail;
    }

    public void setSupportEmail(String supportEmail) {
        this.supportEmail = supportEmail;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Returns null when unset, so unboxing into an int throws NullPointerException.
     */
    public Integer getMinFare() {
        return minFare;
    }

    public void setMinFare(Integer minFare) {
        this.minFare = minFare;
    }

    public Integer getMaxFare() {
        return maxFare;
    }

    public void setMaxFare(Integer maxFare) {
        this.maxFare = maxFare;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getColorTheme() {
        return colorTheme;
    }

    public void setColorTheme(String colorTheme) {
        this.colorTheme = colorTheme;
    }

    public Integer getNumOfCars() {
        return numOfCars;
    }

    public void setNumOfCars(Integer numOfCars) {
        this.numOfCars = numOfCars;
    }

    /**
     * The is- prefix follows the primitive boolean; toString labels this value isDispatchEstimate.
     */
    public boolean isDispatchEstimate() {
        return dispatchEstimate;
    }

    public void setDispatchEstimate(boolean dispatchEstimate) {
        this.dispatchEstimate = dispatchEstimate;
    }

    public boolean isDestinationMandatory() {
        return destinationMandatory;
    }

    public void setDestinationMandatory(boolean destinationMandatory) {
        this.destinationMandatory = destinationMandatory;
    }

    public float getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(float completionRate) {
        this.completionRate = completionRate;
    }

    public float getUserReviewRate() {
        return userReviewRate;
    }

    public void setUserReviewRate(float userReviewRate) {
        this.userReviewRate = userReviewRate;
    }

    @Override
    public String toString() {
        // Prints only a subset: name, ccPayEnable, car count, both dispatch flags, both rates and
        // destId, leaving out ids, contacts, URLs and fare bounds. Null Strings print inside the
        // quotes, so a new empty instance gives DBCompany{companyName='null', ccPayEnable='null',
        // numOfCars=null, isDispatchEstimate=false, isDestinationMandatory=false,
        // completionRate=0.0, userReviewRate=0.0, destId='null'}.
        return "DBCompany{" +
                "companyName='" + companyName + '\'' +
                ", ccPayEnable='" + ccPayEnable + '\'' +
                ", numOfCars=" + numOfCars +
                ", isDispatchEstimate=" + dispatchEstimate +
                ", isDestinationMandatory=" + destinationMandatory +
                ", completionRate=" + completionRate +
                ", userReviewRate=" + userReviewRate +
                ", destId='" + destId + '\'' +
                '}';
    }
}

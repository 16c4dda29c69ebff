/*
 * Holds one address as plain fields: a key, a nickname, the full text, street parts, region and
 * country names with their codes, a postal code and coordinates. DBAddressDao builds it through
 * the all-args constructor when reading rows, refreshes it through the setters and reads it
 * through the getters when binding. The id stays null until DBAddressDao.updateKeyAfterInsert
 * copies in the SQLite row id.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import java.io.Serializable;

/**
 * A saved or geocoded place. Serializable, so it can travel in an Intent extra. Boxed fields hold
 * null for a value that was never set.
 */
public class DBAddress implements Serializable {

    /**
     * Null until the object is first inserted; after that it is the _id of its row, which update
     * and delete rely on.
     */
    private Long id;
    private String nickName;
    private String fullAddress;
    private String houseNumber;
    private String streetName;
    private String district;
    private String province;
    private String provinceCode;
    private String country;
    private String countryCode;
    private String zipCode;
    /**
     * A missing position stays null here and NULL in the table, so it is never taken for the real
     * point 0.0, 0.0.
     */
    private Double latitude;
    private Double longitude;

    public DBAddress() {}

    /**
     * Parameters run in the same order as DBAddressDao.Properties ordinals 0 to 12, because
     * readEntity passes the cursor values by position; swapping two String parameters would still
     * compile and put each value in the other's field.
     */
    public DBAddress(Long id, String nickName, String fullAddress, String houseNumber, String streetName, String district,
                     String province, String provinceCode, String country, String countryCode, String zipCode,
                     Double latitude, Double longitude) {
        this.id = id;
        this.nickName = nickName;
        this.fullAddress = fullAddress;
        this.houseNumber = houseNumber;
        this.streetName = streetName;
        this.district = district;
        this.province = province;
        this.provinceCode = provinceCode;
        this.country = country;
        this.countryCode = countryCode;
        this.zipCode = zipCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }

    public String getFullAddress() { return fullAddress; }
    public void setFullAddress(String fullAddress) { this.fullAddress = fullAddress; }

    public String getHouseNumber() { return houseNumber; }
    public void setHouseNumber(String houseNumber) { this.houseNumber = houseNumber; }

    public String getStreetName() { return streetName; }
    public void setStreetName(String streetName) { this.streetName = streetName; }

    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }

    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }

    public String getProvinceCode() { return provinceCode; }
    public void setProvinceCode(String provinceCode) { this.provinceCode = provinceCode; }

    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }

    public String getCountryCode() { return countryCode; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }

    public String getZipCode() { return zipCode; }
    public void setZipCode(String zipCode) { this.zipCode = zipCode; }

    public Double getLatitude() { return latitude; }
    public void setLatitude(Double latitude) { this.latitude = latitude; }

    public Double getLongitude() { return longitude; }
    public void setLongitude(Double longitude) { this.longitude = longitude; }
}

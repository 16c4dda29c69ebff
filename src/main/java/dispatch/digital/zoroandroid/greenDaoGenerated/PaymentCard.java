/*
 * Holds one card record as plain mutable fields that Gson maps to and from JSON, and that Java
 * serialization can write as a whole because the class is Serializable. Each getter returns its
 * field as stored and each setter replaces it without checks, so any field may be null. Every
 * value is a String except the Long id, including the expiry month and year, so callers parse them
 * if they need numbers.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentCard implements Serializable {

    /**
     * Has no SerializedName, so Gson uses the field name itself as the JSON key; as a boxed Long
     * it stays null until set.
     */
    private Long id;
    @SerializedName("bin")
    private String bin;
    @SerializedName("span")
    private String span;
    @SerializedName("avsCode")
    private String avsCode;
    @SerializedName("cvvVerifyCode")
    private String cvvVerifyCode;
    @SerializedName("cardBrand")
    private String cardBrand;
    @SerializedName("orderId")
    private String orderId;
    @SerializedName("payerIdentifier")
    private String payerIdentifier;
    /**
     * The JSON key differs from the field name: Gson reads and writes expMth here, so hand-built
     * JSON must use the short key while Java code keeps using getExpMonth.
     */
    @SerializedName("expMth")
    private String expMonth;
    /**
     * Same as the month: the JSON key is expYr, not the field name.
     */
    @SerializedName("expYr")
    private String expYear;
    @SerializedName("status")
    private String status;

    /**
     * Leaves every field null, which gives Gson and other reflective creators an object to fill.
     */
    public PaymentCard() {
    }

    /**
     * Stores all eleven values in declared order; since ten of them are Strings, swapping two
     * arguments still compiles but puts values in the wrong fields.
     */
    public PaymentCard(Long id, String bin, String span, String avsCode, String cvvVerifyCode, String cardBrand, String orderId, String payerIdentifier, String expMonth, String expYear, String status) {
        this.id = id;
        this.bin = bin;
        this.span = span;
        this.avsCode = avsCode;
        this.cvvVerifyCode = cvvVerifyCode;
        this.cardBrand = cardBrand;
        this.orderId = orderId;
        this.payerIdentifier = payerIdentifier;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBin() {
        return bin;
    }

    public void setBin(String bin) {
        this.bin = bin;
    }

    public String getSpan() {
        return span;
    }

    public void setSpan(String span) {
        this.span = span;
    }

    public String getAvsCode() {
        return avsCode;
    }

    public void setAvsCode(String avsCode) {
        this.avsCode = avsCode;
    }

    public String getCvvVerifyCode() {
        return cvvVerifyCode;
    }

    public void setCvvVerifyCode(String cvvVerifyCode) {
        this.cvvVerifyCode = cvvVerifyCode;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayerIdentifier() {
        return payerIdentifier;
    }

    public void setPayerIdentifier(String payerIdentifier) {
        this.payerIdentifier = payerIdentifier;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}

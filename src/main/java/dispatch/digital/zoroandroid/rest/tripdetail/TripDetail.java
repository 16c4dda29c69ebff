/*
 * Gson model for one entry of the trips array. Each field is exposed under its JSON key, and
 * toString prints all of them for logs. Numbers use boxed types, so a key missing from the JSON
 * stays null instead of becoming zero. Times, states and codes stay as the raw strings received.
 */
package dispatch.digital.zoroandroid.rest.tripdetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TripDetail {

    @Expose
    @SerializedName("id")
    public Integer id;
    @Expose
    @SerializedName("deviceId")
    public Integer deviceId;
    @Expose
    @SerializedName("jobId")
    public Integer jobId;
    /**
     * Kept as the string sent by the server; nothing in this class parses it or applies a time
     * zone to it.
     */
    @Expose
    @SerializedName("eventDTM")
    public String eventDTM;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("lastNotif")
    public Integer lastNotif;
    /**
     * Kept as a string rather than a boolean, so callers must compare against whatever text the
     * server sends.
     */
    @Expose
    @SerializedName("iSASAP")
    public String iSASAP;
    @Expose
    @SerializedName("notifTimeStr")
    public String notifTimeStr;
    @Expose
    @SerializedName("notifTimeZone")
    public String notifTimeZone;
    @Expose
    @SerializedName("pickupDTM")
    public String pickupDTM;
    @Expose
    @SerializedName("pickupStreetName")
    public String pickupStreetName;
    @Expose
    @SerializedName("pickupStreetNumber")
    public Integer pickupStreetNumber;
    @Expose
    @SerializedName("pickupUnit")
    public String pickupUnit;
    @Expose
    @SerializedName("tipPercent")
    public Integer tipPercent;
    @Expose
    @SerializedName("fare")
    public Double fare;
    @Expose
    @SerializedName("extras")
    public Double extras;
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("actualTip")
    public Double actualTip;
    @Expose
    @SerializedName("totalAmt")
    public Double totalAmt;
    /**
     * This is an Integer, unlike the Double money fields around it, so a fractional JSON value
     * here makes Gson's parse fail.
     */
    @Expose
    @SerializedName("preAuthAmt")
    public Integer preAuthAmt;
    @Expose
    @SerializedName("destId")
    public Integer destId;
    @Expose
    @SerializedName("timezone")
    public String timezone;
    @Expose
    @SerializedName("approvalCode")
    public String approvalCode;
    @Expose
    @SerializedName("payState")
    public String payState;

    /**
     * String fields are wrapped in single quotes and numbers are not. A null string therefore
     * prints inside quotes, as in state='null', while a null number prints bare, as in fare=null.
     */
    @Override
    public String toString() {
        return "TripDetail{" +
                "id=" + id +
                ", deviceId=" + deviceId +
                ", jobId=" + jobId +
                ", eventDTM='" + eventDTM + '\'' +
                ", state='" + state + '\'' +
                ", lastNotif=" + lastNotif +
                ", iSASAP='" + iSASAP + '\'' +
                ", notifTimeStr='" + notifTimeStr + '\'' +
                ", notifTimeZone='" + notifTimeZone + '\'' +
                ", pickupDTM='" + pickupDTM + '\'' +
                ", pickupStreetName='" + pickupStreetName + '\'' +
                ", pickupStreetNumber=" + pickupStreetNumber +
                ", pickupUnit='" + pickupUnit + '\'' +
                ", tipPercent=" + tipPercent +
                ", fare=" + fare +
                ", extras=" + extras +
                ", code='" + code + '\'' +
                ", actualTip=" + actualTip +
                ", totalAmt=" + totalAmt +
                ", preAuthAmt=" + preAuthAmt +
                ", destId=" + destId +
                ", timezone='" + timezone + '\'' +
                ", approvalCode='" + approvalCode + '\'' +
                ", payState='" + payState + '\'' +
                '}';
    }
}

package dispatch.digital.zoroandroid.rest.tripdetail;

import com.google.gson.a.a_2;
import com.google.gson.a.c_2;

/**
 * All numeric fields use wrapper types, so any of them may be null.
 */
public class TripDetail {

    /**
     * Unboxing a null Integer or Double into a primitive throws NullPointerException.
     */
    @a_2
    @c_2(a = "id")
    public Integer id;
    @a_2
    @c_2(a = "deviceId")
    public Integer deviceId;
    @a_2
    @c_2(a = "jobId")
    public Integer jobId;
    @a_2
    @c_2(a = "eventDTM")
    public String eventDTM;
    @a_2
    @c_2(a = "state")
    public String state;
    @a_2
    @c_2(a = "lastNotif")
    public Integer lastNotif;
    @a_2
    @c_2(a = "iSASAP")
    public String iSASAP;
    @a_2
    @c_2(a = "notifTimeStr")
    public String notifTimeStr;
    @a_2
    @c_2(a = "notifTimeZone")
    public String notifTimeZone;
    @a_2
    @c_2(a = "pickupDTM")
    public String pickupDTM;
    @a_2
    @c_2(a = "pickupStreetName")
    public String pickupStreetName;
    @a_2
    @c_2(a = "pickupStreetNumber")
    public Integer pickupStreetNumber;
    @a_2
    @c_2(a = "pickupUnit")
    public String pickupUnit;
    @a_2
    @c_2(a = "tipPercent")
    public Integer tipPercent;
    @a_2
    @c_2(a = "fare")
    public Double fare;
    @a_2
    @c_2(a = "extras")
    public Double extras;
    @a_2
    @c_2(a = "code")
    public String code;
    @a_2
    @c_2(a = "actualTip")
    public Double actualTip;
    @a_2
    @c_2(a = "totalAmt")
    public Double totalAmt;
    /**
     * This is an Integer while fare, extras, actualTip and totalAmt are Double, so arithmetic
     * mixing them widens to double.
     */
    @a_2
    @c_2(a = "preAuthAmt")
    public Integer preAuthAmt;
    @a_2
    @c_2(a = "destId")
    public Integer destId;
    @a_2
    @c_2(a = "timezone")
    public String timezone;
    @a_2
    @c_2(a = "approvalCode")
    public String approvalCode;
    @a_2
    @c_2(a = "payState")
    public String payState;

    /**
     * String concatenation prints absent fields as null rather than failing.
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

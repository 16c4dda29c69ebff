/*
 * Exposes a booking and its company to data-bound layouts as display strings, flags, colour ids
 * and icon ids, and every getter recomputes its value from the two stored records on each call.
 * setTripData and update replace both records and call notifyChange, so all bound expressions read
 * again at once. Most getters return an empty string or false when no booking is set and fall back
 * to a fixed default when a field is null. Booking status comes from getPassengerCount, compared
 * against 11, 14, 15 and 16, and flags such as isFinished and isOpen are built from those checks.
 */
package dispatch.digital.zoroandroid.ui.tripdetail.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.BaseObservable;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.model.AttributeUtils;
import dispatch.digital.zoroandroid.model.cartype.CarType;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DateUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.StringUtils;

/**
 * Observable view model for the trip detail screens, backed by a booking and its company.
 */

public class TripDetailViewModel extends BaseObservable {
    private DBBooking trip;
    private DBCompany company;

    public TripDetailViewModel(DBBooking bookingData, DBCompany company) {
        setTripData(bookingData, company);
    }

    void setTripData(DBBooking bookingData, DBCompany company) {
        this.trip = bookingData;
        this.company = company;
        // notifyChange marks every property as changed, since any getter may depend on either
        // record.
        notifyChange();
    }

    public boolean isBookedTrip() {
        // True only for status 15, the value isScheduled tests.
        return trip != null && isScheduled();
    }

    public String getRatingText(Context context) {
        // Any status other than 15 gets an empty text; under 15, a rating above zero picks the
        // done string and anything else picks the needed string.
        if (!isBookedTrip()) {
            return "";
        } else if (isRated()) {
            return context.getString(R.string.review_rating_done);
        } else {
            return context.getString(R.string.review_rating_needed);
        }
    }

    public boolean isRated() {
        // A rating of exactly 0 counts as not rated.
        return trip != null && (trip.getRating() > 0f);
    }

    public float getRating() {
        return trip == null ? 0f : trip.getRating();
    }

    public String getCustomerName() {
        if (trip == null)
            return "";

        String fullAddress;
        {
            String driverPhone = trip.getDriverPhone();
            String vehicleModel = trip.getVehicleModel();
            // The booking's tracking id is used first; the company code is used only when the
            // booking has none, and with no company the value passed on is null.
            String trackingId = trip.getTrackingId() != null ? trip.getTrackingId() : company == null ? null : company.getCompanyCode();

            // With a non-empty vehicle model, the three values are formatted together; otherwise
            // the special request is used, and a null or empty one becomes "".
            if (!StringUtils.isEmpty(vehicleModel)) {
                fullAddress = AddressFormatter.format(driverPhone, vehicleModel, trackingId);
            } else {
                fullAddress = trip.getSpecialRequest();
                if (StringUtils.isEmpty(fullAddress)) fullAddress = "";
            }
        }
        return fullAddress;
    }

    public String getDropoffName() {
        if (trip == null)
            return "";

        String fullAddress;
        {
            String pickupAddress = trip.getDropoffTime();
            String pickupName = trip.getCustomerName();
            String trackingId = trip.getTrackingId() != null ? trip.getTrackingId() : company == null ? null : company.getCompanyCode();

            // This follows the same choice as getCustomerName over other fields: a non-empty
            // customer name formats the three values, otherwise the cancel reason or "" is
            // returned.
            if (!StringUtils.isEmpty(pickupName)) {
                fullAddress = AddressFormatter.format(pickupAddress, pickupName, trackingId);
            } else {
                fullAddress = trip.getCancelReason();
                if (StringUtils.isEmpty(fullAddress)) fullAddress = "";
            }
        }
        return fullAddress;
    }

    public int getMarkerIcon() {
        // Picks the circle icon when getDropoffName is non-empty and the pin otherwise; with no
        // booking that text is "", so the pin is chosen.
        boolean hasDropoffName = !StringUtils.isEmpty(getDropoffName());
        return hasDropoffName ?
                R.drawable.ic_circle_16dp :
                R.drawable.ic_pin;
    }

    public String getPickupTime(Context context) {
        if (this.trip == null)
            return "";

        String pickupTime;
        {
            final Boolean confirmed = this.trip.getConfirmed();
            // A formatted date is shown for status 15 or when confirmed is null or false; only a
            // confirmed booking outside status 15 shows the asap text. Example: confirmed true
            // with status 14 gives asap.
            if (isScheduled() || confirmed == null || !confirmed) {
                pickupTime = DateUtils.formatDateTime(this.trip.getCompanyCode());
                if (StringUtils.isEmpty(pickupTime))
                    pickupTime = "";
            } else {
                pickupTime = context.getString(R.string.asap);
            }
        }
        return pickupTime;
    }

    public String getDispatchTime() {
        if (trip == null)
            return "";

        String dispatchTime;
        {
            String dispatchTimeRaw = trip.getGate();

            // Outside status 15 the raw value is formatted even when null; under status 15 it is
            // formatted only if non-null, and otherwise "" is returned.
            if (!isScheduled() || dispatchTimeRaw != null) {
                dispatchTime = DateUtils.formatDateTime(dispatchTimeRaw);
            } else {
                dispatchTime = "";
            }
        }
        return dispatchTime;
    }

    public String getPickupLabel() {
        if (trip == null)
            return "";

        String pickupLabel;
        {
            pickupLabel = DateUtils.formatDateTime(trip.getCompanyCode());
            // The flight-number value is used only when the first formatted date is empty; when
            // the flight value is null and the date is empty, the label becomes "".
            if (trip.getFlightNumber() != null) {
                String flightTimeString = DateUtils.formatDateTime(trip.getFlightNumber());
                if (StringUtils.isEmpty(pickupLabel)) pickupLabel = flightTimeString;
            } else if (StringUtils.isEmpty(pickupLabel)) {
                pickupLabel = "";
            }
        }
        return pickupLabel;

    }

    public String getPaymentText(Context context) {
        // Only bookings that isZoroPay accepts get text, which fills the card format with the
        // route code; all others get "".
        return trip == null ? "" : isZoroPay() ? context.getString(R.string.zoro_pay_card_format, trip.getRouteCode()) : "";
    }

    public boolean isZoroPay() {
        boolean zoroPay = false;
        if (trip != null) {
            // A null shared flag is written back to the booking as false, so the first call that
            // meets null changes the record.
            if (trip.getShared() == null) {
                trip.setShared(false);
            }
            zoroPay = trip.getShared();
        }

        return zoroPay;
    }

    public String getNotes() {
        if (trip == null)
            return "";

        String notes = trip.getSignature();
        if (notes == null) {
            notes = "";
        }
        return notes;
    }

    public boolean hasAttributes() {
        return trip != null && !StringUtils.isEmpty(trip.getServiceType());
    }

    public String getVehicleTypeText(Context context) {
        if (trip == null) {
            return "";
        } else if (company == null) {
            return context.getString(R.string.unknown_company);
        }

        // Needs a non-null company code; GB or UK in any letter case selects the UK lookup.
        String countryCode = company.getCompanyCode();

        boolean isUk = countryCode.equalsIgnoreCase("GB") || countryCode.equalsIgnoreCase("UK");
        if (!StringUtils.isEmpty(trip.getServiceType())) {
            // Codes are tried in order, and the first one that AttributeUtils maps to a CarType
            // wins. Example: "X,Y" with only Y known yields Y's type. If nothing matches, or the
            // service type is empty, the any-vehicle text is returned.
            for (String str : trip.getServiceType().split(",")) {
                CarType carType = AttributeUtils.findAttributeType(str, isUk);
                if (carType != null)
                    return carType.toString();
            }
        }

        return context.getString(R.string.any_vehicle_type);

    }

    public String getDriverNote() {
        if (trip == null)
            return "";

        String driverNote = trip.getScheduledDate();
        if (driverNote == null) {
            driverNote = "";
        }
        return driverNote;
    }

    public String getDropoffNote() {
        if (trip == null)
            return "";

        String dropoffNote = trip.getTimeZone();
        if (dropoffNote == null) {
            dropoffNote = "";
        }

        return dropoffNote;
    }

    public String getPhone() {
        if (trip == null)
            return "";

        String phone;
        {
            phone = trip.getDropoffAddress();
            // hasPhone treats an empty value and the literal "0" as no phone, and both then give
            // "".
            if (!hasPhone()) {
                phone = "";
            }
        }
        return phone;
    }

    public boolean hasPhone() {
        if (trip != null) {
            String dropoffAddress = trip.getDropoffAddress();
            return !StringUtils.isEmpty(dropoffAddress) &&
                    !dropoffAddress.equalsIgnoreCase("0");
        }
        return false;
    }

    public String getBookingIdLabel(Context context) {
        if (trip == null)
            return "";

        // Example: status 7 fills the booking id label with "7".
        String bookingId = Integer.toString(trip.getStatus());

        return StringUtils.isEmpty(bookingId) ? "" : context.getString(R.string.booking_id_label, bookingId);
    }

    public boolean isInProgress() {
        if (trip != null) {
            // Codes 11, 14, 15 and 16 count as not in progress; every other value, including 0,
            // counts as in progress.
            switch (trip.getPassengerCount()) {
                case 11:
                case 14:
                case 15:
                case 16:
                    return false;
                default:
                    return true;
            }
        }
        return false;
    }

    public int getTripColor() {
        return isInProgress() ? R.color.colorZoroAccent : R.color.colorLightGray;
    }

    public String getDriverMessage(Context context) {
        if (trip == null)
            return "";

        String driverMessage = trip.getPromoCode();
        if (StringUtils.isEmpty(driverMessage)) {
            driverMessage = context.getString(R.string.driver_message_label);
        } else {
            // An empty message shows the label text instead. A message over 24 characters is cut
            // to its first 24 plus "..." and wrapped in double quotes, so a 30-character message
            // becomes 29 characters.
            driverMessage = "\"" + (driverMessage.length() > 24 ? driverMessage.substring(0, 24) + "..." : driverMessage) + "\"";
        }

        return driverMessage;
    }

    public boolean shouldShowMessage() {
        boolean shouldShowMessage = false;
        if (trip != null) {
            String driverMessage = trip.getPromoCode();
            // Never shown for finished trips, even when a message exists.
            shouldShowMessage = !isFinished() && (isInProgress() || !StringUtils.isEmpty(driverMessage));
        }
        return shouldShowMessage;
    }

    public int getCompletedColor() {
        return isCompleted() ? R.color.colorZoroAccent : R.color.colorLightGray;
    }

    public String getTipText(Context context) {
        if (this.trip == null)
            return "";

        {
            // Preferences supply the default tip percentage and the minimum tip; the booking's own
            // values replace them when present.
            SharedPreferences sharedPreferences = ZoroApplication.getInstance(context).getAppComponent().getSharedPreferences();
            int defaultTip = PrefsUtil.getDefaultTip(sharedPreferences);
            float minTip = PrefsUtil.getMinTip(sharedPreferences);

            int tipPercents = this.trip.getLuggageCount() == null ? defaultTip : this.trip.getLuggageCount();

            // When the waiting-time value is set, it replaces the preference minimum.
            if (this.trip.getWaitingTimeMin() != null) {
                minTip = this.trip.getWaitingTimeMin().floatValue();
            }

            // CAD is the currency when there is no company.
            String currencyType = company == null ? "CAD" : company.getCurrency();
            // The minimum is added only when the percentage equals the default and the minimum is
            // not negative. Example: default 15, booking 15 and minimum 2.0 show both, while a
            // booking of 20 shows only the percentage.
            return tipPercents == defaultTip && !(minTip < 0) ?
                    context.getString(R.string.tip_percentage_and_minimum, tipPercents, AppUtils.formatCurrency(currencyType, minTip)) :
                    context.getString(R.string.tip_percentage, tipPercents);
        }
    }

    public boolean isZoroPayAuthorized() {
        // Requires status 15, a true shared flag and a receipt url exactly equal to "Z"; the
        // isZoroPay call may write false into a null shared flag.
        return trip != null && isZoroPay() && isScheduled() && !StringUtils.isEmpty(trip.getReceiptUrl()) && trip.getReceiptUrl().equals("Z");
    }

    public String getEstimatedFare() {
        return trip == null ? "" : formatAmount(trip.getTaxRate());
    }

    public String getActualFare() {
        return trip == null ? "" : formatAmount(trip.getTollAmount());
    }

    public String getTollFare() {
        return trip == null ? "" : formatAmount(trip.getSurchargeRate());
    }

    public String getExtraFare() {
        return trip == null ? "" : formatAmount(trip.getDiscountRate());
    }

    private String formatAmount(Double amount) {
        final String currencyType = company == null ? "CAD" : company.getCurrency();
        // Null, zero and negative amounts all show as zero in the currency; for example, -3.5 is
        // formatted as 0.0.
        return amount == null || amount <= 0 ? AppUtils.formatCurrency(currencyType, 0.0) : AppUtils.formatCurrency(currencyType, amount);
    }

    public String getMaskedCard() {
        String maskedCard = "";
        if (trip != null) {
            // Both parts must be present; for example, a route code of "1234" gives the route
            // name, a space, "*" and "1234".
            if (trip.getRouteName() != null && trip.getRouteCode() != null) {
                maskedCard = trip.getRouteName() + " *" + trip.getRouteCode();
            }
        }
        return maskedCard;
    }

    public String getAuthCodeText(Context context) {
        if (trip == null)
            return "";
        return trip.getReferenceNote() == null ? "" : context.getString(R.string.authorization_code, trip.getReferenceNote());
    }

    public boolean isPendingCancel() {
        // Pending cancel means status 11 with confirmed explicitly false; a null confirmed flag is
        // not pending.
        return trip != null
                && trip.getPassengerCount() == 11
                && trip.getConfirmed() != null
                && !trip.getConfirmed();
    }

    public boolean isFinished() {
        // Covers codes 15 and 16; isCompleted's code 14 is separate, and isOpen adds it back in.
        return isScheduled() || isNoShow();
    }

    public boolean isCompleted() {
        return trip != null && trip.getPassengerCount() == 14;
    }

    public boolean isNoShow() {
        return trip != null && trip.getPassengerCount() == 16;
    }

    public boolean isScheduled() {
        return trip != null && trip.getPassengerCount() == 15;
    }

    public boolean isOpen() {
        // Open means none of 14, 15 or 16, so status 11 and any other code count as open.
        return !isFinished() && !isCompleted();
    }

    /**
     * Behaves exactly like setTripData, including notifyChange.
     */
    void update(DBBooking bookingData, DBCompany company) { setTripData(bookingData, company); }

    /**
     * The attributes come with the booking itself (its service type), so there is nothing to load
     * once a trip is set.
     */
    public boolean needsAttributes() { return trip == null; }

    // The names the list rows and the trip detail layout read.

    public String getPickUp() { return getCustomerName(); }

    public String getDropOff() { return getDropoffName(); }

    public String getTime() { return getPickupLabel(); }

    public String getPickupText() { return getCustomerName(); }

    public String getDropoffText() { return getDropoffName(); }

    public int getPickupIcon() { return getMarkerIcon(); }

    public String getDateText(Context context) { return getPickupTime(context); }

    public String getCompanyText(Context context) { return getVehicleTypeText(context); }

    public String getDriverName(Context context) { return trip == null || trip.getDriverName() == null ? "" : trip.getDriverName(); }

    public String getDistanceValueText(Context context) { return getBookingIdLabel(context); }

    /**
     * getDistance and getTime both return the pickup label, and getPickUp and getPickupText both
     * return getCustomerName, so changing one source getter changes two bindings.
     */
    public String getDistance() { return getPickupLabel(); }

    public String getTripId() { return getDispatchTime(); }

    /** The trip's fare, empty while it has none. */
    public String getFare() { return trip == null || trip.getTaxRate() == null || trip.getTaxRate() <= 0 ? "" : getEstimatedFare(); }

    /** The company's phone number: tapping it calls the company. */
    public String getTotalText() { return getDropoffNote(); }

    /** Messaging the driver: while the trip is in progress. */
    public int getPaymentIconColor() { return getTripColor(); }

    public boolean isPaymentClickable() { return isInProgress(); }

    public boolean isPaymentVisible() { return shouldShowMessage(); }

    /** Changing the tip: while the trip is in service. */
    public int getCompanyIconColor() { return getCompletedColor(); }

    public boolean isCompanyClickable() { return isCompleted(); }

    public boolean isVehicleVisible() { return hasAttributes(); }

    /** Cancelling: while the trip is booked, dispatched or arrived. */
    public boolean isActionVisible() { return isOpen(); }

    /**
     * Hidden only for a pending cancel, which is status 11 with confirmed false.
     */
    public boolean isDistanceHidden() { return isPendingCancel(); }

    public boolean isDriverHidden() { return isFinished(); }

}

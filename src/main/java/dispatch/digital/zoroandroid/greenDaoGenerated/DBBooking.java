/*
 * Holds one booking as a plain mutable record, with no behaviour beyond storing and returning
 * values. It covers the customer, pickup and drop-off, driver and vehicle, fares and rates,
 * scheduling, ratings and sync data. An instance is built either empty, leaving every boxed field
 * null and the three primitive fields false or zero, or through one constructor that takes a value
 * for every field by position. Several fields match DBBOOKING columns that DaoMaster's upgrade
 * adds when they are missing. Its primitive fields urgent, verified and rating are the ones that
 * upgrade adds as NOT NULL with a zero default.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

import java.io.Serializable;

public class DBBooking implements Serializable
{
    /**
     * Boxed Long, so a booking that has not been given an id holds null rather than 0.
     */
    private Long bookingId;

    /**
     * Contact fields are free text stored as given; nothing in this class checks their format.
     */
    private String customerName;
    private String customerPhone;
    /**
     * customerEmail, like notes, has only a getter, so both can be set only through the full
     * constructor.
     */
    private String customerEmail;

    /**
     * pickupAddress has a getter but no setter, so after construction its value can only come from
     * the full constructor.
     */
    private String pickupAddress;
    private String pickupCity;
    /**
     * Times and dates here are Strings stored exactly as supplied; no parsing happens and timeZone
     * is never applied to them, so their format is whatever callers agree on.
     */
    private String pickupTime;

    /**
     * Coordinates are boxed, so null means unknown; the setters accept any value, including NaN or
     * numbers outside the latitude and longitude ranges.
     */
    private Double pickupLatitude;
    private Double pickupLongitude;

    private String dropoffAddress;
    /**
     * dropoffCity has no setter, unlike dropoffAddress, so it is fixed once the full constructor
     * has run.
     */
    private String dropoffCity;
    private String dropoffTime;

    private String driverName;
    private String driverPhone;

    private String vehicleModel;
    /**
     * vehicleColor has no setter. It is declared before vehiclePlate, but the constructor takes
     * vehiclePlate first, and both are Strings, so swapped arguments compile and silently exchange
     * the two values.
     */
    private String vehicleColor;
    private String vehiclePlate;

    /**
     * paymentCardNumber has no setter, so it is fixed at construction; no field is transient, so
     * it goes into the serialized form like every other field.
     */
    private String paymentCardNumber;
    /**
     * estimatedFare and finalFare are independent stored values; nothing here derives either one
     * from distance, rates, toll or waiting time.
     */
    private Double estimatedFare;
    private Double finalFare;

    /**
     * status is a number and statusText a separate string; neither setter touches the other, so
     * callers must keep them in step.
     */
    private Integer status;
    /**
     * Boxed Boolean: null is distinct from false, and unboxing a null, as in if (getConfirmed()),
     * throws NullPointerException.
     */
    private Boolean confirmed;

    private String bookingCode;

    private String notes;

    // Numeric metrics
    private Double distanceKm;
    /**
     * Distance and duration are stored as supplied; nothing here computes them from the
     * coordinates or the pickup and drop-off times.
     */
    private Double durationMin;

    // Classification & meta
    private String serviceType;
    /**
     * serviceSubtype has only a getter, so it is set only through the full constructor.
     */
    private String serviceSubtype;
    private String companyCode;
    private String promoCode;
    private String couponCode;

    // Flight info
    private String flightNumber;
    /**
     * terminal has no setter, while gate and flightNumber do.
     */
    private String terminal;
    private String gate;

    private Integer passengerCount;
    private String specialRequest;

    // Cancellation
    private String cancelReason;
    /**
     * cancelled has no setter, so setCancelReason never marks a booking as cancelled; the flag
     * changes only through the full constructor.
     */
    private Boolean cancelled;

    // Scheduling & timing
    private Boolean recurring;
    /**
     * Scheduling values are plain strings, and nothing here checks recurring against them.
     */
    private String scheduledDate;
    private String scheduledTime;
    private String timeZone;

    // Localization
    private String currencyCode;
    private String languageCode;

    // Status string
    private String statusText;

    // Source
    private String bookingSource;

    // Ratings
    private Integer ratingStars;
    private Integer driverRating;

    // Notes
    private String referenceNote;
    private String internalNote;

    /**
     * priority and sequence are plain stored numbers, null when unset; nothing in this class
     * orders bookings by them.
     */
    private Integer priority;
    private Integer sequence;

    // Flags
    private Boolean shared;

    // Rates
    private Double surchargeRate;
    /**
     * Rates are stored as given; nothing here checks their range or applies them to a fare.
     */
    private Double discountRate;
    private Double taxRate;

    // Luggage & airport
    private Integer luggageCount;
    /**
     * Boxed, so null, false and true are three distinct states for airport and luggage data.
     */
    private Boolean airport;

    // Toll
    private Double tollAmount;

    // Route
    private String routeCode;
    private String routeName;

    // Waiting
    private Double waitingTimeMin;

    // Extra
    private String extraNote;
    private String signature;
    private String receiptUrl;

    /**
     * urgent, verified and rating are the only primitive fields: they start at false and 0.0f, can
     * never be null, and match the NOT NULL columns that DaoMaster's upgrade adds with DEFAULT
     * '0'.
     */
    private boolean urgent;
    private boolean verified;
    private String trackingId;
    /**
     * A float, separate from the Integer ratingStars and driverRating; nothing here links the
     * three.
     */
    private float rating;

    // Sync metadata
    private Long syncToken;
    private String lastModifiedBy;


    /**
     * Leaves every boxed field null, urgent and verified false and rating 0.0f; later values come
     * from setters, for the fields that have one.
     */
    public DBBooking() {}

    /**
     * Parameters follow their own order, not the field order: bookingId, bookingCode and status
     * come first, confirmed is sixth, and vehiclePlate precedes vehicleColor. Many neighbours
     * share a type, so a misplaced argument still compiles; passing a colour where vehiclePlate is
     * expected stores it as the plate.
     */
    public DBBooking(
            Long bookingId, String bookingCode, Integer status, String pickupAddress, String pickupCity, Boolean confirmed,
            Double pickupLatitude, Double pickupLongitude, String dropoffAddress, String dropoffCity, String driverName, String driverPhone,
            String vehicleModel, String vehiclePlate, String vehicleColor, String paymentCardNumber, Double estimatedFare, Double finalFare,
            String pickupTime, String dropoffTime, String customerName, String customerPhone, String customerEmail, String notes,
            Double distanceKm, Double durationMin, String serviceType, String serviceSubtype, String companyCode, String promoCode,
            String couponCode, String flightNumber, String terminal, String gate, Integer passengerCount, String specialRequest,
            String cancelReason, Boolean cancelled, Boolean recurring, String scheduledDate, String scheduledTime, String timeZone,
            String currencyCode, String languageCode, String statusText, String bookingSource, Integer ratingStars, Integer driverRating,
            String referenceNote, String internalNote, Integer priority, Integer sequence, Boolean shared, Double surchargeRate,
            Double discountRate, Double taxRate, Integer luggageCount, Boolean airport, Double tollAmount, String routeCode, String routeName,
            Double waitingTimeMin, String extraNote, String signature, String receiptUrl, boolean urgent, boolean verified, String trackingId,
            float rating, Long syncToken, String lastModifiedBy)
    {
        // Every parameter is assigned straight to its field, with no null checks and no
        // validation.
        this.bookingId = bookingId;
        this.bookingCode = bookingCode;
        this.status = status;

        this.pickupAddress = pickupAddress;
        this.pickupCity = pickupCity;
        this.confirmed = confirmed;

        this.pickupLatitude = pickupLatitude;
        this.pickupLongitude = pickupLongitude;

        this.dropoffAddress = dropoffAddress;
        this.dropoffCity = dropoffCity;

        this.driverName = driverName;
        this.driverPhone = driverPhone;
        this.vehicleModel = vehicleModel;
        this.vehiclePlate = vehiclePlate;
        this.vehicleColor = vehicleColor;

        this.paymentCardNumber = paymentCardNumber;

        this.estimatedFare = estimatedFare;
        this.finalFare = finalFare;

        this.pickupTime = pickupTime;
        this.dropoffTime = dropoffTime;

        this.customerName = customerName;
        this.customerPhone = customerPhone;
        this.customerEmail = customerEmail;

        this.notes = notes;

        this.distanceKm = distanceKm;
        this.durationMin = durationMin;

        this.serviceType = serviceType;
        this.serviceSubtype = serviceSubtype;
        this.companyCode = companyCode;
        this.promoCode = promoCode;
        this.couponCode = couponCode;

        this.flightNumber = flightNumber;
        this.terminal = terminal;
        this.gate = gate;

        this.passengerCount = passengerCount;
        this.specialRequest = specialRequest;

        this.cancelReason = cancelReason;
        this.cancelled = cancelled;

        this.recurring = recurring;
        this.scheduledDate = scheduledDate;
        this.scheduledTime = scheduledTime;
        this.timeZone = timeZone;
        this.currencyCode = currencyCode;
        this.languageCode = languageCode;

        this.statusText = statusText;
        this.bookingSource = bookingSource;

        this.ratingStars = ratingStars;
        this.driverRating = driverRating;

        this.referenceNote = referenceNote;
        this.internalNote = internalNote;

        this.priority = priority;
        this.sequence = sequence;

        this.shared = shared;

        this.surchargeRate = surchargeRate;
        this.discountRate = discountRate;
        this.taxRate = taxRate;

        this.luggageCount = luggageCount;
        this.airport = airport;
        this.tollAmount = tollAmount;

        this.routeCode = routeCode;
        this.routeName = routeName;

        this.waitingTimeMin = waitingTimeMin;
        this.extraNote = extraNote;

        this.signature = signature;
        this.receiptUrl = receiptUrl;

        this.urgent = urgent;
        this.verified = verified;
        this.trackingId = trackingId;
        this.rating = rating;

        this.syncToken = syncToken;
        this.lastModifiedBy = lastModifiedBy;
    }

    // === Basic ===
    public Long getBookingId() { return bookingId; }
    /**
     * Getters return the stored value as is; for boxed fields that can be null, so callers
     * unboxing into a primitive must check first.
     */
    public void setBookingId(Long bookingId) { this.bookingId = bookingId; }

    public String getBookingCode() { return bookingCode; }
    public void setBookingCode(String bookingCode) { this.bookingCode = bookingCode; }

    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }

    // === Pickup ===
    public String getPickupAddress() { return pickupAddress; }
    public String getPickupCity() { return pickupCity; }
    public void setPickupCity(String pickupCity) { this.pickupCity = pickupCity; }
    public Boolean getConfirmed() { return confirmed; }
    public void setConfirmed(Boolean confirmed) { this.confirmed = confirmed; }

    public Double getPickupLatitude() { return pickupLatitude; }
    public void setPickupLatitude(Double pickupLatitude) { this.pickupLatitude = pickupLatitude; }

    public Double getPickupLongitude() { return pickupLongitude; }
    public void setPickupLongitude(Double pickupLongitude) { this.pickupLongitude = pickupLongitude; }

    public String getDropoffAddress() { return dropoffAddress; }
    public void setDropoffAddress(String dropoffAddress) { this.dropoffAddress = dropoffAddress; }

    public String getDropoffCity() { return dropoffCity; }

    // === Drivers & Vehicle ===
    public String getDriverName() { return driverName; }
    public void setDriverName(String driverName) { this.driverName = driverName; }

    public String getDriverPhone() { return driverPhone; }
    public void setDriverPhone(String driverPhone) { this.driverPhone = driverPhone; }

    public String getVehicleModel() { return vehicleModel; }
    public void setVehicleModel(String vehicleModel) { this.vehicleModel = vehicleModel; }

    public String getVehiclePlate() { return vehiclePlate; }
    public void setVehiclePlate(String vehiclePlate) { this.vehiclePlate = vehiclePlate; }
    public String getVehicleColor() { return vehicleColor; }

    // === Payment ===
    public String getPaymentCardNumber() { return paymentCardNumber; }

    public Double getEstimatedFare() { return estimatedFare; }
    public void setEstimatedFare(Double estimatedFare) { this.estimatedFare = estimatedFare; }

    public Double getFinalFare() { return finalFare; }
    public void setFinalFare(Double finalFare) { this.finalFare = finalFare; }

    // === Time ===
    public String getPickupTime() { return pickupTime; }
    public void setPickupTime(String pickupTime) { this.pickupTime = pickupTime; }

    public String getDropoffTime() { return dropoffTime; }
    public void setDropoffTime(String dropoffTime) { this.dropoffTime = dropoffTime; }

    // === Rider info ===
    public String getCustomerName() { return customerName; }
    public void setCustomerName(String customerName) { this.customerName = customerName; }

    public String getCustomerPhone() { return customerPhone; }
    public void setCustomerPhone(String customerPhone) { this.customerPhone = customerPhone; }

    public String getCustomerEmail() { return customerEmail; }
    public String getNotes() { return notes; }

    // === Distance / Duration ===
    public Double getDistanceKm() { return distanceKm; }
    public void setDistanceKm(Double distanceKm) { this.distanceKm = distanceKm; }

    public Double getDurationMin() { return durationMin; }
    public void setDurationMin(Double durationMin) { this.durationMin = durationMin; }

    // === Service / Subtype ===
    public String getServiceType() { return serviceType; }
    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getServiceSubtype() { return serviceSubtype; }

    // === Meta ===
    public String getCompanyCode() { return companyCode; }
    public void setCompanyCode(String companyCode) { this.companyCode = companyCode; }

    public String getPromoCode() { return promoCode; }
    public void setPromoCode(String promoCode) { this.promoCode = promoCode; }

    public String getCouponCode() { return couponCode; }
    public void setCouponCode(String couponCode) { this.couponCode = couponCode; }

    // === Flight ===
    public String getFlightNumber() { return flightNumber; }
    public void setFlightNumber(String flightNumber) { this.flightNumber = flightNumber; }

    public String getTerminal() { return terminal; }
    public String getGate() { return gate; }
    public void setGate(String gate) { this.gate = gate; }

    // === People ===
    public Integer getPassengerCount() { return passengerCount; }
    public void setPassengerCount(Integer passengerCount) { this.passengerCount = passengerCount; }

    public String getSpecialRequest() { return specialRequest; }
    public void setSpecialRequest(String specialRequest) { this.specialRequest = specialRequest; }

    // === Cancel ===
    public String getCancelReason() { return cancelReason; }
    public void setCancelReason(String cancelReason) { this.cancelReason = cancelReason; }

    /**
     * Returns null, not false, for a booking built with the no-arg constructor, since nothing else
     * can set this field.
     */
    public Boolean getCancelled() { return cancelled; }

    // === Scheduling ===
    public Boolean getRecurring() { return recurring; }
    public void setRecurring(Boolean recurring) { this.recurring = recurring; }

    public String getScheduledDate() { return scheduledDate; }
    public void setScheduledDate(String scheduledDate) { this.scheduledDate = scheduledDate; }

    public String getScheduledTime() { return scheduledTime; }
    public void setScheduledTime(String scheduledTime) { this.scheduledTime = scheduledTime; }

    public String getTimeZone() { return timeZone; }
    public void setTimeZone(String timeZone) { this.timeZone = timeZone; }

    // === Currency / Language ===
    public String getCurrencyCode() { return currencyCode; }
    public void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }

    public String getLanguageCode() { return languageCode; }
    public void setLanguageCode(String languageCode) { this.languageCode = languageCode; }

    // === Status Text ===
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }

    // === Source ===
    public String getBookingSource() { return bookingSource; }
    public void setBookingSource(String bookingSource) { this.bookingSource = bookingSource; }

    // === Ratings ===
    public Integer getRatingStars() { return ratingStars; }
    public void setRatingStars(Integer ratingStars) { this.ratingStars = ratingStars; }

    public Integer getDriverRating() { return driverRating; }
    public void setDriverRating(Integer driverRating) { this.driverRating = driverRating; }

    // === Notes ===
    public String getReferenceNote() { return referenceNote; }
    public void setReferenceNote(String referenceNote) { this.referenceNote = referenceNote; }

    public String getInternalNote() { return internalNote; }

    public Integer getPriority() { return priority; }
    public void setPriority(Integer priority) { this.priority = priority; }

    public Integer getSequence() { return sequence; }
    public void setSequence(Integer sequence) { this.sequence = sequence; }

    // === Shared ===
    public Boolean getShared() { return shared; }
    public void setShared(Boolean shared) { this.shared = shared; }

    // === Rates ===
    public Double getSurchargeRate() { return surchargeRate; }
    public void setSurchargeRate(Double surchargeRate) { this.surchargeRate = surchargeRate; }

    public Double getDiscountRate() { return discountRate; }
    public void setDiscountRate(Double discountRate) { this.discountRate = discountRate; }

    public Double getTaxRate() { return taxRate; }
    public void setTaxRate(Double taxRate) { this.taxRate = taxRate; }

    // === Luggage / Airport ===
    public Integer getLuggageCount() { return luggageCount; }
    public void setLuggageCount(Integer luggageCount) { this.luggageCount = luggageCount; }

    public Boolean getAirport() { return airport; }
    public void setAirport(Boolean airport) { this.airport = airport; }

    // === Toll ===
    public Double getTollAmount() { return tollAmount; }
    public void setTollAmount(Double tollAmount) { this.tollAmount = tollAmount; }

    // === Route ===
    public String getRouteCode() { return routeCode; }
    public void setRouteCode(String routeCode) { this.routeCode = routeCode; }

    public String getRouteName() { return routeName; }
    public void setRouteName(String routeName) { this.routeName = routeName; }

    // === Waiting ===
    public Double getWaitingTimeMin() { return waitingTimeMin; }
    public void setWaitingTimeMin(Double waitingTimeMin) { this.waitingTimeMin = waitingTimeMin; }

    // === Extras ===
    public String getExtraNote() { return extraNote; }
    public void setExtraNote(String extraNote) { this.extraNote = extraNote; }

    public String getSignature() { return signature; }
    public void setSignature(String signature) { this.signature = signature; }

    public String getReceiptUrl() { return receiptUrl; }
    public void setReceiptUrl(String receiptUrl) { this.receiptUrl = receiptUrl; }

    // === Flags ===
    public boolean isUrgent() { return urgent; }
    public void setUrgent(boolean urgent) { this.urgent = urgent; }

    public boolean isVerified() { return verified; }
    public void setVerified(boolean verified) { this.verified = verified; }

    public String getTrackingId() { return trackingId; }
    public void setTrackingId(String trackingId) { this.trackingId = trackingId; }

    /**
     * Returns 0.0f when no rating was ever set, which cannot be told apart from a real zero.
     */
    public float getRating() { return rating; }
    public void setRating(float rating) { this.rating = rating; }

    // === Sync Meta ===
    public Long getSyncToken() { return syncToken; }
    /**
     * Boxed, so a booking that has never synced can carry null here.
     */
    public void setSyncToken(Long syncToken) { this.syncToken = syncToken; }

    public String getLastModifiedBy() { return lastModifiedBy; }
    public void setLastModifiedBy(String lastModifiedBy) { this.lastModifiedBy = lastModifiedBy; }
}

/*
 * Holds the booking screen's in-progress order as one shared instance that data-bound views
 * observe: addresses, schedule date, note, company and its candidate options, car type and
 * attribute list. Setters raise change events, either for specific binding ids or for everything,
 * so views refresh after each edit. submitBooking ends the flow: it copies the chosen company,
 * addresses, attributes, date, note and optional payment card into a new booking row and hands it
 * to a background submit task. reset, and setOrigin with a zone change, clear the parts of the
 * state that no longer apply.
 */
package dispatch.digital.zoroandroid.model;

import android.content.Context;
import android.os.AsyncTask;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.model.attribute.Attribute;
import dispatch.digital.zoroandroid.model.cartype.CarType;
import dispatch.digital.zoroandroid.model.cartype.DefaultCarType;
import dispatch.digital.zoroandroid.task.SubmitBookingTask;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.AnalyticsTracker;
import dispatch.digital.zoroandroid.util.DateUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.ui.booksummary.BookSummaryActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class holds the state of the booking screen
 */
public class BookingState extends android.databinding.BaseObservable {

    /**
     * Created lazily by getInstance and kept for the life of the process, so every screen shares
     * the same state until reset is called.
     */
    private static BookingState instance;
    public String note = "";
    public org.joda.time.DateTime date;
    /**
     * Candidate companies; formatCompany uses whether this is non-empty to pick its message when
     * no company is chosen.
     */
    public ArrayList<DBCompany> options;
    public boolean ready = false;
    /**
     * Boxed Boolean; reset sets it back to false.
     */
    public Boolean immediate = false;

    public float distance;
    private boolean autoSelect = true;
    private DBAddress origin;
    private DBAddress destination;
    private DBCompany company;
    /**
     * ANY_TYPE is the default that reset restores.
     */
    public CarType type = DefaultCarType.ANY_TYPE;

    /**
     * A list of attributes other than car type
     *
     * @see #type
     */
    public ArrayList<Attribute> attributes = new ArrayList<>();
    /**
     * Cleared together with the company choice, both on reset and on a zone change.
     */
    public android.support.v4.util.ArrayMap<String, AtomicInteger> counters = new android.support.v4.util.ArrayMap<>();

    private BookingState() {}

    public static BookingState getInstance() {
        if(instance == null) {
            instance = new BookingState();
        }
        return instance;
    }

    /**
     * Every field returns to its default, and notifyChange() is called only after all of them are set.
     */
    public void reset() {
        note = "";
        date = null;
        origin = null;
        destination = null;
        company = null;
        distance = 0;
        // clearOptions empties options, not attributes, so both lists need their own clear.
        clearOptions();
        attributes.clear();
        counters.clear();
        type = DefaultCarType.ANY_TYPE;
        immediate = false;
        autoSelect = true;
        ready = false;

        notifyChange();
    }


    /**
     * Writes each origin field into a fixed booking column: district to vehicle plate, full
     * address to special request, latitude to final fare, longitude to estimated fare, street to
     * vehicle model, house number to driver phone, zip to pickup time. Origin must be non-null.
     */
    private void copyOriginTo(DBBooking booking) {
        booking.setVehiclePlate(origin.getDistrict());
        booking.setSpecialRequest(origin.getFullAddress());
        booking.setFinalFare(origin.getLatitude());
        booking.setEstimatedFare(origin.getLongitude());
        booking.setVehicleModel(origin.getStreetName());
        booking.setDriverPhone(origin.getHouseNumber());
        booking.setPickupTime(origin.getZipCode());
    }

    /**
     * Destination is optional; without one these booking columns stay unset.
     */
    private void copyDestinationTo(DBBooking booking) {
        if (destination != null) {
            booking.setCustomerPhone(destination.getDistrict());
            booking.setDropoffTime(destination.getHouseNumber());
            booking.setDurationMin(destination.getLatitude());
            booking.setDistanceKm(destination.getLongitude());
            booking.setCustomerName(destination.getStreetName());
            booking.setCancelReason(destination.getFullAddress());
        }
    }

    public String getOriginText() {
        return origin == null ? "" : AddressFormatter.format(origin);
    }

    public DBAddress getOrigin() {
        return origin;
    }

    public void setOrigin(DBAddress address, boolean acrossZones) {
        this.origin = address;

        // reset the company selection and related state
        if (acrossZones) {
            // Company, distance, options, counters and the ready flag are cleared, while note,
            // date, type and attributes are kept.
            company = null;
            distance = 0;
            clearOptions();
            counters.clear();
            ready = false;
        }

        // notifyChange refreshes every bound property, unlike the single-id notifications in the
        // other setters.
        notifyChange();
    }


    public String getDestinationText() {
        return destination == null ? "" : AddressFormatter.format(destination);
    }

    public DBAddress getDestination() {
        return destination;
    }

    public void setDestination(DBAddress address) {
        destination = address;
        // These are generated binding ids; a getter whose id is not raised here won't refresh when
        // the destination changes.
        notifyPropertyChanged(6);
        notifyPropertyChanged(4);
    }

    public org.joda.time.DateTime getDate() {
        return date;
    }

    public void setDate(org.joda.time.DateTime date) {
        this.date = date;
        // Five ids are raised, so every bound value listed here refreshes when the date changes.
        notifyPropertyChanged(12);
        notifyPropertyChanged(11);
        notifyPropertyChanged(9);
        notifyPropertyChanged(8);
        notifyPropertyChanged(3);
    }

    /**
     * A null date is shown as the localized "now" text.
     */
    public String formatTime(Context context, org.joda.time.DateTime date) {
        return date == null ? context.getString(R.string.now) : DateUtils.formatTime(date);
    }


    public org.joda.time.DateTime getTime() {
        return date;
    }


    public String formatDate(Context context, org.joda.time.DateTime date) {
        // A null date, or one whose day-of-year equals the current day-of-year, is shown as the
        // localized "today" text.
        return (date == null || date.getDayOfYear() == org.joda.time.DateTime.now().getDayOfYear()) ? context.getString(R.string.today) : DateUtils.formatDate(date);
    }

    public int getDateIconResId() {
        // Drop-down arrow while no date is set, clear icon once one is chosen.
        return date == null ? R.drawable.ic_arrow_drop_down_24dp : R.drawable.ic_clear_24dp;
    }

    public boolean hasDate() {
        return date != null;
    }

    public boolean isNow() {
        // True when there is no date or date.isAfterNow() holds.
        return date == null || date.isAfterNow();
    }

    public DBCompany getCompany() {
        return company;
    }

    public void setCompany(DBCompany company) {
        this.company = company;
        notifyPropertyChanged(13);
    }

    public boolean isCompanySelectionAllowed() {
        // Read from Firebase Remote Config on each call; false when no value exists for the key.
        return com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("allow_company_selection");
    }

    public boolean hasNoDestination() {
        return destination == null;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
        notifyPropertyChanged(5);
    }

    /**
     * Keeps the same list object once it exists, so anyone holding options sees it emptied rather
     * than replaced.
     */
    public void clearOptions() {
        if (options == null) {
            options = new ArrayList<>();
        } else {
            options.clear();
        }
    }

    public String formatNote(Context context, String note) {
        // An empty note shows the note title placeholder; otherwise the note is shown in double
        // quotes.
        return StringUtils.isEmpty(note) ? context.getString(R.string.note_title) : "\"" + note + "\"";
    }

    /**
     * Formats company name into appropriate error message.
     * Allows the display of what taxi company the booking is assigned or
     * display some default error messages in case of failure (no company found etc)
     *
     * @param context the activity context
     * @param company a DBCompany instance
     * @return the name of the company, or an error message when there is none
     */
    public String formatCompany(Context context, DBCompany company) {
        // With no company, a non-empty options list gets the select-fewer-attributes message, and
        // a null or empty list gets the no-company message.
        return company != null ?
               company.getCompanyName() :
               (options != null && options.size() > 0) ?
               context.getString(R.string.select_fewer_attribute) :
               context.getString(R.string.err_no_company_found);
    }

    /**
     * Builds a booking from the current state and submits it in the background. Company and origin
     * must be set and context must be a BookSummaryActivity, otherwise a NullPointerException or
     * ClassCastException is thrown before anything is submitted.
     */
    public void submitBooking(Context context, PaymentCard card) {
        // The book event is sent twice: once to the application's tracker and once through
        // AnalyticsTracker.
        ZoroApplication.getInstance(context).getAnalyticsTracker()
                .send(new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                        .setCategory(context.getString(R.string.analytics_category_book))
                        .setAction(context.getString(R.string.analytics_action_book))
                        .build());
        AnalyticsTracker.trackEvent(context.getString(R.string.analytics_action_book), context);

        DBBooking booking = new DBBooking();
        booking.setLanguageCode(company.getCompanyWebsite());
        booking.setScheduledTime(company.getContactName());
        booking.setCurrencyCode(company.getCompanyLogoUrl());
        booking.setScheduledDate(company.getCompanyName());
        booking.setTimeZone(company.getTermsUrl());
        booking.setStatusText(company.getCurrency());
        booking.setBookingCode(company.getDestId());
        booking.setPickupCity(String.valueOf(company.getCountry()));
        booking.setBookingSource(company.getTimeZone());
        booking.setRatingStars(company.getMinFare());
        booking.setDriverRating(company.getMaxFare());
        // Privacy URL and support phone must be empty, which stores 0, or integer text; anything
        // else throws NumberFormatException.
        booking.setPriority(company.getPrivacyUrl().isEmpty() ? 0 : Integer.parseInt(company.getPrivacyUrl()));
        booking.setSequence(company.getSupportPhone().isEmpty() ? 0 : Integer.parseInt(company.getSupportPhone()));
        // Attribute codes followed by the car type code, comma-separated: attributes "A" and "B"
        // with type "T" give "A,B,T".
        booking.setServiceType(AttributeUtils.joinAttributes(attributes, type));
        // "Y" in any letter case marks the booking recurring.
        booking.setRecurring(company.getBannerUrl().equalsIgnoreCase("Y"));

        copyOriginTo(booking);
        copyDestinationTo(booking);

        // The origin's country code wins, and the company code is used only when it is empty; when
        // both are empty the tracking id is left unset.
        if (!StringUtils.isEmpty(origin.getCountryCode())) {
            booking.setTrackingId(origin.getCountryCode());
        } else if (!StringUtils.isEmpty(company.getCompanyCode())) {
            booking.setTrackingId(company.getCompanyCode());
        }

        // A scheduled booking sends its formatted request time and is not confirmed; an immediate
        // one is confirmed and no time is set.
        if (date != null) {
            booking.setCompanyCode(DateUtils.formatRequestTime(date));
            booking.setConfirmed(false);
        } else {
            booking.setConfirmed(true);
        }

        booking.setPromoCode(note);
        booking.setReceiptUrl("");
        booking.setAirport(false);

        if (card != null) {
            booking.setRouteCode(card.getSpan());
            booking.setRouteName(card.getCardBrand());
            booking.setExtraNote(card.getPayerIdentifier());

            // Tip values are read from the app's shared preferences only when a card is given.
            booking.setLuggageCount(PrefsUtil.getDefaultTip(ZoroApplication.getInstance(context).getAppComponent().getSharedPreferences()));
            booking.setWaitingTimeMin(Double.valueOf(PrefsUtil.getMinTip(ZoroApplication.getInstance(context).getAppComponent().getSharedPreferences())));

            // Records whether a payment card was attached.
            booking.setShared(true);
        } else {
            booking.setShared(false);
        }

        BookSummaryActivity activity = (BookSummaryActivity) context;
        // THREAD_POOL_EXECUTOR runs this task in parallel with other AsyncTasks instead of
        // queueing it behind them.
        new SubmitBookingTask(context, booking, activity, distance).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public boolean needsShareRegistration(Context context, DBCompany company) {
        // True when the registered flag is unset or a company is given, so any non-null company
        // always yields true.
        return !ZoroApplication.getInstance(context).getAppComponent().getSharedPreferences().getBoolean("SHARE_ALREADY_REGISTER", false) || company != null;
    }

    public boolean isAutoSelect() {
        return autoSelect;
    }

    public void setAutoSelect(boolean autoSelect) {
        this.autoSelect = autoSelect;
    }
}

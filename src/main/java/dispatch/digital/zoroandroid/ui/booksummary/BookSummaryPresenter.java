/*
 * Drives the booking summary screen: it loads the companies serving the pickup address, picks a
 * default one, fetches a fare estimate, checks the booking and submits it, keeping all state in
 * the BookingState singleton held in session. The view is attached and detached around the
 * screen's life; markStarted starts loading, and markStopped cancels every subscription added with
 * addSubscription. context is the attached activity and is null once detached, while the dialog
 * and submit calls use it. Results go into session and reach the view only while one is attached.
 */
package dispatch.digital.zoroandroid.ui.booksummary;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.model.BookingAddressUtils;
import dispatch.digital.zoroandroid.model.AttributeUtils;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.company.CompanyRanker;
import dispatch.digital.zoroandroid.company.PriceEstimateRequest;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.ui.mvp.MvpPresenter;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.DateUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.util.AppUtils;

import rx.Subscriber;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.LinkedList;
import java.util.List;

public class BookSummaryPresenter extends MvpPresenter<BookSummaryView> {

    private final BookingRepository repository;
    private final SharedPreferences preferences;
    private final CompanyDataSource companyStore;
    private Context context;
    private BookingState session = BookingState.getInstance();

    /**
     * Package-private; the arguments come from BookSummaryPresenterFactory.
     */
    BookSummaryPresenter(BookingRepository repository, SharedPreferences preferences, CompanyDataSource companyStore) {
        this.repository = repository;
        this.preferences = preferences;
        this.companyStore = companyStore;
    }

    @Override
    public void attach(BookSummaryView view) {
        super.attach(view);
        // The view must be an Activity; any other implementation makes this cast throw
        // ClassCastException.
        this.context = (Activity) view;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cleared so the presenter keeps no activity after detach; dialog and submit calls then
        // receive a null context.
        this.context = null;
    }

    @Override
    public void markStarted() {
        super.markStarted();
        // Without an attached view the address counts as invalid, but nothing is reported.
        boolean validPickupAddress = getView() != null && BookingAddressUtils.isValidAddress(session.getOrigin());
        if (!validPickupAddress) {
            if (getView() != null) {
                getView().onInvalidPickupAddress();
            }
        } else {
            // Company options already in session are reused instead of being queried again.
            if (session.options != null && !session.options.isEmpty()) {
                // company options are already loaded, choose one
                selectDefaultCompany();
            } else {
                loadCompanies();
            }
        }
    }

    /**
     * Clears session's option list, then streams the companies for the pickup address into it; a
     * default is picked only when the stream completes, so the ranking sees the full list. The
     * subscription is added to the presenter, so markStopped cancels it.
     */
    void loadCompanies() {
        session.clearOptions();
        rx.Observable<DBCompany> companies = companyStore.queryCompaniesByAddress(session.getOrigin());
        // On first use the companies are synced before they are read, as "Pick me up" does, so a
        // summary opened from any screen finds them.
        if (!preferences.getBoolean("GET_COMPANY_SUCCESS", false)) {
            // toList makes the flag save and the query wait until every company update has
            // finished; if the sync fails the flag stays false and the next call syncs again.
            companies = companyStore.updateAllCompanies().toList().flatMap(new rx.functions.Func1<List<String>, rx.Observable<DBCompany>>() {
                @Override
                public rx.Observable<DBCompany> call(List<String> synced) {
                    preferences.edit().putBoolean("GET_COMPANY_SUCCESS", true).apply();
                    return companyStore.queryCompaniesByAddress(session.getOrigin());
                }
            });
        }
        addSubscription(
                companies
                .compose(Schedulers.mainThread())
                .subscribe(new Subscriber<DBCompany>() {
                    @Override
                    public void onCompleted() {
                        selectDefaultCompany();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load leaves no company selected rather than keeping an older
                        // one.
                        selectCompany(null);
                    }

                    @Override
                    public void onNext(DBCompany company) {
                        session.options.add(company);
                    }
                })
        );
    }

    @Override
    public void markStopped() {
        super.markStopped();
        // Cancels company and fare requests still running so none of them calls back after the
        // screen stops.
        this.unsubscribeAll();
    }

    /**
     * Does nothing for a null company; when the origin or destination coordinates format to empty,
     * no request is made and session.distance is set to 0.
     */
    void loadFareEstimate(final DBCompany company) {
        if (company != null) {
            if (!StringUtils.isAnyEmpty(new String[]{AddressFormatter.formatCoordinates(session.getOrigin()),
                    AddressFormatter.formatCoordinates(session.getDestination())})) {
                rx.Observable<Double> apiLink;
                // Dispatch-estimate companies get a price from PriceEstimateRequest built from
                // session and show a progress dialog; other companies ask repository.estimatePrice
                // with the formatted coordinates and show none.
                if (company.isDispatchEstimate()) {
                    DialogUtils.showProgressDialog(context, R.string.dialog_progress_content_get_fare_estimate);
                    apiLink = PriceEstimateRequest.create(session)
                            .compose(Schedulers.mainThread())
                            .map(new rx.functions.Func1<PriceEstimateRequest.PriceEstimate, Double>() {
                                @Override
                                public Double call(PriceEstimateRequest.PriceEstimate priceEstimate) {
                                    return (double) priceEstimate.price;
                                }
                            });
                } else {
                    apiLink = repository.estimatePrice(company, AddressFormatter.formatCoordinates(session.getOrigin()),
                            AddressFormatter.formatCoordinates(session.getDestination()));
                }
                addSubscription(apiLink.compose(Schedulers.mainThread()).subscribe(new Subscriber<Double>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        // Reached also for a null or non-positive fare passed on from onNext;
                        // clears the shown estimate and resets session.distance to 0.
                        timber.log.Timber.d(e);
                        DialogUtils.dismissProgressDialog();

                        if (getView() != null) {
                            getView().clearEta();
                        }

                        session.distance = 0f;
                    }

                    @Override
                    public void onNext(Double fare) {
                        // Dismissed on every path, including the repository path where no dialog
                        // was shown.
                        DialogUtils.dismissProgressDialog();

                        // A fare of null, 0 or below is handled like a failed request.
                        if (fare == null || fare <= 0) {
                            onError(new Throwable("No dispatch estimate returned"));
                        } else {
                            if (getView() != null) {
                                // The fare is truncated to whole units before formatting, e.g.
                                // 23.75 becomes 23; any ".00" or ",00" left in the text is then
                                // stripped, so "23.00" shows as "23".
                                int dFare = fare.intValue();
                                String formatFare = AppUtils.formatCurrency(company.getCurrency(), dFare);
                                formatFare = formatFare.replaceAll("\\.00", "").replaceAll(",00", "");
                                getView().showEta(formatFare);
                            }

                            if (company.isDispatchEstimate()) {
                                // US symbols keep '.' as the decimal separator so Float.parseFloat
                                // accepts the text; e.g. a fare of 23.756 formats as "23.76" and
                                // is stored in session.distance as 23.76f, whereas a ',' separator
                                // would make parseFloat throw.
                                NumberFormat formatter = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                session.distance = Float.parseFloat(formatter.format(fare));
                            } else {
                                session.distance = 0f;
                            }
                        }
                    }
                }));
            } else {
                session.distance = 0f;
            }
        }
    }

    void selectDefaultCompany() {
        // CompanyRanker picks from session; its result, which may be null, goes through
        // selectCompany.
        selectCompany(CompanyRanker.pickBestCompany(session));
    }

    private void selectCompany(DBCompany company) {
        timber.log.Timber.i("selecting company: %s", (company == null ? "null" : company.getCompanyName()));
        timber.log.Timber.i("available company: %s", (session.options == null ? "null" : session.options.size()));

        // The company, null included, is stored before the view is told.
        session.setCompany(company);
        if (getView() != null) {
            getView().onCompanySelected(company);
        }
    }

    PaymentCard getSavedPaymentCard() {
        return repository.getPaymentCard();
    }

    /**
     * Runs only with a company selected and a view attached. An unregistered user goes to register
     * when SHARE_START_REGISTER is set, otherwise to login; a registered user must then pass the
     * drop-off, time and duplicate checks before the booking continues.
     */
    void checkRegistrationAndProceed() {
        if (session.getCompany() != null && getView() != null) {
            boolean isRegistered = preferences.getBoolean("SHARE_ALREADY_REGISTER", false);
            if (!isRegistered) {
                boolean savedRegister = PrefsUtil.getBoolean(preferences,
                        "SHARE_START_REGISTER", false);
                if (savedRegister) {
                    getView().openRegister();
                } else {
                    getView().openLogin();
                }
            } else {
                DBCompany company = session.getCompany();
                if (company.isDestinationMandatory() && !BookingAddressUtils.isValidAddress(session.getDestination())) {
                    getView().onInvalidDropOff();
                } else {
                    // Only a booking for now passes; any other time is reported as an invalid
                    // pickup time.
                    boolean isNow = BookingState.getInstance().isNow();
                    if (!isNow) {
                        getView().onInvalidPickupTime();
                    } else if (isNearPickupAddress()) {
                        getView().onDuplicateJob();
                    } else if (session.immediate){
                        getView().showConfirmAddressDialog();
                    } else {
                        PaymentCard paymentCard = getSavedPaymentCard();
                        // The saved card is sent only when auto-select is on, a card exists and
                        // the company's ccPayEnable is "y" in any case; otherwise the booking is
                        // submitted without a card.
                        if(session.isAutoSelect() && paymentCard != null
                            && session.getCompany().getCcPayEnable().equalsIgnoreCase("y")) {
                            session.submitBooking(context, paymentCard);
                        } else {
                            session.submitBooking(context, null);
                        }
                    }
                }
            }
        }
    }

    // True when an active or pending booking is close in time to the selected date
    // and less than 100 metres away from the pickup address.
    private boolean isNearPickupAddress() {
        // Both active and completed bookings are checked; a null list counts as empty.
        List<DBBooking> activeBookings = repository.getActiveBookings();
        List<DBBooking> completedBookings = repository.getCompletedBookings();
        List<DBBooking> bookings = new LinkedList<>();
        if (activeBookings != null) {
            bookings.addAll(activeBookings);
        }
        if (completedBookings != null) {
            bookings.addAll(completedBookings);
        }
        for (DBBooking booking : bookings) {
            // With no selected date, the current time is compared.
            org.joda.time.DateTime date = session.date;
            if (date == null) {
                date = org.joda.time.DateTime.now();
            }
            org.joda.time.DateTime bookingTime;
            // Confirmed bookings take their time from getFlightNumber, others from getCompanyCode;
            // a value that DateUtils parses to null never matches.
            if (booking.getConfirmed() != null && booking.getConfirmed()) {
                bookingTime = DateUtils.parseDate(booking.getFlightNumber());
            } else {
                bookingTime = DateUtils.parseDate(booking.getCompanyCode());
            }

            boolean isSameTime = false;

            // Same time means less than 10 minutes apart either way: with a date of 10:00, a
            // booking at 10:07 matches, but one at 09:50 does not, because exactly 10 minutes
            // later is not isAfter.
            if (bookingTime != null) {
                if (date.isAfter(bookingTime)) {
                    isSameTime = bookingTime.plusMinutes(10).isAfter(date);
                } else {
                    isSameTime = date.plusMinutes(10).isAfter(bookingTime);
                }
            }

            boolean isSameLocation = false;

            if (isSameTime) {
                // The booking point uses getFinalFare as latitude and getEstimatedFare as
                // longitude, the same pair buildPickupAddress writes as pickup coordinates;
                // distanceTo returns metres.
                Location bookingLocation = new Location("");

                bookingLocation.setLatitude(booking.getFinalFare());
                bookingLocation.setLongitude(booking.getEstimatedFare());

                Location pickupLocation = new Location("");

                DBAddress origin = session.getOrigin();
                pickupLocation.setLatitude(origin.getLatitude());
                pickupLocation.setLongitude(origin.getLongitude());

                float distance = bookingLocation.distanceTo(pickupLocation);
                // Strictly under 100 metres; a distance of exactly 100 does not match.
                if (distance < 100) {
                    isSameLocation = true;
                }
            }

            // Stops at the first booking that matches on both time and place.
            if (isSameTime && isSameLocation) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rebuilds session from a stored booking: the company is looked up by dest id using the
     * booking code, session is reset, and ready is true only when a company was found.
     */
    void restoreBooking(DBBooking booking) {
        String code = booking.getBookingCode();
        DBCompany company = companyStore.getCompanyByDestId(code);

        session.reset();
        session.setAutoSelect(booking.getShared());
        session.setCompany(company);
        session.ready = (company != null);

        // The company must be set first, since both address builders receive session.getCompany().
        session.setOrigin(buildPickupAddress(booking, session.getCompany()), false);

        DBAddress destination = buildDropoffAddress(booking, session.getCompany());
        // A null destination is stored when the booking has no drop-off text.
        session.setDestination(destination);

        if (!StringUtils.isEmpty(booking.getServiceType())) {
            // UK pricing needs a company with the code "GB"; a code that maps to no company is not UK.
            AttributeUtils.parseAttributes(booking.getServiceType(),
                    session, company != null && "GB".equalsIgnoreCase(company.getCompanyCode()));
        }
    }

    /**
     * The company address fills both province fields and the company code both country fields;
     * with no company these stay unset.
     */
    private DBAddress buildPickupAddress(DBBooking booking, DBCompany storedCompany) {
        DBAddress address = new DBAddress();
        address.setFullAddress(booking.getSpecialRequest());
        address.setStreetName(booking.getVehicleModel());
        address.setHouseNumber(booking.getDriverPhone());
        address.setDistrict(booking.getVehiclePlate());
        if (storedCompany != null) {
            address.setProvinceCode(storedCompany.getCompanyAddress());
            address.setProvince(storedCompany.getCompanyAddress());
            address.setCountry(storedCompany.getCompanyCode());
            address.setCountryCode(storedCompany.getCompanyCode());
        }
        address.setLatitude(booking.getFinalFare());
        address.setLongitude(booking.getEstimatedFare());
        return address;
    }

    private DBAddress buildDropoffAddress(DBBooking booking, DBCompany storedCompany) {
        DBAddress destination = null;
        // A drop-off exists only when getCancelReason holds text, and unlike the pickup it takes
        // only the code fields from the company.
        if (!StringUtils.isEmpty(booking.getCancelReason())) {
            destination = new DBAddress();
            destination.setFullAddress(booking.getCancelReason());
            destination.setStreetName(booking.getCustomerName());
            destination.setHouseNumber(booking.getDropoffTime());
            destination.setDistrict(booking.getCustomerPhone());
            if (storedCompany != null) {
                destination.setProvinceCode(storedCompany.getCompanyAddress());
                destination.setCountryCode(storedCompany.getCompanyCode());
            }
            destination.setLatitude(booking.getDurationMin());
            destination.setLongitude(booking.getDistanceKm());
        }

        return destination;
    }

    public boolean shouldShowAeroCarDialog() {
        ZoroApplication app = ZoroApplication.getInstance(context);
        // Reads the flag from the application component's preferences, not the injected ones; this
        // method only reads it and never sets it.
        boolean hasShown = app.getAppComponent().getPreferences().getBoolean("HAS_SHOWN_AERO_CAR_EVENT_DIALOG", false);
        // True only when the flag is unset and some option has dest id "430" or a name containing
        // AEROCAR in any case; with no options the result is false.
        if (!hasShown && session.options != null && !session.options.isEmpty()) {
            for (DBCompany company : session.options) {
                if (company.getDestId().equals("430") || company.getCompanyName().toUpperCase().contains("AEROCAR")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}

/*
 * Gathers the data access behind the booking screens: local greenDAO tables through the store,
 * preferences holding the home and work address ids, and remote geocoding, distance-matrix and
 * snap-to-roads calls exposed as RxJava observables. Remote results are reduced to one value each
 * (a fare, a travel-time text, a point, a nearby address), and some missing response parts become
 * a default value rather than an error. Home and work addresses are ordinary address rows whose
 * ids live under the "SHARE_HOME" and "SHARE_WORK" preference keys, where -1 means none; the save
 * and remove methods keep these keys and the rows in step.
 */
package dispatch.digital.zoroandroid.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddressDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAttributeDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBookingDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.greenDaoGenerated.GlobalCreditCardDao;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.support.analytics.DistanceElement;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixResponse;
import dispatch.digital.zoroandroid.support.model.AddressConverter;
import dispatch.digital.zoroandroid.support.model.GeocodeApi;
import dispatch.digital.zoroandroid.support.model.GeocodeException;
import dispatch.digital.zoroandroid.support.model.response.GeocodeResponse;
import dispatch.digital.zoroandroid.support.model.response.GeocodeResult;
import dispatch.digital.zoroandroid.support.common.Marker;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.rest.creditcard.DeleteCCApi;

import java.util.List;

public class BookingRepository {

    /**
     * Source of every DAO and stored-booking query in this class.
     */
    private final LocalStore daoProvider;
    private final GeocodeApi geocodeApi;
    /**
     * Distance-matrix service, used both for fare estimates and for travel times.
     */
    private DistanceMatrixApi pricingService;
    private SnapToRoadsApi snapToRoadsApi;
    /**
     * Holds the home and work address ids.
     */
    private SharedPreferences prefs;
    /**
     * Used to read string resources for error messages and address nicknames.
     */
    private Context context;

    public BookingRepository(LocalStore daoProvider,
                             Marker companyRouter,
                             GeocodeApi geocodeApi,
                             PaymentApi paymentApi,
                             DeleteCCApi deleteCCApi,
                             ZoroApi api,
                             SnapToRoadsApi roadsApi,
                             DistanceMatrixApi pricingService,
                             SharedPreferences prefs,
                             Context context) {
        this.daoProvider = daoProvider;
        this.geocodeApi = geocodeApi;
        this.snapToRoadsApi = roadsApi;
        this.pricingService = pricingService;
        this.prefs = prefs;
        this.context = context;
    }

    /**
     * Emits one fare computed from the company's min and max fare and the first route's distance,
     * or an error when either coordinate string is empty, the company is null, or either fare is
     * missing.
     */
    public rx.Observable<Double> estimatePrice(final DBCompany company, String originLatLng, String destinationLatLng) {
        rx.Observable<Double> estimate;
        // Checked first, so missing coordinates are reported even when the company is also
        // missing.
        if (StringUtils.anyEmpty(originLatLng, destinationLatLng)) {
            estimate = rx.Observable.error(new RuntimeException("Missing lat lng"));
        } else if (company != null) {
            if (company.getMaxFare() != null && company.getMinFare() != null) {
                final double minFare = company.getMinFare();
                final double maxFare = company.getMaxFare();

                estimate = pricingService.getDistanceMatrix(originLatLng, destinationLatLng)
                        .map(new rx.functions.Func1<DistanceMatrixResponse, Double>() {
                            @Override
                            public Double call(DistanceMatrixResponse response) {
                                double dollars = 0;
                                try {
                                    DistanceElement distance = response.getRows().get(0).getElements().get(0);
                                    // Fare is ceil(minFare + distance * maxFare / 1000), then
                                    // divided by 100: minFare 300, maxFare 150 and distance 2000
                                    // give 300 + 300 = 600, emitted as 6.0.
                                    int fare = (int) Math.ceil((minFare + distance.getDistance().getValue() * maxFare / 1000));
                                    dollars = (double) fare / 100;
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                return dollars;
                            }
                        });
            } else {
                estimate = rx.Observable.error(new IllegalArgumentException("Company missing pricing info"));
            }
        } else {
            estimate = rx.Observable.error(new IllegalArgumentException("No company"));
        }
        return estimate;
    }

    /**
     * Reverse-geocodes the device position and emits the first converted result that passes filter
     * and lies within 100 metres of it; first() turns an empty takeFirst into a
     * NoSuchElementException, so finding no match is reported as an error rather than as an empty
     * completion.
     */
    public rx.Observable<DBAddress> getNearbyAddresses(final Location location, rx.functions.Func1<DBAddress, Boolean> filter) {
        String gps = AddressFormatter.formatLocation(location);
        // An empty formatted location fails at once with a localized GeocodeException, before any
        // request is made.
        return StringUtils.isEmpty(gps) ?
                rx.Observable.error(new GeocodeException(context.getString(R.string.no_location_data_provided))) :
                geocodeApi.geocode(gps)
                        .flatMap(new rx.functions.Func1<GeocodeResponse, rx.Observable<GeocodeResult>>() {
                            @Override
                            public rx.Observable<GeocodeResult> call(GeocodeResponse geocodeResponse) {
                                // Each result becomes its own emission, so results can be
                                // converted and tested one by one.
                                return rx.Observable.from(geocodeResponse.results);
                            }
                        })
                        .map(new AddressConverter())
                        .filter(filter)
                        .takeFirst(new rx.functions.Func1<DBAddress, Boolean>() {
                            @Override
                            public Boolean call(DBAddress address) {
                                // Location.distanceTo needs a Location, so the address coordinates
                                // are wrapped in one with an empty provider.
                                Location addressLoc = new Location("");
                                addressLoc.setLatitude(address.getLatitude());
                                addressLoc.setLongitude(address.getLongitude());

                                // Location.distanceTo returns metres.
                                return location.distanceTo(addressLoc) < 100;
                            }
                        }).first();
    }

    public GlobalCreditCardDao getCreditCardDao() {
        return daoProvider.creditCardDao();
    }

    public PaymentCard getPaymentCard() {
        return daoProvider.getFirstEntry();
    }

    public void saveBooking(DBBooking booking) {
        daoProvider.bookingDao().insert(booking);
    }

    public List<DBBooking> getActiveBookings() {
        return daoProvider.loadActiveBookings();
    }

    public List<DBBooking> getCompletedBookings() {
        return daoProvider.loadPendingBookings();
    }

    public void updateBooking(DBBooking booking) {
        daoProvider.bookingDao().update(booking);
    }

    public DBAddressDao getAddressDao() {
        return daoProvider.addressDao();
    }

    public List<DBAddress> getAddresses() {
        return daoProvider.loadAllAddresses();
    }

    public rx.Observable<List<DBAddress>> getAddressesObservable() {
        // The list is read once, when this method runs, because Observable.just takes a ready
        // value; the home and work ids are passed to the store's range query.
        return rx.Observable.just(daoProvider.findAddressesInRange(getHomeAddressId(), getWorkAddressId()));
    }

    /**
     * Matches on the JobId column; returns the first match, or null when there is none.
     */
    public DBBooking getBookingById(int bookingId) {
        List<DBBooking> bookings = daoProvider.bookingDao().queryBuilder().where(DBBookingDao.Properties.JobId.eq(bookingId)).list();
        return bookings.isEmpty() ? null : bookings.get(0);
    }

    public DBAttributeDao getAttributeDao() {
        return daoProvider.attributeDao();
    }

    /**
     * Emits the traffic-aware duration text of the first route element, or an empty string when
     * any part of that path is null.
     */
    public rx.Observable<String> getTravelTime(String latlng1, String latLng2) {
        return pricingService.getDistanceMatrix(latlng1, latLng2)
                .map(new rx.functions.Func1<DistanceMatrixResponse, String>() {
                    @Override
                    public String call(DistanceMatrixResponse response) {
                        String zone = "";
                        try {
                            zone = response.getRows().get(0).getElements().get(0).getDurationInTraffic().getText();
                        } catch (NullPointerException e) {
                        }
                        return zone;
                    }
                });
    }

    /**
     * Emits the first snapped point as a GeoPoint, or null when the response has no such point.
     */
    public rx.Observable<com.google.android.maps.internal.model.GeoPoint> snapToRoad(String address) {
        return snapToRoadsApi.snapToRoads(address)
                .map(new rx.functions.Func1<dispatch.digital.zoroandroid.roads.SnapToRoadsResponse, com.google.android.maps.internal.model.GeoPoint>() {
                    @Override
                    public com.google.android.maps.internal.model.GeoPoint call(dispatch.digital.zoroandroid.roads.SnapToRoadsResponse snapResponse) {
                        com.google.android.maps.internal.model.GeoPoint result = null;
                        try {
                            dispatch.digital.zoroandroid.roads.LatLng latLng = snapResponse.getSnappedPoints().get(0).getLocation();
                            result = new com.google.android.maps.internal.model.GeoPoint(latLng.getLatitude(), latLng.getLongitude());
                        } catch (NullPointerException e) {
                        }
                        return result;
                    }
                });
    }

    /**
     * -1 means no home address id has been stored.
     */
    public long getHomeAddressId() {
        return prefs.getLong("SHARE_HOME", -1);
    }

    public DBAddress getHomeAddress() {
        long id = getHomeAddressId();
        // Null when no id is stored.
        return id != -1 ? (DBAddress) daoProvider.addressDao().load(id) : null;
    }

    public long getWorkAddressId() {
        return prefs.getLong("SHARE_WORK", -1);
    }

    public DBAddress getWorkAddress() {
        long id = getWorkAddressId();
        return id != -1 ? (DBAddress) daoProvider.addressDao().load(id) : null;
    }

    /**
     * Saves address as the home row and returns its id, or -1 for a null address; its nickname is
     * always set to the localized home string.
     */
    public long saveHomeAddress(DBAddress address) {
        long id = -1;
        if (address != null) {
            address.setNickName(context.getString(R.string.home));

            id = getHomeAddressId();
            // With a stored id the row is overwritten in place by insertOrReplace, so the home id
            // stays the same across saves.
            if (id != -1) {
                // already has home address
                address.setId(id);
                daoProvider.addressDao().insertOrReplace(address);
            } else {
                // Clearing the id lets the database assign a new one, which is then stored as the
                // home id.
                address.setId(null);
                id = daoProvider.addressDao().insert(address);
                prefs.edit().putLong("SHARE_HOME", id).apply();
            }
        }

        return id;
    }

    /**
     * Only the preference is written; address must already have a row id, since getId() is stored
     * as is.
     */
    public void setHomeAddress(DBAddress address) {
        prefs.edit().putLong("SHARE_HOME", address.getId()).apply();
    }

    public void setWorkAddress(DBAddress address) {
        prefs.edit().putLong("SHARE_WORK", address.getId()).apply();
    }

    /**
     * Same flow as saveHomeAddress, with the work key and the work nickname.
     */
    public long saveWorkAddress(DBAddress address) {
        long id = -1;
        if (address != null) {
            id = getWorkAddressId();
            address.setNickName(context.getString(R.string.work));

            if (id != -1) {
                // already has work address
                address.setId(id);
                daoProvider.addressDao().insertOrReplace(address);
            } else {
                address.setId(null);
                id = daoProvider.addressDao().insert(address);
                prefs.edit().putLong("SHARE_WORK", id).apply();
            }
        }

        return id;
    }

    /**
     * Inserts a new row with an empty nickname every time, so saving the same address twice gives
     * two rows; returns -1 for null.
     */
    public long saveUnnamedAddress(DBAddress address) {
        long id = -1;
        if (address != null) {
            address.setNickName("");
            address.setId(null);
            id = daoProvider.addressDao().insert(address);
        }

        return id;
    }

    public void removeAddress(DBAddress address) {
        // A home or work id stored in the preferences is cleared with its row.
        daoProvider.addressDao().delete(address);
        for (String key : new String[] {"SHARE_HOME", "SHARE_WORK"}) {
            // Each key is checked separately, so an address used as both home and work clears
            // both.
            if (prefs.getLong(key, -1) == address.getId()) {
                prefs.edit().remove(key).apply();
            }
        }
    }
}

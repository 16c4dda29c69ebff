/*
 * Drives the booking map screen: it finds the passenger's position through Play services location,
 * turns a location into an address, checks whether that address matches a saved place, and reloads
 * nearby cars every minute. attachView stores the activity, builds the API client once and creates
 * the refresh runnable. start connects the client, and onConnected then either shows the cached
 * origin or checks location settings before asking for a single fix. fetchAddress writes the
 * geocoded result into the shared BookingState, and its completion decides whether to restart the
 * car refresh. stop removes updates, disconnects, ends the refresh and drops subscriptions.
 */
package dispatch.digital.zoroandroid.ui.bookingmap;

import android.content.IntentSender;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.gcm.GcmUtils;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.support.model.GeocodeException;
import dispatch.digital.zoroandroid.support.model.ValidAddressFilter;
import dispatch.digital.zoroandroid.model.BookingAddressUtils;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.model.BookingState;
import dispatch.digital.zoroandroid.task.CarsByDestinationTask;
import dispatch.digital.zoroandroid.ui.mvp.MvpPresenter;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.util.VersionUtil;

import java.util.List;
import java.util.NoSuchElementException;

public class BookingMapPresenter extends MvpPresenter<BookingMapView>
        implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Created in initRefreshRunnable on each attach, so it posts to the looper of the thread that
     * attached the view.
     */
    private Handler handler;
    //api client is used to get connection to google play services
    private GoogleApiClient apiClient;
    /**
     * Process-wide singleton holding the chosen origin. fetchAddress writes it, and onConnected,
     * refreshIfMoved and the refresh runnable read it.
     */
    private BookingState placeCache = BookingState.getInstance();
    /**
     * Handles the first fix after connecting and passes animate=false, so the map jumps to the fix
     * instead of animating.
     */
    private LocationListener initialLocationListener;
    /**
     * Handles later fixes, such as those requested from moveToCurrentLocation, and passes
     * animate=true.
     */
    private LocationListener locationListener;
    private MainActivity activity;
    private BookingRepository placeDao;
    /**
     * Holds the origin coordinates used by the last car refresh. It stays null until a refresh
     * finds an origin, and both refreshIfMoved and start branch on that.
     */
    private Location lastLocation;
    private Runnable refreshRunnable;

    BookingMapPresenter(BookingRepository placeDao) {
        this.placeDao = placeDao;

        this.initialLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                timber.log.Timber.i("onInit location change");
                if (getView() != null) {
                    getView().showLocation(false, location);
                }
            }
        };

        this.locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                timber.log.Timber.i("on location change");
                if (getView() != null) {
                    getView().showLocation(true, location);
                }

            }
        };
    }

    @Override
    public void attachView(BookingMapView view) {
        super.attachView(view);
        // The cast fails unless the view is a MainActivity. The activity supplies the context for
        // permissions, strings, tasks, dialogs and toasts.
        this.activity = (MainActivity) view;
        // Runs on every attach, but the client is built only once, with the application as its
        // context.
        buildApiClient();
        // Must run before start(), because stopRefresh and runRefresh dereference handler and
        // refreshRunnable.
        initRefreshRunnable();
    }

    @Override
    public void detachView() {
        super.detachView();
        timber.log.Timber.d("detachView");
        // activity is cleared; apiClient holds only the application context.
        activity = null;
    }

    @Override
    public void markStarted() {
        super.markStarted();
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    public void markStopped() {
        super.markStopped();
        // removeLocationUpdates returns early unless apiClient.isConnected() holds, so it has to run before
        // apiClient.disconnect().
        removeLocationUpdates();
        if (apiClient.isConnected()) {
            apiClient.disconnect();
        }
        stopRefresh();
        unsubscribeAll();
    }

    private void initRefreshRunnable() {
        handler = new Handler();
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run reads the current origin, records it as lastLocation and starts a
                // CarsByDestinationTask on the shared thread pool, so tasks from successive runs
                // can overlap.
                DBAddress origin = placeCache.getOrigin();
                if (origin != null) {
                    lastLocation = new Location("");
                    lastLocation.setLatitude(origin.getLatitude());
                    lastLocation.setLongitude(origin.getLongitude());
                    new CarsByDestinationTask(activity, origin).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
                // Reposts itself every 60000 ms (one minute) even when there is no origin, so the
                // loop keeps going until stopRefresh removes the pending post.
                handler.postDelayed(refreshRunnable, 60000);
            }
        };
    }

    /**
     * The synchronized null check makes sure at most one client is built per presenter.
     */
    private synchronized void buildApiClient() {
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(activity.getApplicationContext()).addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
        }
    }

    /**
     * Returns null if the client is disconnected or location permission is missing. Otherwise it
     * returns the fused provider's last known fix, which can itself be null.
     */
    Location getCurrentLocation() {
        if (!apiClient.isConnected()) {
            timber.log.Timber.e("Can't get current location, api client not connected");
        } else if (!AppUtils.hasLocationPermission(activity)) {
            timber.log.Timber.e("Can't get current location, Permission not granted");
        } else {
            return LocationServices.FusedLocationApi.getLastLocation(apiClient);
        }
        return null;
    }

    private LocationRequest createLocationRequest() {
        // Requests one high-accuracy fix. setNumUpdates(1) ends the request after the first
        // location, so each listener fires at most once per request; 10000 ms is the requested
        // interval.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setNumUpdates(1);
        mLocationRequest.setInterval(10000L);
        return mLocationRequest;
    }

    /**
     * init picks the listener: true shows the fix without animation, false animates. Without
     * permission or a connected client the call does nothing.
     */
    void requestLocationUpdates(boolean init) {
        if (!AppUtils.hasLocationPermission(activity)) {
            return;
        }
        if (apiClient == null || !apiClient.isConnected()) {
            return;
        }
        if (init) {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, createLocationRequest(), initialLocationListener);
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, createLocationRequest(), locationListener);
        }
    }

    private void removeLocationUpdates() {
        if (apiClient == null || !apiClient.isConnected()) {
            return;
        }

        // Both listeners are removed, because nothing records which one has a pending request.
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, initialLocationListener);
        LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener);
    }

    /**
     * Asks whether the device settings satisfy the high-accuracy request. On SUCCESS it requests
     * one fix. On RESOLUTION_REQUIRED it opens the system dialog from the activity, with a request
     * code that separates init checks from later ones.
     */
    void checkLocationSettings(final boolean init) {
        if (apiClient == null || !apiClient.isConnected()) {
            return;
        }

        LocationRequest locationRequest = createLocationRequest();
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        timber.log.Timber.i("LocationSettingsStatusCodes.SUCCESS init: %b", init);
                        requestLocationUpdates(init);
                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        timber.log.Timber.i("LocationSettingsStatusCodes.RESOLUTION_REQUIRED");
                        try {
                            if (init) {
                                status.startResolutionForResult(activity, 99);
                            } else {
                                status.startResolutionForResult(activity, 98);
                            }
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                        break;
                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        //Location settings can't be changed
                        timber.log.Timber.i("LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE");
                        // No dialog and no location request follow, so the map keeps what it
                        // already shows.
                        break;

                }
            }
        });
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Nothing happens without a view. When a valid origin is already cached, it is shown
        // directly and the device location is never requested.
        if (getView() != null) {
            DBAddress origin = placeCache.getOrigin();
            if (BookingAddressUtils.isValidAddress(origin)) {
                Location location = new Location("");
                location.setLatitude(origin.getLatitude());
                location.setLongitude(origin.getLongitude());
                getView().showLocation(false, location);
            } else {
                checkLocationSettings(true);
            }
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        // Reconnects at once. The next onConnected runs the origin-or-settings logic again.
        if (apiClient != null) {
            apiClient.connect();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only shows a toast; unlike onConnectionSuspended, this path does not try to connect
        // again.
        Toast.makeText(activity, activity.getString(R.string.err_cannot_connect_google_client), Toast.LENGTH_SHORT)
                .show();
    }

    void fetchAddress(final Location location) {
        // Skips the lookup when the screen is stopped or when there is no view.
        if (isStopped() || getView() == null) {
            return;
        }
        getView().showLoading();

        // Registered through addSubscription so the presenter tracks it together with its other
        // subscriptions.
        super.addSubscription(placeDao.getNearbyAddresses(location, new ValidAddressFilter())
                .compose(Schedulers.applySchedulers())
                .subscribe(new rx.Observer<DBAddress>() {
                    @Override
                    public void onCompleted() {
                        // On completion, checks whether the new origin has moved far enough to
                        // warrant refreshing the nearby cars.
                        refreshIfMoved();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // For these two exception types, the address bar keeps the last origin
                        // text if there is one and otherwise shows the not-found message; the
                        // not-found error is shown either way. Any other error shows a
                        // service-unavailable message instead.
                        if (throwable instanceof GeocodeException || throwable instanceof NoSuchElementException) {
                            throwable.printStackTrace();
                            if (getView() != null) {
                                final String message = activity.getString(R.string.no_address_found);
                                String originAddressText = placeCache.getOriginText();

                                if (!StringUtils.isEmpty(originAddressText)) {
                                    getView().showAddress(originAddressText);
                                } else {
                                    getView().showAddress(message);
                                }
                                getView().showError(message);
                            }
                            return;
                        }
                        timber.log.Timber.d(throwable);
                        if (getView() != null) {
                            getView().showError(activity.getString(R.string.service_not_available));
                        }
                    }

                    @Override
                    public void onNext(final DBAddress passengerOrigin) {
                        timber.log.Timber.i("Got address from google: %s", passengerOrigin.toString());

                        // The geocoded address becomes the shared origin before any view check, so
                        // the cache is updated even when no view is attached.
                        placeCache.setOrigin(passengerOrigin, true);
                        Location currentLocation = getCurrentLocation();
                        // The pay flag is updated only when the looked-up location lies within 100
                        // m of the device's last fix. For example, 80 m passes and 150 m does not;
                        // with no fix, the update is skipped.
                        float distance = 100f;
                        if (currentLocation != null && location.distanceTo(currentLocation) < distance) {
                            AppUtils.updateZoroPayFlag(passengerOrigin, activity);
                        }

                        if (getView() != null) {
                            getView().showAddress(AddressFormatter.format(passengerOrigin));
                            // a saved place within 10 meters counts as the same place
                            boolean isMyPlace = false;
                            // Linearly scans every saved address. distanceBetween writes the
                            // distance in meters to results[0] and bearings after it, which is why
                            // the array has three slots.
                            for (DBAddress originDB : placeDao.getAddresses()) {
                                float[] results = new float[3];
                                Location.distanceBetween(originDB.getLatitude(), originDB.getLongitude(),
                                                         passengerOrigin.getLatitude(),
                                                         passengerOrigin.getLongitude(), results);
                                float distanceInMeters = results[0];
                                if (distanceInMeters < 10) {
                                    isMyPlace = true;
                                    break;
                                }
                            }
                            // The add-place listener in createAddPlaceDialog also calls
                            // showSaveOptions once a save succeeds.
                            if (isMyPlace) {
                                getView().showSaveOptions();
                            } else {
                                getView().hideSaveOptions();
                            }
                        }
                    }
                }));
    }

    /**
     * Restarts the car refresh when no refresh has run yet, or when the origin is more than 5000 m
     * from lastLocation. For example, 5200 m restarts and 4800 m leaves the current schedule
     * alone; with no origin, nothing changes.
     */
    private void refreshIfMoved() {
        if (lastLocation == null) {
            restartRefresh();
        } else {
            DBAddress origin = placeCache.getOrigin();
            if (origin != null) {
                Location location = new Location("");
                location.setLatitude(origin.getLatitude());
                location.setLongitude(origin.getLongitude());
                int meters = 5000;
                // The cast truncates, so 5000.9 m becomes 5000 and does not trigger a restart.
                if ((int) location.distanceTo(lastLocation) > meters) {
                    restartRefresh();
                }
            }
        }
    }

    /**
     * Removing the pending post first keeps a single chain of reposts. runRefresh then runs one
     * refresh at once on the caller's thread, and that run schedules the next.
     */
    private void restartRefresh() {
        stopRefresh();
        runRefresh();
    }

    private void runRefresh() {
        refreshRunnable.run();
    }

    private void stopRefresh() {
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * The dialog saves through its own repository; this listener only updates the view's save
     * options.
     */
    AddPlaceBottomSheetDialog createAddPlaceDialog(DBAddress addressToSave) {
        return new AddPlaceBottomSheetDialog(activity, addressToSave, new AddPlaceBottomSheetDialog
                .OnPlaceSavedListener() {
            @Override
            public void onPlaceSaved() {
                if (getView() != null) {
                    getView().showSaveOptions();
                }
            }
        });
    }

    void handleMyPlaceMigration() {
        // With Integer.MIN_VALUE as the default, a missing stored version can never equal 17, so
        // the migration is skipped.
        int oldVersion = GcmUtils.getPreferences(activity).getInt("appVersion", Integer.MIN_VALUE);
        int version = VersionUtil.getVersionCode(activity);
        timber.log.Timber.i("current: %d, register: %d", version, oldVersion);
        // Migrates only on an upgrade from version code 17. Addresses whose nickname equals the
        // localized home or work string are set as the home or work address.
        if (version > oldVersion && oldVersion == 17) {
            timber.log.Timber.i("handleMyPlaceMigration");
            List<DBAddress> addresses = placeDao.getAddresses();
            for (DBAddress address : addresses) {
                if (!StringUtils.isEmpty(address.getNickName())) {
                    if (address.getNickName().equals(activity.getString(R.string.home))) {
                        placeDao.setHomeAddress(address);
                    }
                    if (address.getNickName().equals(activity.getString(R.string.work))) {
                        placeDao.setWorkAddress(address);
                    }
                }
            }
        }
    }

    // The screen's hooks; the car refresh that stop() ends resumes on the next start.
    void init() {
        handleMyPlaceMigration();
    }

    void start() {
        markStarted();
        // Restarts only after an earlier refresh has run. The very first refresh starts from
        // refreshIfMoved once an address lookup completes.
        if (lastLocation != null) restartRefresh();
    }

    void stop() {
        markStopped();
    }

    void destroy() {
        detachView();
    }

    /**
     * Result of the location settings dialog: 99 was asked for the first fix (init), 98 later.
     */
    void onAddressResult(boolean init) {
        requestLocationUpdates(init);
    }

    /**
     * Shows the last fix; without one, checks the settings and asks for a fresh one.
     */
    void moveToCurrentLocation(boolean animate) {
        // Before the first attach apiClient is null, and checkLocationSettings then returns early
        // too, so the call does nothing.
        Location location = apiClient == null ? null : getCurrentLocation();
        if (location == null) checkLocationSettings(false);
        else if (getView() != null) getView().showLocation(animate, location);
    }
}

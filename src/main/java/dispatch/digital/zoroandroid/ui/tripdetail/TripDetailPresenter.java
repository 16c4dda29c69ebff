/*
 * Drives the trip detail screens: it loads one booking or a filtered list into the bookings list,
 * keeps selectedIndex pointing at the shown booking, and pushes that booking to the view and the
 * map. The mode from setMultipleTracking must be set before markStarted, which calls loadTrip or
 * loadTrips. When either load completes, it calls updateView, restarts the status poll and asks
 * for recall payment data. The poll hands the selected booking to a RecallJobTask every 15
 * seconds, and onSuccess swaps the returned booking into the list by matching getStatus values.
 * The click handlers and the open*Detail methods act on the same selected booking, and markStopped
 * drops every subscription.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ArrayAdapter;

import com.facebook.FacebookSdk;
import com.google.android.maps.internal.model.GeoPoint;
import com.google.android.maps.internal.model.RemoteCallException;

import dds.zoro.taxi.cab.R;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBCompany;
import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.booking.BookingStatus;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;
import dispatch.digital.zoroandroid.task.RecallJobTask;
import dispatch.digital.zoroandroid.ui.drivernote.DriverNoteActivity;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.ActiveTripDetailActivity;
import dispatch.digital.zoroandroid.ui.tripdetail.act.HistoryTripDetailActivity;
import dispatch.digital.zoroandroid.util.AddressFormatter;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the trip detail screens. It keeps either one trip (loadTrip) or a filtered list
 * (loadTrips), polls the selected trip's status, and moves between screens as the status changes.
 */
public class TripDetailPresenter extends TripDetailContract.TripDetailPresenter
        implements RecallJobTask.RecallCallback, TripDetailContract.TripDetailClickListener {

    private final BookingRepository bookingRepository;
    private final TripRepository tripRepository;
    private final CompanyDataSource companyDataSource;
    /**
     * Bookings the screen can show. It holds one entry in single-trip mode and the latest
     * non-empty list in list mode; recall results replace entries in place.
     */
    private List<DBBooking> bookings;
    /**
     * Null until setMultipleTracking runs. The methods that unbox it throw NullPointerException
     * before then, so setMultipleTracking must be called first.
     */
    private Boolean tracking;
    /**
     * Position of the shown booking in bookings, -1 until the list load picks one. getTripRecord
     * resets any out-of-range value to 0.
     */
    private int selectedIndex;
    /**
     * Kept on its own so fetchRecallPayment can drop the previous fetch before it starts another.
     */
    private rx.Subscription recallSubscription;

    /**
     * Status poll started by onStart. onStop removes it, so restarting through onStart never
     * leaves two polls running.
     */
    private rx.Subscription pollSubscription;

    TripDetailPresenter(final BookingRepository bookingRepository,
            final TripRepository tripRepository, final CompanyDataSource companyDataSource) {
        super();

        this.tracking = null;
        this.selectedIndex = -1;
        this.bookingRepository = bookingRepository;
        this.tripRepository = tripRepository;
        this.companyDataSource = companyDataSource;
        this.bookings = new ArrayList<DBBooking>();
    }

    @Override
    public void loadTrip(int tripId) {
        // Single-trip mode only. In list mode the trip list must be loaded with loadTrips instead.
        if (this.tracking) {
            throw new IllegalStateException("Multiple tracking enabled");
        }

        // take(1) keeps only the first emitted booking, so later repository emissions do not
        // replace it. onCompleted then draws it and starts polling.
        addSubscription(tripRepository.getTripById(tripId).take(1).subscribe(new rx.Subscriber<DBBooking>() {
            @Override
            public void onError(Throwable throwable) {
                timber.log.Timber.d(throwable);
                onStop();
            }

            @Override
            public void onNext(DBBooking booking) {
                if (booking == null) {
                    throw new RuntimeException();
                }

                // Clearing first keeps single-trip mode at one booking, which getTripRecord then
                // returns.
                bookings.clear();
                bookings.add(booking);
            }

            @Override
            public void onCompleted() {
                updateView();
                TripDetailPresenter.this.onStart();
                fetchRecallPayment();
            }
        }));
    }

    @Override
    public void loadTrips(final TripType type) {
        // List mode only. An error here means setMultipleTracking(true) was never called.
        if (!this.tracking) {
            throw new UnsupportedOperationException();
        }

        // Each screen type picks the matching repository filter, and any other value lists All
        // trips.
        TripRepository.TripFilter filterType;
        switch (type) {
            case FUTURE:
                filterType = TripRepository.TripFilter.Future;
                break;
            case HISTORY:
                filterType = TripRepository.TripFilter.History;
                break;
            case ACTIVE:
                filterType = TripRepository.TripFilter.Active;
                break;
            default:
                filterType = TripRepository.TripFilter.All;
                break;
        }

        addSubscription(tripRepository.getTrips(filterType).subscribe(new rx.Subscriber<List<DBBooking>>() {
            @Override
            public void onError(Throwable throwable) {
                timber.log.Timber.d(throwable);
            }

            @Override
            public void onNext(List<DBBooking> bookings) {
                // An empty result leaves the previous bookings untouched. On the ACTIVE screen, a
                // booking that is still held sends the screen to the history detail, with its
                // getStatus value as the trip id.
                if (bookings == null || bookings.isEmpty()) {
                    if (getView() != null) {
                        try {
                            final DBBooking booking = getTripRecord();
                            if (booking == null) {
                                getView().hideLoading();
                            } else if (type == TripType.ACTIVE) {
                                openHistoryDetail(booking.getStatus());
                            } else {
                                getView().hideLoading();
                            }
                        } catch (RemoteCallException ignored) {
                            getView().hideLoading();
                        }
                    }
                } else {
                    // Adopts the new list whole and leaves selectedIndex as it is; if the list is
                    // now shorter, getTripRecord resets the index to 0.
                    TripDetailPresenter.this.bookings = bookings;
                    // The first load selects the trip the screen was opened for (TRIP_ID), when listed.
                    for (int i = 0; selectedIndex == -1 && getView() != null && i < bookings.size(); i++) {
                        // The loop condition stops at the first match. With no match,
                        // selectedIndex stays -1 and getTripRecord later falls back to index 0.
                        if (bookings.get(i).getStatus().intValue() == getView().getState()) selectedIndex = i;
                    }
                }
            }

            @Override
            public void onCompleted() {
                // Same completion order as loadTrip: draw, restart the poll, then check for recall
                // payment data.
                updateView();
                TripDetailPresenter.this.onStart();
                fetchRecallPayment();
            }
        }));
    }

    /**
     * Refetches the selected booking only when it is COMPLETED, shared is true and its receipt URL
     * is neither "Z" nor "F". The response replaces the matching entry and the view is redrawn.
     */
    private void fetchRecallPayment() {
        DBBooking booking = getTripRecord();
        if (booking != null) {
            final BookingStatus status = BookingStatus.fromBooking(booking);
            final Boolean shared = booking.getShared();
            // A null receipt URL becomes empty so the equals checks below can't throw; an empty
            // URL passes them.
            final String url = (booking.getReceiptUrl() == null) ? "" : booking.getReceiptUrl();
            if (status == BookingStatus.COMPLETED &&
                    shared != null && shared &&
                    !url.equals("Z") && !url.equals("F")) {
                final String bookingCode = booking.getBookingCode();
                // The booking's getStatus value serves as the trip id here, as it does in the
                // cancel and poll calls.
                final int tripId = booking.getStatus();
                // Drops any earlier fetch so two responses can't both overwrite the list.
                removeSubscription(recallSubscription);
                recallSubscription = tripRepository
                        .fetchTrip(tripId, bookingCode, AppUtils.getHardwareId(FacebookSdk.getApplicationContext()))
                        .subscribe(new rx.Subscriber<DBBooking>() {
                            @Override
                            public void onError(Throwable throwable) {
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onNext(DBBooking responseBooking) {
                                if (responseBooking == null) {
                                    throw new IllegalStateException();
                                }

                                final DBBooking trackedBooking = getTripRecord();
                                // Comparing int values avoids comparing the boxed Integer objects
                                // by identity.
                                final boolean sameBooking = trackedBooking != null &&
                                        trackedBooking.getStatus().intValue() == responseBooking.getStatus().intValue();

                                // A response for the shown booking is swapped in at selectedIndex.
                                // Otherwise the list is searched for the first entry with the same
                                // id, and a response that matches none is dropped; remove-then-add
                                // keeps the order and size.
                                if (sameBooking) {
                                    bookings.remove(selectedIndex);
                                    bookings.add(selectedIndex, responseBooking);
                                } else {
                                    int trackedIndex = 0;
                                    for (DBBooking b : bookings) {
                                        if (b.getStatus().intValue() == responseBooking.getStatus().intValue()) {
                                            bookings.remove(trackedIndex);
                                            bookings.add(trackedIndex, responseBooking);
                                            break;
                                        }
                                        trackedIndex++;
                                    }
                                }
                            }

                            @Override
                            public void onCompleted() {
                                updateView();
                            }
                        });

                addSubscription(recallSubscription);
            } else {
                timber.log.Timber.d("Not eligible for recall payment info");
            }
        }
    }

    @Override
    protected void cancelTrip(int reason) {
        // Pauses polling while the cancel runs. Only the error path restarts it, so no poll runs
        // after a successful cancel.
        onStop();
        final DBBooking booking = getTripRecord();
        if (booking == null) {
            if (getView() != null) {
                getView().hideLoading();
            }
        } else {
            if (getView() != null) {
                getView().setDetailVisible(true);
            }
            // reason is the index of the reason picked in the dialog from onPickupClick.
            addSubscription(tripRepository.cancelTrip(booking.getStatus().intValue(), reason)
                    .compose(Schedulers.mainThread()).subscribe(new rx.Subscriber<Boolean>() {
                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                            if (getView() != null) {
                                getView().showMessage(throwable.getMessage());
                            }
                            TripDetailPresenter.this.onStart();
                        }

                        @Override
                        public void onNext(Boolean success) {
                            // A false reply is turned into an exception, which Rx delivers to
                            // onError, so the message is shown and polling restarts.
                            if (success) {
                                if (getView() != null) {
                                    getView().hideProgress();
                                }
                            } else {
                                throw new RuntimeException("Cancel failed");
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        }
    }

    @Override
    public void setNames(String name, String company) {
        // Both name and company are required; if either is empty the view is dismissed and no
        // request is made.
        if (StringUtils.isAnyEmpty(name, company)) {
            if (getView() != null) {
                getView().dismiss();
            }
        } else {
            addSubscription(
                    bookingRepository.getTravelTime(name, company).compose(Schedulers.mainThread())
                            .subscribe(new rx.Subscriber<String>() {
                                @Override
                                public void onError(Throwable throwable) {
                                    throwable.printStackTrace();
                                    if (getView() != null) {
                                        getView().dismiss();
                                    }
                                }

                                @Override
                                public void onNext(String pricingZone) {
                                    // The travel time string from the repository is shown as the
                                    // title.
                                    if (getView() != null) {
                                        getView().showTitle(pricingZone);
                                    }
                                }

                                @Override
                                public void onCompleted() {

                                }
                            }));
        }
    }

    @Override
    public void requestRoute(final GeoPoint pickup,
            final GeoPoint dropOff) {
        // Nothing is requested without a pickup. The pickup is snapped to a road, and the route
        // runs from the drop-off, or from the pickup when there is no drop-off, to the snapped
        // point.
        if (pickup != null) {
            addSubscription(bookingRepository.snapToRoad(AddressFormatter.formatLocation(pickup))
                    .compose(Schedulers.mainThread())
                    .subscribe(new rx.Subscriber<GeoPoint>() {
                        @Override
                        public void onError(Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onNext(GeoPoint location) {
                            if (getView() != null) {
                                if (dropOff == null) {
                                    getView().showRoute(pickup, location);
                                } else {
                                    getView().showRoute(dropOff, location);
                                }
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }
                    }));
        }
    }

    /**
     * Returns the booking at selectedIndex, or null when the list is empty. An out-of-range index
     * is reset to 0 and stored: with 3 bookings, an index of 3 yields the first booking and
     * selectedIndex becomes 0.
     */
    @Override
    public DBBooking getTripRecord() {
        DBBooking res = null;
        if (!bookings.isEmpty()) {
            final int allBookings = bookings.size();
            if (selectedIndex < 0 || selectedIndex >= allBookings) {
                selectedIndex = 0;
            }

            res = bookings.get(selectedIndex);
        }

        return res;
    }

    /**
     * Moves to the next booking in list mode and redraws. The index is only incremented here and
     * getTripRecord wraps it, so with 3 bookings it goes 0, 1, 2, then 3, which updateView resets
     * to 0. Throws in single-trip mode or when there are no bookings.
     */
    @Override
    public void refresh() {
        if (!this.tracking || bookings.isEmpty()) {
            throw new UnsupportedOperationException();
        }

        if (selectedIndex < 0 || selectedIndex >= bookings.size()) {
            selectedIndex = 0;
        } else {
            selectedIndex++;
        }

        updateView();
        onStart();
        fetchRecallPayment();
    }

    /**
     * Pushes the selected booking to the view. On the ACTIVE screen it also toggles the map or
     * button once per booking, and draws markers once the map is ready.
     */
    private void updateView() {
        if (getView() != null) {
            final DBBooking record = getTripRecord();
            if (record == null) {
                getView().hideLoading();
            } else {
                // The company is looked up by the booking code.
                final DBCompany company = companyDataSource.findCompanyById(record.getBookingCode());
                getView().showTripInfo(record, company);

                if (this.tracking) {
                    // Progress is 1-based: selectedIndex 0 of 3 bookings shows 1 of 3.
                    getView().showProgress(selectedIndex + 1, bookings.size());
                }

                if (getView().getTrip() == TripType.ACTIVE) {
                    boolean canReview = record.getShared() != null && record.getShared();
                    // isUrgent and isVerified are read before they are set and saved. The first
                    // pass therefore shows the map or enables the button, and later passes send
                    // false.
                    boolean storedMapState = record.isUrgent();
                    boolean storedButtonState = record.isVerified();

                    //Check signature
                    String value = record.getSignature();
                    // A signature counts only when it is non-empty and neither "-1" nor "0".
                    boolean hasValidSignature =
                            (!StringUtils.isEmpty(value) && !value.equals("-1") && !value
                                    .equals("0"));

                    if (canReview && hasValidSignature) {
                        BookingStatus status = BookingStatus.fromBooking(record);
                        // BOOKED, DISPATCHED and ARRIVED toggle the map; any other status toggles
                        // the button.
                        if (status == BookingStatus.BOOKED ||
                                status == BookingStatus.DISPATCHED ||
                                status == BookingStatus.ARRIVED) {
                            getView().setMapVisible(!storedMapState);
                            record.setUrgent(true);
                            tripRepository.saveTrip(record);
                        } else {
                            getView().setButtonEnabled(!storedButtonState);
                            record.setVerified(true);
                            tripRepository.saveTrip(record);
                        }
                    } else {
                        // When shared is not true or the signature is invalid, the button is
                        // disabled.
                        getView().setButtonEnabled(false);
                    }
                }

                // start repeats this readiness check itself before drawing markers.
                if (getView().isMapReady()) {
                    start();
                }
            }
        }
    }

    /**
     * Draws map markers only once the map is ready.
     */
    @Override
    public void start() {
        if (getView() != null && getView().isMapReady()) {
            final DBBooking record = getTripRecord();

            if (record == null) {
                getView().hideLoading();
            } else {
                final GeoPoint pickup = TripMapHelper.getPointLocation(record, TripItem.PointType.Pickup);
                final GeoPoint dropOff = TripMapHelper.getPointLocation(record, TripItem.PointType.DropOff);
                final GeoPoint car = TripMapHelper.getPointLocation(record, TripItem.PointType.Car);

                // Only points with a location get a marker, because getPointLocation returns null
                // for missing or zero coordinates.
                Map<TripItem.PointType, TripItem> items = new HashMap<>();
                if (pickup != null) {
                    items.put(TripItem.PointType.Pickup, new TripItem(TripItem.PointType.Pickup, pickup, R.drawable.pin_pickup2));
                }
                if (dropOff != null) {
                    items.put(TripItem.PointType.DropOff, new TripItem(TripItem.PointType.DropOff, dropOff, R.drawable.pin_dropoff2));
                }
                if (car != null) {
                    // The car icon colour comes from the booking source.
                    items.put(TripItem.PointType.Car, new TripItem(TripItem.PointType.Car, car, TripMapHelper.getCarIcon(record.getBookingSource())));
                }

                // The cast needs the view to implement MapView as well. Any exception from the
                // cast or from showItems is logged, and no markers are drawn.
                try {
                    ((TripDetailContract.MapView) getView()).showItems(items);
                } catch (final Exception ex) {
                    timber.log.Timber.d(ex);
                }
            }
        }
    }

    @Override
    public void setMultipleTracking(boolean multiple) {
        // A second call throws even with the same value, so the mode stays fixed once set.
        if (this.tracking != null) {
            throw new RuntimeException("Should only be set once");
        }

        this.tracking = multiple;
    }

    @Override
    public void openHistoryDetail(int ...states) {
        // Does nothing on the HISTORY screen itself or while the activity is finishing.
        if (getView() != null && getView().getTrip() != TripType.HISTORY &&
                !getView().getActivity().isFinishing()) {

            // An explicit id wins. With -1 or no argument, the shown booking's getStatus value is
            // used, and with no booking nothing opens.
            int state = states.length > 0 ? states[0] : -1;
            if (state == -1) {
                state = getTripRecord() == null ? -1 : getTripRecord().getStatus().intValue();
            }

            if (state != -1) {
                final BaseActivity activity = getView().getBaseActivity();
                Intent newIntent = new Intent(activity, HistoryTripDetailActivity.class);
                newIntent.putExtra("TRIP_ID", state);

                // The history screen replaces this one: it is started and the current activity is
                // finished.
                activity.startActivity(newIntent);
                activity.finish();
            }
        }
    }

    /**
     * Only from the FUTURE screen. Unlike openHistoryDetail, it opens the active detail screen even when
     * no trip id is known.
     */
    @Override
    public void openActiveDetail(int ...states) {
        if (getView() != null && getView().getTrip() == TripType.FUTURE &&
                !getView().getActivity().isFinishing()) {

            // Same id lookup as openHistoryDetail, but when no id is found the TRIP_ID extra is
            // simply left out.
            int state = states.length > 0 ? states[0] : -1;
            if (state == -1) {
                state = getTripRecord() == null ? -1 : getTripRecord().getStatus().intValue();
            }

            BaseActivity activity = getView().getBaseActivity();
            Intent newIntent = new Intent(activity, ActiveTripDetailActivity.class);
            if (state != -1) {
                newIntent.putExtra("TRIP_ID", state);
            }

            activity.startActivity(newIntent);
            activity.finish();
        }
    }

    @Override
    protected void onStart() {
        //Run booking status poll
        onStop();
        // onStop runs first so a restart never leaves two polls. The first tick comes after 2
        // seconds and then every 15 (2 s, 17 s, 32 s ...), on the main thread. Each tick reads
        // whichever booking is selected at that moment.
        pollSubscription = rx.Observable
                .interval(2000L, 15000L, TimeUnit.MILLISECONDS)
                .compose(Schedulers.mainThread())
                .flatMap(new rx.functions.Func1<Long, rx.Observable<DBBooking>>() {
                    @Override
                    public rx.Observable<DBBooking> call(Long tick) {
                        timber.log.Timber.v("Recall tick %d", tick);
                        return rx.Observable.just(getTripRecord());
                    }
                })
                .filter(new rx.functions.Func1<DBBooking, Boolean>() {
                    @Override
                    public Boolean call(final DBBooking booking) {
                        // Canceled and completed bookings are not polled.
                        final BookingStatus status = BookingStatus.fromBooking(booking);
                        return status != BookingStatus.CANCELED &&
                                status != BookingStatus.COMPLETED;
                    }
                })
                .subscribe(new rx.Subscriber<DBBooking>() {
                    @Override
                    public void onError(final Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(final DBBooking booking) {
                        // The recall task gets the booking's getStatus value as job id, plus its
                        // pickup city and booking code; this presenter receives the result through
                        // onSuccess or onError.
                        String jobId = Integer.toString(booking.getStatus().intValue());

                        String phoneCity = booking.getPickupCity();

                        String company = booking.getBookingCode();

                        final RecallJobTask recallJobTask = new RecallJobTask(null,
                                jobId, phoneCity, company, TripDetailPresenter.this);

                        // The thread pool executor lets recall tasks from successive ticks run in
                        // parallel instead of queueing one after another.
                        recallJobTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

        addSubscription(pollSubscription);
    }

    @Override
    protected void onStop() {
        // Stops only the poll; other subscriptions keep running until markStopped.
        removeSubscription(pollSubscription);
    }

    /**
     * Reloads data on this call, choosing the list or the single trip by the mode fixed in
     * setMultipleTracking.
     */
    @Override
    public void markStarted() {
        super.markStarted();

        if (getView() != null) {
            if (this.tracking) {
                // List mode loads by the screen's trip type; single-trip mode loads the id the
                // view reports from getState.
                this.loadTrips(getView().getTrip());
            } else {
                this.loadTrip(getView().getState());
            }
        }
    }

    @Override
    public void markStopped() {
        super.markStopped();
        // Drops every subscription, including the poll and any recall fetch.
        unsubscribeAll();
    }

    //// OnClick listener below

    @Override
    public void onPickupClick(View v) {
        final Context context = v.getContext();
        final String[] reasons = context.getResources().getStringArray(R.array.cancel_reasons);
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<>(context, R.layout.single_select_dialog_item, reasons);

        // The position of the chosen reason is passed on as the cancel reason. The negative button
        // only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.cancel_reason_title)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                })
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override public void onClick(final DialogInterface dialog, int which) {
                        cancelTrip(which);
                    }
                })
                .show();
    }

    @Override
    public void onDropOffClick(View v) {
        // With no booking, only the loading indicator is hidden. Otherwise the record's
        // getTimeZone value is handed to AppUtils.callCompany.
        final DBBooking record = getTripRecord();
        if (record == null) {
            if (getView() != null) {
                getView().hideLoading();
            }
        } else {
            final String timeZone = record.getTimeZone();
            AppUtils.callCompany(timeZone, v.getContext());
        }
    }

    @Override
    public void onCarClick(View v) {
        // Opens the driver note screen with SEND_REQUEST_DIRECTLY set, passing the selected
        // booking, which is null when none is loaded.
        if (getView() != null) {
            final BaseActivity activity = getView().getBaseActivity();
            Intent intent = new Intent(activity, DriverNoteActivity.class);
            intent.putExtra("SEND_REQUEST_DIRECTLY", true);
            intent.putExtra("DBBOOKING", getTripRecord());
            activity.startActivity(intent);
        }
    }

    @Override
    public void onDetailClick(View v) {
        final DBBooking record = getTripRecord();
        if (record == null) {
            if (getView() != null) {
                getView().hideLoading();
            }
        } else if (getView() != null) {
            // Shows the selected booking's getStatus value.
            getView().showStatus(record.getStatus());
        }
    }

    //// Recall callback below

    @Override
    public void onSuccess(List<DBBooking> bookings) {
        // An empty response is reported the same way as a recall failure.
        if (bookings == null || bookings.isEmpty()) {
            onError("No job in response");
        } else {
            // A recall that returns more than one booking throws.
            if (bookings.size() > 1) {
                throw new RuntimeException();
            }

            final DBBooking responseBooking = bookings.get(0);
            // The response replaces the first tracked booking with an equal getStatus value;
            // Integer.equals compares the values.
            int trackedIndex = 0;
            for (DBBooking b : this.bookings) {
                if (b.getStatus().equals(responseBooking.getStatus())) {
                    this.bookings.remove(trackedIndex);
                    this.bookings.add(trackedIndex, responseBooking);
                    break;
                }
                trackedIndex++;
            }

            // trackedIndex reaches the list size only when the loop found no match; for example, 3
            // bookings with none matching gives 3. The view is then left unchanged.
            if (trackedIndex == this.bookings.size()) {
                timber.log.Timber.w("Recalled job doesn't match any tracked ones");
            } else {
                updateView();
            }
        }
    }

    @Override
    public void onError(String error) {
        // Logs the error and shows the view's error state; the poll keeps running.
        timber.log.Timber.e("Recall error: %s", error);
        if (getView() != null) {
            getView().showError();
        }
    }
}

/*
 * Drives the trips list. loadTrips maps the list type to a repository filter, keeps the first list
 * emitted in trips and, when the stream completes, shows either those trips or an empty state. A
 * completed cancel, every delete and a successful recall each call loadTrips again with the view's
 * current type, so trips is refreshed after each change. resendJobs groups the cached trips by
 * booking code and starts one RecallJobTask per group with this presenter as callback; markStarted
 * triggers a load and markStopped calls unsubscribeAll.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

import android.os.AsyncTask;
import android.text.TextUtils;

import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.task.RecallJobTask;
import dispatch.digital.zoroandroid.util.Schedulers;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TripsListPresenter extends TripsListContract.TripsListBasePresenter implements RecallJobTask.RecallCallback {
    private final TripRepository repository;
    /**
     * Holds the last list a load delivered; resendJobs and every completed load read it.
     */
    protected List<DBBooking> trips = new ArrayList<>();

    TripsListPresenter(TripRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadTrips(TripsListType tripsListType) {
        final TripRepository.TripFilter filter;
        switch (tripsListType) {
            case FUTURE:
                filter = TripRepository.TripFilter.Future;
                break;
            case HISTORY:
                filter = TripRepository.TripFilter.History;
                break;
            default:
                return;
        }
        // take(1) ends the stream after the first list, so doOnCompleted renders once per load.
        addSubscription(repository.getTrips(filter)
                .take(1)
                .onErrorResumeNext(new rx.functions.Func1<Throwable, Observable<? extends List<DBBooking>>>() {
                    @Override
                    public Observable<? extends List<DBBooking>> call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The error becomes a stream with no items, so doOnCompleted still runs
                        // and shows the previous trips or the empty state.
                        return Observable.empty();
                    }
                })
                .doOnCompleted(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if(getView() != null) {
                            getView().setLoading(false);
                            if (trips == null || trips.size() == 0)
                                getView().showEmptyState();
                            else
                                getView().showTrips(trips);
                        }
                    }
                })
                .subscribe(new rx.functions.Action1<List<DBBooking>>() {
                    @Override
                    public void call(List<DBBooking> dbBookings) {
                        trips = dbBookings;
                    }
                }));
    }

    @Override
    public void resendJobs(TripsListType type) {
        if(type == TripsListType.HISTORY)
            throw new UnsupportedOperationException("No recall for finished jobs");

        if(trips != null) {

            getView().setLoading(false);

            Map<String, String> pairs = mapDestinations(trips);
            timber.log.Timber.d("Size of pair list: %d", pairs.size());
            if(pairs.size() != 0) {
                getView().setLoading(true);
                for(Map.Entry<String, String> pair : pairs.entrySet()) {
                    String destID = pair.getKey();
                    String sysId = pair.getValue();
                    // For two trips with booking code A and statuses s1 and s2, jobList is
                    // "s1,s2"; an empty jobList starts no task.
                    String jobList = joinJobs(trips, destID);
                    timber.log.Timber.d("DestID: %s, sysId: %s, JobList: %s", destID, sysId, jobList);
                    // Tasks run on the shared thread pool, so they may finish in any order, and
                    // each success reloads the list.
                    if(!TextUtils.isEmpty(jobList))
                        new RecallJobTask(null, jobList, sysId, destID, this)
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    else
                        timber.log.Timber.i("Empty job list");
                }
            }
        }
    }

    @Override
    public void cancelJob(int jobId, int cancelCode) {
        getView().setLoading(true);
        Subscriber listener = new Subscriber<Boolean>() {

            @Override
            public void onCompleted() {
                loadTrips(getView().getTripsType());
            }

            @Override
            public void onError(Throwable e) {
                Schedulers.log("Cancel on error in presenter");
                e.printStackTrace();
                getView().setLoading(false);
                getView().showCancelError(e.getMessage());
            }

            @Override
            public void onNext(Boolean result) {
                if(!result)
                    throw new RuntimeException("Cancel failed");

                getView().setLoading(false);
                getView().onCancelled();
            }
        };
        // take(1) completes the stream after its first result, so onCompleted reloads the list
        // after onNext has cleared loading.
        addSubscription(repository.cancelTrip(jobId, cancelCode)
                .take(1)
                .subscribe(listener));
    }

    @Override
    public void deleteTrip(int id) {

        // The result is only logged; the list is reloaded either way.
        boolean deleted = repository.deleteTrip(id);

        timber.log.Timber.v("Delete %s",deleted?"successful":"failed");
        loadTrips(getView().getTripsType());
    }

    @Override
    public void markStarted() {
        timber.log.Timber.v("start");
        loadTrips(getView().getTripsType());
    }

    @Override
    public void markStopped() {
        timber.log.Timber.v("stop");
        unsubscribeAll();
    }

    private Map<String, String> mapDestinations(List<DBBooking> trips) {
        // Maps each booking code to the pickup city of the first trip carrying it, e.g. trips (A,
        // X), (A, Y), (B, Z) give {A→X, B→Z}.
        Map<String, String> pairs = new HashMap<>();
        for(DBBooking trip : trips) {
            String bookingCode = trip.getBookingCode();
            if(!pairs.containsKey(bookingCode))
                pairs.put(bookingCode, trip.getPickupCity());
        }

        return pairs;
    }

    private String joinJobs(List<DBBooking> jobs, String destID) {
        String jobList = "";
        // Appends the status and a comma for each job whose booking code equals destID ignoring
        // case; the trailing comma is then cut, and no match yields an empty string.
        for(DBBooking job : jobs)
            jobList = job.getBookingCode().equalsIgnoreCase(destID)?jobList + job.getStatus() + ",":jobList;
        return jobList.endsWith(",") ? jobList.substring(0, jobList.length() - 1):jobList;
    }

    @Override
    public void onSuccess(List<DBBooking> dbBookings) {
        // A recall success clears loading and reloads, instead of using the returned bookings.
        if(getView() != null) {
            getView().setLoading(false);
            loadTrips(getView().getTripsType());
        }
    }

    @Override
    public void onError(String error) {
        // A failure shows the message without reloading.
        if(getView() != null) {
            getView().setLoading(false);
            getView().showError(error);
        }
    }
}

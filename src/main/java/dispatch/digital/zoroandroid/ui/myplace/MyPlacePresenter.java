/*
 * Loads the saved places for a MyPlaceView. On each start, loadPlaces subscribes to the
 * repository's address stream and puts home and work entries from the same repository in front of
 * each emitted list. It then shows either the list or the empty state, while completion and errors
 * clear the loading flag. Stopping calls unsubscribeAll.
 */
package dispatch.digital.zoroandroid.ui.myplace;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;
import dispatch.digital.zoroandroid.ui.mvp.MvpPresenter;
import dispatch.digital.zoroandroid.util.Schedulers;

import java.util.List;

public class MyPlacePresenter extends MvpPresenter<MyPlaceView> {
    private final BookingRepository dataManager;

    public MyPlacePresenter(BookingRepository dataManager) {
        this.dataManager = dataManager;
    }

    void loadPlaces() {
        // If no view is attached after checkViewAttached, nothing is loaded and the loading flag
        // is left unchanged.
        checkViewAttached();
        if (getView() == null) {
            return;
        }
        getView().setLoading(true);
        addSubscription(dataManager.getAddressesObservable()
                .compose(Schedulers.mainThread())
                .subscribe(new rx.Subscriber<List<DBAddress>>() {
                    @Override
                    public void onCompleted() {
                        // Every callback rechecks getView(), since the view can detach between
                        // subscribing and delivery.
                        if (getView() == null) {
                            return;
                        }
                        getView().setLoading(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().setLoading(false);
                        getView().showError();
                    }

                    @Override
                    public void onNext(List<DBAddress> addresses) {
                        // A query with no rows gives an immutable empty list: copy it first.
                        addresses = new java.util.ArrayList<>(addresses);
                        // Work is inserted at 0 and then home at 0, so home ends first: [A, B]
                        // with both present becomes [home, work, A, B].
                        final DBAddress homeAddress = dataManager.getHomeAddress();
                        final DBAddress workAddress = dataManager.getWorkAddress();
                        //MyPlace add Work and Home at index 0
                        if (workAddress != null) {
                            addresses.add(0, workAddress);
                        }
                        if (homeAddress != null) {
                            addresses.add(0, homeAddress);
                        }
                        if (getView() == null) {
                            return;
                        }
                        // The empty state appears only when the query, home and work all yield
                        // nothing.
                        if (addresses.isEmpty()) {
                            getView().showEmptyState();
                        } else {
                            getView().showPlaces(addresses);
                        }
                    }
                }));
    }

    @Override
    public void markStarted() {
        super.markStarted();
        loadPlaces();
    }

    @Override
    public void markStopped() {
        super.markStopped();
        unsubscribeAll();
    }
}

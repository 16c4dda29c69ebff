/*
 * Pairs the view and presenter contracts of the trips list. The presenter loads, cancels, deletes
 * or resends trips through a repository and reports back to the view. The view shows the trips, a
 * loading state, errors or an empty state.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import dispatch.digital.zoroandroid.ui.mvp.MvpPresenter;
import dispatch.digital.zoroandroid.ui.mvp.MvpView;

import java.util.List;

public class TripsListContract {

    public interface TripsListView extends MvpView {

        void setPresenter(TripsListBasePresenter tripsListBasePresenter);

        void showTrips(List<DBBooking> trips);

        /**
         * The presenter reads this type to reload the same list after a cancel, a delete or a
         * recall.
         */
        TripsListType getTripsType();

        void openTripDetail(int tripId);

        void setLoading(boolean b);

        void onCancelled();

        void showCancelError(String message);

        void showError(String message);

        void showEmptyState();
    }

    public static abstract class TripsListBasePresenter extends MvpPresenter<TripsListView> {
        public abstract void loadTrips(TripsListType tripsListType);

        public abstract void resendJobs(TripsListType tripsListType);

        public abstract void cancelJob(int jobId, int cancelCode);

        public abstract void deleteTrip(int id);
    }
}

/*
 * Exposes the presenter that the trips-list component builds for its activities.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

public interface TripsListComponent {
    TripsListContract.TripsListBasePresenter getPresenter();
}

/*
 * Supplies the concrete TripsListPresenter built on the given repository; ProvidePresenterFactory
 * calls it on each get().
 */
package dispatch.digital.zoroandroid.ui.tripslist;

import dispatch.digital.zoroandroid.booking.TripRepository;

class TripsListModule {

    TripsListContract.TripsListBasePresenter providePresenter(TripRepository repository) {
        return new TripsListPresenter(repository);
    }
}

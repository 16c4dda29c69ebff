/*
 * Creates trip detail presenters from a booking repository, a trip repository and a company data
 * source; both methods build a fresh presenter on each call and keep no cache of their own.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

import dispatch.digital.zoroandroid.model.BookingRepository;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.company.CompanyDataSource;

class TripDetailModule {

    TripDetailModule() {
    }

    /**
     * Receives its three arguments from the providers the component passes to its factory.
     */
    TripDetailContract.TripDetailPresenter providePresenter(BookingRepository tripSource, TripRepository tripInfoSource, CompanyDataSource tripStatusSource) {
        return new TripDetailPresenter(tripSource, tripInfoSource, tripStatusSource);
    }

    TripDetailContract.TripDetailPresenter provideFallbackPresenter(BookingRepository tripSource, TripRepository tripInfoSource, CompanyDataSource tripStatusSource) {
        return new TripDetailPresenter(tripSource, tripInfoSource, tripStatusSource);
    }
}

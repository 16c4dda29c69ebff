/*
 * Supplies the trip repository implementation: it constructs a TripDataManager from a local store
 * and three API clients, and TripRepositoryFactory calls it.
 */
package dispatch.digital.zoroandroid.di;

import dispatch.digital.zoroandroid.model.LocalStore;
import dispatch.digital.zoroandroid.booking.TripDataManager;
import dispatch.digital.zoroandroid.booking.TripRepository;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.support.analytics.DistanceMatrixApi;
import dispatch.digital.zoroandroid.roads.SnapToRoadsApi;

public class BookingModule {
    /**
     * Returns a new TripDataManager on each call; sharing comes from the DoubleCheck wrapper in
     * AppComponentBuilder.
     */
    TripRepository tripRepository(LocalStore localStore, ZoroApi zoroApi,
                                  SnapToRoadsApi snapToRoadsApi, DistanceMatrixApi distanceMatrixApi) {
        return new TripDataManager(localStore, zoroApi, snapToRoadsApi, distanceMatrixApi);
    }
}

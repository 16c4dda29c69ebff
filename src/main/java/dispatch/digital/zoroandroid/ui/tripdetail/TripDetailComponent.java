/*
 * Exposes the trip detail presenter to the code that builds this component.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

public interface TripDetailComponent {
    TripDetailContract.TripDetailPresenter presenter();
}

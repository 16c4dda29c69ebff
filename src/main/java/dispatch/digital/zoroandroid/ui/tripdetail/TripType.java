/*
 * Names the three kinds of trip detail screen that the presenter switches on.
 */
package dispatch.digital.zoroandroid.ui.tripdetail;

public enum TripType {
    HISTORY,
    FUTURE,
    ACTIVE
}

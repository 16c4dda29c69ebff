/*
 * Selects which trips a list shows; the presenter maps each value to a repository filter.
 */
package dispatch.digital.zoroandroid.ui.tripslist;

public enum TripsListType {
    FUTURE, HISTORY
}

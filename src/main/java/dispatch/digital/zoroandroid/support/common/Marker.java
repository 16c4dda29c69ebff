/*
 * Declares no methods, so implementing it only tags a type.
 */
package dispatch.digital.zoroandroid.support.common;

public interface Marker {

}

/*
 * Contract for a car type: a code, a label string resource, an index.
 */
package dispatch.digital.zoroandroid.model.cartype;

public interface CarType {
  String getCode();
  int getStringRes();
  int getIndex();
}

/*
 * Contract exposing an icon resource id and a code string.
 */
package dispatch.digital.zoroandroid.model.attribute;

public interface Attribute {
  int getIconRes();

  String getCode();
}

/*
 * Three built-in attributes, each pairing a code string with a drawable icon and a display string
 * resource. getCode and getIconRes fulfil Attribute.
 */
package dispatch.digital.zoroandroid.model.attribute;

import dds.zoro.taxi.cab.R;

public enum DefaultAttribute implements Attribute {
  CHILDSEAT("37", R.drawable.icon_baby, R.string.default_attribute_child_seat),
  LUGGAGE("33", R.drawable.icon_luggage, R.string.default_attribute_luggage),
  PET("30", R.drawable.icon_pet, R.string.default_attribute_pet_friendly);

  public final String code;
  public final int iconRes;
  public final int stringRes;

  DefaultAttribute(String code, int iconRes, int stringRes) {
    this.code = code;
    this.iconRes = iconRes;
    this.stringRes = stringRes;
  }

  @Override
  public int getIconRes() {
    return iconRes;
  }

  @Override
  public String getCode() {
    return code;
  }

  /**
   * Not part of Attribute, so it is reachable only through the enum type.
   */
  public int getStringRes() {
    return stringRes;
  }
}

/*
 * Four default car types, each pairing a code string with a label string resource.
 */
package dispatch.digital.zoroandroid.model.cartype;

import dds.zoro.taxi.cab.R;

public enum DefaultCarType implements CarType {
  ANY_TYPE("", R.string.default_car_type_any_type),
  SEDAN("38", R.string.default_car_type_sedan),
  VAN("2", R.string.default_car_type_van),
  WHEEL_CHAIR("3", R.string.default_car_type_wheelchair);

  public final String code;
  public final int stringRes;

  DefaultCarType(String code, int stringRes) {
    this.code = code;
    this.stringRes = stringRes;
  }

  @Override
  public String getCode() {
    return code;
  }

  /**
   * The index is the ordinal, e.g. VAN returns 2, so reordering constants changes every index.
   */
  @Override
  public int getIndex() {
    return ordinal();
  }

  @Override
  public int getStringRes() {
    return stringRes;
  }
}

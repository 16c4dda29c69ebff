/*
 * Eleven car types forming a second set of CarType values, each pairing a code string with a label
 * resource.
 */
package dispatch.digital.zoroandroid.model.cartype;

import dds.zoro.taxi.cab.R;

public enum UkCarType implements CarType {
  ANY_TYPE("", R.string.uk_car_type_any_type),
  SALOON("57", R.string.uk_car_type_saloon),
  ESTATE("50", R.string.uk_car_type_estate),
  EXECUTIVE("51", R.string.uk_car_type_executive),
  MPV("58", R.string.uk_car_type_mpv),
  SEATER4("52", R.string.uk_car_type_4_seater),
  SEATER5("53", R.string.uk_car_type_5_seater),
  SEATER6("54", R.string.uk_car_type_6_seater),
  SEATER7("55", R.string.uk_car_type_7_seater),
  SEATER8("56", R.string.uk_car_type_8_seater),
  WHEELCHAIR("3", R.string.uk_car_type_wheelchair);

  public final String code;

  public final int stringRes;

  UkCarType(String code, int stringRes) {
    this.code = code;
    this.stringRes = stringRes;
  }

  @Override
  public String getCode() {
    return code;
  }

  /**
   * Ordinal-based: EXECUTIVE gives 3 and WHEELCHAIR 10, so inserting a constant shifts every later
   * index. Indexes do not line up with DefaultCarType, whose 2 is VAN while here it is ESTATE,
   * though WHEELCHAIR shares the code of DefaultCarType.WHEEL_CHAIR.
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

/*
 * Enum with one build type, RELEASE, whose value is its name.
 */
package dispatch.digital.zoroandroid.model;

public enum BuildType {
  RELEASE("RELEASE");

  public final String value;

  private BuildType(String value) {
    this.value = value;
  }
}

/*
 * Holds one preference as a nullable Long id plus a name and a value string, all plain fields with
 * no checks. The no-argument constructor leaves all three null, and the three-argument one sets
 * them in the order id, name, value.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

/**
 * A named preference value. Its table is still created on a fresh database, but onUpgrade drops it
 * and nothing reads or writes it.
 */
public class DBPreference {

    private Long id;
    private String name;
    private String value;

    public DBPreference() {}

    public DBPreference(Long id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}

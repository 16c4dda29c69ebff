/*
 * Holds one attribute row: a Long id that stays null until DBAttributeDao sets it after an insert,
 * and three strings stored and read back unconverted.
 */
package dispatch.digital.zoroandroid.greenDaoGenerated;

/**
 * A promotion attribute as the server sends it: name, value and type, all kept as text.
 */
public class DBAttribute {

    private Long id;
    private String name;
    private String value;
    private String type;

    public DBAttribute() {}

    /**
     * Parameter order matches DBAttributeDao.Properties ordinals 0 to 3, since readEntity passes
     * the columns by position.
     */
    public DBAttribute(Long id, String name, String value, String type) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}

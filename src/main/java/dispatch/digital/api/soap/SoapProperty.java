/*
 * Immutable pair; value is typed Object, so readers test instanceof String or SoapObject to tell a
 * text element from one with children.
 */
package dispatch.digital.api.soap;

/**
 * One child element of a SoapObject: its name and its value, a String for a text element or a
 * SoapObject for an element with children.
 */
public class SoapProperty
{
    private final String name;
    private final Object value;

    public SoapProperty( String name, Object value )
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue()
    {
        return value;
    }
}

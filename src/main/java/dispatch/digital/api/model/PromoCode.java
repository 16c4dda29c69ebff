/*
 * Holds the name, value and type text of one promoCode element, each null when absent;
 * PromoResponse builds one per matching child.
 */
package dispatch.digital.api.model;

import static dispatch.digital.api.response.ApiError.getPropertyString;

import dispatch.digital.api.soap.SoapObject;

/**
 * One attribute entry of the settings answer (name, value, type), stored as a DBAttribute.
 */
public class PromoCode
{
    private final String name;
    private final String value;
    private final String type;

    /**
     * Children are looked up by name, so their order in the answer does not matter and extra
     * children are ignored.
     */
    public PromoCode( SoapObject soap )
    {
        name = getPropertyString( soap, "name", false );
        value = getPropertyString( soap, "value", false );
        type = getPropertyString( soap, "type", false );
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    public String getType()
    {
        return type;
    }
}

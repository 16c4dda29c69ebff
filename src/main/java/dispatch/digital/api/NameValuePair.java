/*
 * Immutable name and text pair that the request setters collect in call order; SoapEnvelope.write
 * skips any pair whose value is null.
 */
package dispatch.digital.api;

/**
 * One parameter of a SOAP call: sent as a child element named name with the text value.
 */
public class NameValuePair
{
    private final String name;
    private final String value;

    public NameValuePair( String name, String value )
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }
}

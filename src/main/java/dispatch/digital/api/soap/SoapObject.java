/*
 * Ordered list of name and value pairs, built by SoapEnvelope.readValue and read by the response
 * classes; adding never replaces an earlier property of the same name.
 */
package dispatch.digital.api.soap;

import java.util.Vector;

/**
 * An element of a SOAP answer that has child elements, kept as properties in document order. A
 * name may occur several times (one property per list entry).
 */
public class SoapObject
{
    private final Vector<SoapProperty> properties = new Vector<SoapProperty>();

    public void addProperty( String name, Object value )
    {
        properties.add( new SoapProperty( name, value ) );
    }

    public Vector<SoapProperty> getProperties()
    {
        // Returns the live vector, which ApiError keeps and reads directly.
        return properties;
    }
}

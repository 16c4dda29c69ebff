/*
 * Base of every answer type: the constructor keeps the answer's property vector and parses the
 * status, and the two lookup helpers let subclasses pull text fields and repeated child objects by
 * name. Both helpers scan the properties in order, getPropertyString stopping at the first match
 * and getObjects collecting every match.
 */
package dispatch.digital.api.response;

import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.api.soap.SoapProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The status part of every answer: statusCode (0 = success, -1 when the answer has none) and
 * message. Subclasses read their own fields from properties, the answer's child elements.
 */
public class ApiError
{
    /**
     * The same Vector the SoapObject holds, not a copy; getObjects reads from it.
     */
    protected Vector<SoapProperty> properties;
    private final int statusCode;
    private final String message;

    public ApiError( SoapObject soap )
    {
        properties = soap.getProperties();
        String code = getPropertyString( soap, "statusCode", false );
        // Trimming allows whitespace around the digits, so " 0 " gives 0; a non-numeric code
        // throws NumberFormatException out of every subclass constructor.
        statusCode = code == null ? -1 : Integer.parseInt( code.trim() );
        message = getPropertyString( soap, "message", false );
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public String getMessage()
    {
        return message;
    }

    /**
     * The text of the first child element called name. A missing or non-text element gives null,
     * or an IllegalArgumentException when required.
     */
    public static String getPropertyString( SoapObject soap, String name, boolean required )
    {
        for ( SoapProperty property : soap.getProperties() )
        {
            // An element with children is a SoapObject and is skipped, so <price><a/></price>
            // counts as missing.
            if ( property.getName().equals( name ) && property.getValue() instanceof String )
            {
                return ( String ) property.getValue();
            }
        }
        if ( required )
        {
            throw new IllegalArgumentException( "Missing " + name );
        }
        return null;
    }

    // The child elements called name that have child elements of their own, in answer order.
    protected List<SoapObject> getObjects( String name )
    {
        List<SoapObject> objects = new ArrayList<SoapObject>();
        for ( SoapProperty property : properties )
        {
            // Children of the same name that hold text are skipped; an empty <car/> is read as ""
            // and so is skipped too.
            if ( property.getName().equals( name ) && property.getValue() instanceof SoapObject )
            {
                objects.add( ( SoapObject ) property.getValue() );
            }
        }
        return objects;
    }
}

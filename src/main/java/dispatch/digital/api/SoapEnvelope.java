/*
 * Converts between an operation call and SOAP XML: SoapTask calls write to build the request
 * string before posting it, then read on the answer stream. read skips ahead to the envelope's
 * Body, and readValue recursively turns the first element inside it into a tree of SoapObject and
 * String values, which the response classes query by name. Both directions use Android's Xml
 * serializer and pull parser, and the parser is namespace-aware, so Body is matched by the
 * envelope namespace and not only by its name.
 */
package dispatch.digital.api;

import android.util.Xml;

import dispatch.digital.api.soap.SoapObject;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.List;

/**
 * A SOAP 1.1 envelope: writes the request of an operation and reads the answer, whose first body
 * element becomes the response object.
 */
public class SoapEnvelope
{
    /**
     * The SOAP 1.1 envelope namespace; write binds it to the prefix soap, and read accepts a Body
     * only in this namespace.
     */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final SoapObject response;

    private SoapEnvelope( SoapObject response )
    {
        this.response = response;
    }

    public SoapObject getResponse()
    {
        return response;
    }

    // The operation element and one child element per parameter, all in namespace. Parameters
    // with a null value are left out.
    static String write( String namespace, ServiceOperation operation,
                         List<NameValuePair> params ) throws IOException
    {
        XmlSerializer xml = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        xml.setOutput( writer );
        xml.startDocument( "utf-8", null );
        // The prefix must be set before the first startTag it applies to, so that Envelope and
        // Body come out as soap:Envelope and soap:Body.
        xml.setPrefix( "soap", ENV );
        xml.startTag( ENV, "Envelope" ).startTag( ENV, "Body" );
        // Binding the caller's namespace as the default makes the operation and parameter elements
        // unprefixed.
        xml.setPrefix( "", namespace );
        xml.startTag( namespace, operation.name() );
        for ( NameValuePair param : params )
        {
            if ( param.getValue() != null )
            {
                xml.startTag( namespace, param.getName() ).text( param.getValue() )
                   .endTag( namespace, param.getName() );
            }
        }
        xml.endTag( namespace, operation.name() );
        xml.endTag( ENV, "Body" ).endTag( ENV, "Envelope" );
        xml.endDocument();
        return writer.toString();
    }

    // Fails on an answer without a body element or whose body element holds only text (a fault
    // comes with an HTTP error status and never gets here).
    static SoapEnvelope read( InputStream in ) throws XmlPullParserException, IOException
    {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature( XmlPullParser.FEATURE_PROCESS_NAMESPACES, true );
        parser.setInput( in, null );
        // One event per pass; a Body element in any other namespace does not end the loop.
        while ( !( parser.next() == XmlPullParser.START_TAG && parser.getName().equals( "Body" )
                   && ENV.equals( parser.getNamespace() ) ) )
        {
            if ( parser.getEventType() == XmlPullParser.END_DOCUMENT )
            {
                throw new IOException( "No SOAP body" );
            }
        }
        // nextTag skips whitespace to the first element inside Body. An empty Body leaves the
        // parser on its end tag; readValue then reads on to the Envelope end tag and returns "",
        // and the check below throws.
        parser.nextTag();
        Object value = readValue( parser );
        if ( !( value instanceof SoapObject ) )
        {
            throw new IOException( "Empty SOAP response" );
        }
        return new SoapEnvelope( ( SoapObject ) value );
    }

    // Reads the element at the parser's start tag: a SoapObject when it has child elements, else
    // its text.
    private static Object readValue( XmlPullParser parser )
            throws XmlPullParserException, IOException
    {
        SoapObject object = null;
        StringBuilder text = new StringBuilder();
        // Each recursive call consumes its child through that child's end tag, so this loop only
        // ends at this element's own END_TAG.
        while ( parser.next() != XmlPullParser.END_TAG )
        {
            if ( parser.getEventType() == XmlPullParser.START_TAG )
            {
                if ( object == null )
                {
                    object = new SoapObject();
                }
                String child = parser.getName();
                object.addProperty( child, readValue( parser ) );
            }
            else if ( parser.getEventType() == XmlPullParser.TEXT )
            {
                // Text is gathered even after children appear, but it is dropped once object is
                // set. Example: <price>12.50</price> gives "12.50", <a/> gives "", and
                // <car><color>red</color></car> gives a SoapObject with one property color =
                // "red".
                text.append( parser.getText() );
            }
        }
        return object != null ? object : text.toString();
    }
}

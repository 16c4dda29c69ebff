/*
 * Performs the HTTP side of one SOAP call off the main thread: doInBackground encodes the body
 * with SoapEnvelope.write, POSTs it and parses a 200 answer with SoapEnvelope.read. Every failure
 * along the way becomes a null result. onPostExecute then runs on the main thread and maps null to
 * onFailure and any envelope to onComplete, so the listener is called exactly once per task.
 */
package dispatch.digital.api;

import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Runs one SOAP call. Arguments: ServiceOperation, SoapAction, List of NameValuePair, namespace,
 * URL. The listener gets onComplete with the SoapEnvelope of the answer, or onFailure when the
 * call could not be made, the server answered with an HTTP error or the answer was not SOAP.
 */
public class SoapTask extends AsyncTask<Object, Void, SoapEnvelope>
{
    /**
     * onComplete is passed the SoapEnvelope itself, typed as Object.
     */
    public interface SoapTaskListener
    {
        void onComplete( Object obj );
        void onFailure();
    }

    private final SoapTaskListener listener;

    public SoapTask( SoapTaskListener listener )
    {
        this.listener = listener;
    }

    @Override
    @SuppressWarnings( "unchecked" )
    protected SoapEnvelope doInBackground( Object... args )
    {
        // Arguments are read by position: 0 operation, 1 action, 3 namespace; 2 (the parameters)
        // and 4 (the URL) are cast where they are used inside the try.
        ServiceOperation operation = ( ServiceOperation ) args[0];
        SoapAction action = ( SoapAction ) args[1];
        String namespace = ( String ) args[3];
        HttpURLConnection connection = null;
        try
        {
            // The body is encoded before the connection is opened, so a serializer error fails
            // without any network traffic.
            byte[] body = SoapEnvelope.write( namespace, operation,
                                              ( List<NameValuePair> ) args[2] ).getBytes( "UTF-8" );
            connection = ( HttpURLConnection ) new URL( ( String ) args[4] ).openConnection();
            // 30 s to connect and 60 s to read; a timeout throws and is reported as a failure
            // through the catch.
            connection.setConnectTimeout( 30000 );
            connection.setReadTimeout( 60000 );
            connection.setDoOutput( true );
            connection.setRequestMethod( "POST" );
            connection.setRequestProperty( "Content-Type", "text/xml; charset=utf-8" );
            // The value is quoted; example: namespace "ns/" and RecallJobs give "ns/RecallJobs" in
            // quotes.
            connection.setRequestProperty( "SOAPAction", "\"" + namespace + action.name() + "\"" );
            OutputStream out = connection.getOutputStream();
            out.write( body );
            out.close();

            // Only 200 counts as an answer; any other status, including an error status that
            // carries a SOAP fault, returns null without reading the body.
            if ( connection.getResponseCode() != HttpURLConnection.HTTP_OK )
            {
                if ( Config.debug )
                {
                    Log.v( "SoapTask", operation + ": HTTP " + connection.getResponseCode() );
                }
                return null;
            }
            InputStream in = connection.getInputStream();
            try
            {
                return SoapEnvelope.read( in );
            }
            finally
            {
                // The stream is closed even when parsing throws; the exception then reaches the
                // catch below.
                in.close();
            }
        }
        catch ( Exception e )
        {
            if ( Config.debug )
            {
                Log.v( "SoapTask", operation + ": " + e );
            }
            return null;
        }
        finally
        {
            // connection stays null when encoding the body or opening the URL fails, hence the
            // check.
            if ( connection != null )
            {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute( SoapEnvelope envelope )
    {
        if ( envelope == null )
        {
            listener.onFailure();
        }
        else
        {
            listener.onComplete( envelope );
        }
    }
}

package dispatch.digital.api;

/**
 * Settings of the SOAP client.
 */
public final class Config
{
    // When true, the requests and SoapTask log their steps and errors with Log.v.
    public static boolean debug = false;
}

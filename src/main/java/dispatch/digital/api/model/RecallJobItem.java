/*
 * Holds one job of a recall answer as public, mutable strings read by name, each null when absent.
 * normalize rewrites the id and code fields in place so that they can be compared without null
 * checks, while coordinates, address and driver name stay as read.
 */
package dispatch.digital.api.model;

import static dispatch.digital.api.response.ApiError.getPropertyString;

import dispatch.digital.api.soap.SoapObject;

/**
 * One job of a recall answer. redispatchId is empty unless the job went to another job id;
 * status/subStatus are the dispatch codes (5 = closed, with subStatus saying how).
 */
public class RecallJobItem
{
    public String jobId;
    public String redispatchId;
    public String status;
    public String subStatus;
    public String latitude;
    public String longitude;
    public String dropoffAddress;
    public String driverName;

    public RecallJobItem( SoapObject soap )
    {
        jobId = getPropertyString( soap, "jobId", false );
        redispatchId = getPropertyString( soap, "redispatchId", false );
        status = getPropertyString( soap, "status", false );
        subStatus = getPropertyString( soap, "subStatus", false );
        latitude = getPropertyString( soap, "latitude", false );
        longitude = getPropertyString( soap, "longitude", false );
        dropoffAddress = getPropertyString( soap, "dropoffAddress", false );
        driverName = getPropertyString( soap, "driverName", false );
    }

    // Trims the ids and codes and turns the missing ones into "", which the matching compares.
    public static void normalize( RecallJobItem item )
    {
        // The fields are reassigned on the given object, so a second call changes nothing: trimmed
        // values stay trimmed and "" stays "".
        item.jobId = trim( item.jobId );
        item.redispatchId = trim( item.redispatchId );
        item.status = trim( item.status );
        item.subStatus = trim( item.subStatus );
    }

    private static String trim( String value )
    {
        // Example: null gives "" and " 5 " gives "5".
        return value == null ? "" : value.trim();
    }
}

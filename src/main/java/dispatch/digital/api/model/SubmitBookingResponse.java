/*
 * Reads jobId and zoroCode as text after the base status; either is null when the answer lacks it,
 * even when the status is 0.
 */
package dispatch.digital.api.model;

import dispatch.digital.api.soap.SoapObject;

/**
 * Answer of SubmitBooking: the status, the job id the dispatch system gave the booking and its
 * ZoroPay code ("-1" for a booking paid in the car).
 */
public class SubmitBookingResponse extends ApiError
{
    private final String jobId;
    private final String zoroCode;

    public SubmitBookingResponse( SoapObject soap )
    {
        super( soap );
        jobId = getPropertyString( soap, "jobId", false );
        // Kept as the string sent; no number parsing happens here.
        zoroCode = getPropertyString( soap, "zoroCode", false );
    }

    public String getJobId()
    {
        return jobId;
    }

    public String getZoroCode()
    {
        return zoroCode;
    }
}

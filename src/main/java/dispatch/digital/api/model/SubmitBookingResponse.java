package dispatch.digital.api.model;

import dispatch.digital.api.soap.SoapObject;

/**
 * Answer of SubmitBooking: the status and the job id the dispatch system gave the booking.
 */
public class SubmitBookingResponse extends ApiError
{
    private final String jobId;

    public SubmitBookingResponse( SoapObject soap )
    {
        super( soap );
        jobId = getPropertyString( soap, "jobId", false );
    }

    public String getJobId()
    {
        return jobId;
    }
}

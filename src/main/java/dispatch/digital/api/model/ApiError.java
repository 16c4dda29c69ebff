/*
 * Adapter that exposes the base status under the names getCode and getErrorMessage; it adds no
 * state and parses nothing itself.
 */
package dispatch.digital.api.model;

import dispatch.digital.api.soap.SoapObject;

/**
 * The status of an answer as the tasks read it: getCode is the status code (0 = success).
 */
public class ApiError extends dispatch.digital.api.response.ApiError
{
    public ApiError( SoapObject soap )
    {
        super( soap );
    }

    public int getCode()
    {
        return getStatusCode();
    }

    public String getErrorMessage()
    {
        return getMessage();
    }
}

/*
 * Subclass that adds no fields; callers read only the status code and message parsed by ApiError.
 */
package dispatch.digital.network.response;

import dispatch.digital.api.response.ApiError;
import dispatch.digital.api.soap.SoapObject;

/**
 * Answer of UpdateJob (a job action such as a cancel): only the status.
 */
public class ApiResponse extends ApiError
{
    public ApiResponse( SoapObject soap )
    {
        super( soap );
    }
}

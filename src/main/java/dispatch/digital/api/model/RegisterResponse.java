/*
 * Adds nothing to the base class; the status code and message are all callers get.
 */
package dispatch.digital.api.model;

import dispatch.digital.api.soap.SoapObject;

/**
 * Answer of RegisterDevice: only the status.
 */
public class RegisterResponse extends ApiError
{
    public RegisterResponse( SoapObject soap )
    {
        super( soap );
    }
}

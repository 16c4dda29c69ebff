/*
 * Carries only the status code and message parsed by the base class.
 */
package dispatch.digital.api.model;

import dispatch.digital.api.soap.SoapObject;

/**
 * Answer of SendMessage: only the status.
 */
public class SendMessageResponse extends ApiError
{
    public SendMessageResponse( SoapObject soap )
    {
        super( soap );
    }
}

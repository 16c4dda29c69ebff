/*
 * Fetches company records through a GetCompanyData call built from two parameters and sent with
 * BaseRequest's sendSoap. When an answer arrives, the cancelled flag is checked first. Otherwise
 * the answer is parsed into a CompanyResponse and routed by status code to onSuccess or onError. A
 * failed call has no callback of its own and also ends in onError.
 */
package dispatch.digital.soap.request;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.soap.response.CompanyResponse;

import java.util.ArrayList;

/**
 * GetCompanyData: companies by dest id. A transport failure reports an empty message; an answer
 * to a request cancelled meanwhile goes to onCancel.
 */
public class CompanyDataRequest extends BaseRequest
{

    public interface CompanyDataListener
    {
        void onSuccess( CompanyResponse response );
        void onError( String message );
        /**
         * Only an answer that arrives after cancellation calls this. A failure that arrives after
         * cancellation still goes to onError.
         */
        void onCancel();
    }

    private final CompanyDataListener callback;

    // One parameter per setter call, sent in the order of the calls.
    private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public CompanyDataRequest( CompanyDataListener listener, ProgressListener listener2 )
    {
        super( listener2 );
        this.callback = listener;
    }

    // "0" asks for every company, else a comma list of dest ids.
    public void setCompanyId( String val )
    {
        params.add( new NameValuePair( "companyId", val ) );
    }

    // "2" asks for the full data, "3" only for what a sync compares (id, version, rates).
    public void setEndpointKey( String val )
    {
        params.add( new NameValuePair( "endpointKey", val ) );
    }

    public void execute( String namespace, String url )
    {
        sendSoap( ServiceOperation.GetCompanyData, SoapAction.GetCompanyData, params, namespace, url, new SoapAnswer()
        {

            @Override
            public void onAnswer( SoapObject answer )
            {
                // The check comes before parsing, so a cancelled answer is never built into a
                // CompanyResponse, and no company parse exception can come from it.
                if ( cancelled )
                {
                    callback.onCancel();
                    return;
                }
                CompanyResponse response = new CompanyResponse( answer );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onSuccess( response );
                }
                else
                {
                    // Any non-zero status, such as 1, lands here together with the server's
                    // message.
                    callback.onError( response.getMessage() );
                }
            }

            @Override
            public void onFailure()
            {
                // The empty string is the only way the listener can tell a failed call from a
                // refused one, unless the server itself sends an empty message.
                callback.onError( "" );
            }
        } );
    }
}

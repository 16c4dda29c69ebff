/*
 * Asks the service for a price estimate for a trip and hands the parsed result or an error message
 * to a PriceEstimateListener. Callers set any of the trip fields through the setters, then call
 * execute, which starts progress reporting, builds the parameter list from the fields set so far
 * and runs a SoapTask on the shared thread pool. When the answer arrives, its status code decides
 * between parsing a PriceEstimate and reporting the server's message, with progress stopped first
 * unless the request has been cancelled.
 */
package dispatch.digital.request;

import android.os.AsyncTask;
import android.util.Log;

import dispatch.digital.api.Config;
import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.SoapEnvelope;
import dispatch.digital.api.SoapTask;
import dispatch.digital.api.SoapTask.SoapTaskListener;
import dispatch.digital.api.response.ApiError;
import dispatch.digital.api.response.PriceEstimate;

import java.util.ArrayList;

public final class PriceEstimateRequest extends BaseRequest
{
    
    public interface PriceEstimateListener
    {
        void onSuccess( PriceEstimate response );
        void onError( String message );
    }
    
    private static final ServiceOperation
    operation = ServiceOperation.GetPriceEstimate;
    
    private static final SoapAction
    soapAction = SoapAction.GetPriceEstimate;
    
    private final
    PriceEstimateListener listener2;

    /**
     * The PriceEstimateListener argument is kept in the field listener2, while the
     * ProgressListener argument, despite its name, goes to the base class.
     */
    public PriceEstimateRequest( PriceEstimateListener listener,
                         ProgressListener listener2 )
    {
        super(listener2);
        this.listener2 = listener;
    }
    
    private
    ArrayList<NameValuePair> buildParams()
    {
        // Only fields that are non-null are sent, in this fixed order; with just pickupLat "40.7"
        // and pickupLon "-74.0" set, the list holds those two pairs, and with nothing set it is
        // empty.
        ArrayList<NameValuePair> params =
                new ArrayList<NameValuePair>();
        
        if ( taxiCompanyId != null )
        {
            params.add( new NameValuePair( "taxi_company_id",
                                            taxiCompanyId ) );
        }
        if ( pickupLat != null )
        {
            params.add( new NameValuePair( "pickupLat",
                                            pickupLat ) );
        }
        if ( pickupLon != null )
        {
            params.add( new NameValuePair( "pickupLon",
                                            pickupLon ) );
        }
        if ( dropoffLat != null )
        {
            params.add( new NameValuePair( "dropoffLat",
                                            dropoffLat ) );
        }
        if ( dropoffLon != null )
        {
            params.add( new NameValuePair( "dropoffLon",
                                            dropoffLon ) );
        }
        if ( attribute != null )
        {
            params.add( new NameValuePair( "attribute",
                                            attribute ) );
        }
        if ( vehicleType != null )
        {
            params.add( new NameValuePair( "vehicleType",
                                            vehicleType ) );
        }
        
        return params;
    }
    
    private String taxiCompanyId;
    public void setTaxiCompanyId( String val )
    {
        taxiCompanyId = val;
    }
    
    private String pickupLat;
    public void setPickupLat( String val )
    {
        pickupLat = val;
    }
    
    private String pickupLon;
    public void setPickupLon( String val )
    {
        pickupLon = val;
    }
    
    private String dropoffLat;
    public void setDropoffLat( String val )
    {
        dropoffLat = val;
    }
    
    private String dropoffLon;
    public void setDropoffLon( String val )
    {
        dropoffLon = val;
    }
    
    private String attribute;
    public void setAttribute( String val )
    {
        attribute = val;
    }
    
    private String vehicleType;
    public void setVehicleType( String val )
    {
        vehicleType = val;
    }

    /**
     * Setters must be called before this, since buildParams reads the fields once, when the task
     * is started here.
     */
    public void execute( String namespace, String url )
    {
        if ( cancelled )
            return;
        
        startProgress();
        
        SoapTask task = new SoapTask( new SoapTaskListener()
        {

            @Override
            public void onComplete( Object obj )
            {
                // When cancelled is set while the call is in flight, the answer is dropped:
                // neither listener2 callback nor stopProgress is called.
                if ( cancelled == false )
                {
                    stopProgress();
                    
                    // The same response body is read twice: first as an ApiError for its status,
                    // then, only on status 0, as the PriceEstimate itself.
                    ApiError status =
                            new ApiError( ((SoapEnvelope)obj).getResponse() );
                    
                    // a status code of 0 means success
                    if ( status.getStatusCode() == 0 )
                    {
                        PriceEstimate result =
                                new PriceEstimate
                                ( ((SoapEnvelope)obj).getResponse() );
                        
                        listener2.onSuccess( result );
                        
                    }
                    else
                    {
                        String errorMsg = status.getMessage();
                        
                        if ( Config.debug )
                        {
                            Log.v( "Soap-TLGetPriceEstimate",
                                   "Response Error: " + errorMsg );
                        }
                        
                        listener2.onError( errorMsg );
                    }
                }
            }

            @Override
            public void onFailure()
            {
                stopProgress();
                // Transport failures stop progress and call onError even after cancellation,
                // unlike the success path, and carry no server message.
                listener2.onError( "" );
            }
            
        } );
        
        // The five arguments follow the order SoapTask receives them in, the same order sendSoap
        // uses.
        task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR,
                                operation,
                                soapAction,
                                buildParams(),
                                namespace,
                                url );
    }
    
}

/*
 * Collects the place parameters through appending setters, then send passes them with
 * GetCarsByDestination to the inherited sendSoap. The answer handler builds a CarsResponse and
 * hands it to onResponse on status 0 and to onError otherwise; the handler's onFailure is
 * forwarded unchanged. No cancelled check is made on either path.
 */
package dispatch.digital.request;

import dispatch.digital.api.NameValuePair;
import dispatch.digital.api.ServiceOperation;
import dispatch.digital.api.SoapAction;
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.CarsResponse;

import java.util.ArrayList;

/**
 * GetCarsByDestination: the cars of the companies that serve the given place.
 */
public class CarsApiClient extends BaseRequest
{

    /**
     * Unlike ApiRequest, onError gets the whole response object, so the caller can read both
     * getCode and getErrorMessage.
     */
    public interface CarsResultListener
    {
        void onResponse( CarsResponse response );
        void onError( ApiError error );
        void onFailure();
    }

    private final CarsResultListener callback;

    // One parameter per setter call, sent in the order of the calls.
    private final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

    public CarsApiClient( CarsResultListener listener, ProgressListener listener2 )
    {
        super( listener2 );
        this.callback = listener;
    }

    public void setDistrict( String val )
    {
        // Elements are sent in setter call order; parameters that were never set are simply absent
        // from the request.
        params.add( new NameValuePair( "district", val ) );
    }

    public void setProvinceCode( String val )
    {
        params.add( new NameValuePair( "provinceCode", val ) );
    }

    public void setCountryCode( String val )
    {
        params.add( new NameValuePair( "countryCode", val ) );
    }

    public void setLatitude( String val )
    {
        params.add( new NameValuePair( "latitude", val ) );
    }

    public void setLongitude( String val )
    {
        params.add( new NameValuePair( "longitude", val ) );
    }

    public void send( String namespace, String url )
    {
        sendSoap( ServiceOperation.GetCarsByDestination, SoapAction.GetCarsByDestination, params, namespace, url, new SoapAnswer()
        {

            @Override
            public void onAnswer( SoapObject answer )
            {
                // Parsed before the status check, so the car elements of an error answer are read
                // as well.
                CarsResponse response = new CarsResponse( answer );

                // a status code of 0 means success
                if ( response.getStatusCode() == 0 )
                {
                    callback.onResponse( response );
                }
                else
                {
                    // The full CarsResponse is passed, typed as ApiError.
                    callback.onError( response );
                }
            }

            @Override
            public void onFailure()
            {
                callback.onFailure();
            }
        } );
    }
}

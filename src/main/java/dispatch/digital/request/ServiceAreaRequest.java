/*
 * Fetches the list of service areas from the SOAP service and hands it, or an error message, to a
 * ServiceAreaListener. execute starts progress reporting and runs a SoapTask with an empty
 * parameter list; on completion the response is first read as an ApiError for its status and, on
 * status 0, parsed again into a ServiceAreaResponse. That response walks the properties it
 * inherits from ApiError and turns each listOfServiceArea element into an immutable ServiceArea.
 * Progress is stopped before whichever callback is made.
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
import dispatch.digital.api.soap.SoapObject;
import dispatch.digital.api.soap.SoapProperty;

import java.util.ArrayList;
import java.util.List;

public class ServiceAreaRequest extends BaseRequest {

    public interface ServiceAreaListener {

        void onSuccess( ServiceAreaResponse response );

        void onError( String message );
    }

    private static String TAG = ServiceAreaRequest.class.getSimpleName();
    private final ServiceAreaListener callback;

    /**
     * The ServiceAreaListener argument becomes callback; the ProgressListener goes to the base
     * class.
     */
    public ServiceAreaRequest( ServiceAreaListener listener,
                               ProgressListener listener2 ) {
        super(listener2);
        this.callback = listener;
    }

    /**
     * cancelled is checked only here, before sending; an answer that arrives later is still
     * delivered.
     */
    public void execute( String namespace, String url ) {
        if ( cancelled ) {
            return;
        }

        startProgress();

        SoapTask task = new SoapTask( new SoapTaskListener() {

            @Override
            public void onComplete( Object obj ) {
                // Any exception while reading the answer, such as a failed cast to SoapEnvelope or
                // anything thrown while building either response object, still stops progress and
                // reaches onError as the exception's text.
                try {
                    ApiError error = new ApiError( (( SoapEnvelope ) obj)
                            .getResponse() );

                    // a status code of 0 means success
                    if ( error.getStatusCode() != 0 ) {
                        String errorMsg = error.getMessage();
                        stopProgress();
                        callback.onError(errorMsg);
                        if ( Config.debug ) {
                            Log.v( TAG, "Response Status: " + errorMsg );

                        }
                    } else {
                        ServiceAreaResponse response =
                                new ServiceAreaResponse( (( SoapEnvelope ) obj)
                                .getResponse() );

                        stopProgress();
                        callback.onSuccess(response);
                    }
                } catch ( Exception e ) {
                    e.printStackTrace();
                    stopProgress();
                    callback.onError( e.toString() );
                }

            }

            @Override
            public void onFailure() {
                stopProgress();

                callback.onError( "Error" );
            }
        } );

        // This operation sends no parameters; namespace and url only address the call.
        task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR,
                                ServiceOperation.GetServiceArea,
                                SoapAction.GetServiceArea,
                                new ArrayList<NameValuePair>(),
                                namespace,
                                url );
    }

    /**
     * Holds one service area's four fields as read from the answer; the values never change after
     * construction.
     */
    public static class ServiceArea {

        public final String id;
        public final String region;
        public final String state;
        public final String country;

        public ServiceArea( String id,
                             String region,
                             String state,
                             String country ) {
            this.id = id;
            this.region = region;
            this.state = state;
            this.country = country;
        }
    }

    public static class ServiceAreaResponse extends ApiError {

        private static String TAG = ServiceAreaResponse.class.getSimpleName();

        private List<ServiceArea> areas = new ArrayList<ServiceArea>();
        /**
         * Returns the list itself rather than a copy, so changes made by a caller are seen by this
         * response.
         */
        public List<ServiceArea> getAreas() {
            return areas;
        }

        public ServiceAreaResponse( SoapObject soap ) {
            super( soap );
            try {
                // properties and getPropertyString come from ApiError; only properties whose value
                // is a SoapObject and whose name is listOfServiceArea count, so an answer with a
                // status field and three listOfServiceArea entries yields three areas, in answer
                // order.
                for ( int i = 0; i < this.properties.size(); i++ ) {
                    SoapProperty property = this.properties.elementAt( i );

                    String name = property.getName();
                    Object obj = property.getValue();

                    if ( obj instanceof SoapObject ) {
                        if (name.equals("listOfServiceArea")) {
                            SoapObject area = ( SoapObject ) obj;
                            String id = this.getPropertyString( area, "id", true );
                            String region = this.getPropertyString( area, "region", false );
                            String state = this.getPropertyString( area,
                                                   "state",
                                                    false );
                            String country = this.getPropertyString( area,
                                                      "country",
                                                       false );

                            areas.add( new ServiceArea( id,
                                                          region,
                                                          state,
                                                          country ) );
                        }
                    }
                }
            } catch ( Exception e ) {
                // A failure partway is only logged: areas keeps the entries added before it and
                // the constructor still returns normally.
                Log.e( TAG, e.toString() );
                e.printStackTrace();
            }

        }
    }
}

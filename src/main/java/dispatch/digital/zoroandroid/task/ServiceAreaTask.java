/*
 * Loads the list of service areas in the background. When the network is available, it sends a
 * ServiceAreaRequest to the namespace and SOAP URL from BaseNetworkTask, acting as the request's
 * listener, and passes the areas or the error text on to the callback.
 */
package dispatch.digital.zoroandroid.task;

import android.content.Context;

import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.ServiceAreaRequest;
import dispatch.digital.request.ServiceAreaRequest.ServiceArea;
import dispatch.digital.request.ServiceAreaRequest.ServiceAreaResponse;

import java.lang.ref.WeakReference;
import java.util.List;

public class ServiceAreaTask extends BaseNetworkTask
                           implements ServiceAreaRequest.ServiceAreaListener,
                                      BaseRequest.ProgressListener {

    /**
     * Held weakly, so a pending request does not keep the callback alive; once the callback is
     * collected, results and errors are dropped.
     */
    private WeakReference<ServiceAreaCallback> listenerRef;

    public ServiceAreaTask(Context context, ServiceAreaCallback listener) {
        super(context);
        listenerRef = new WeakReference<>(listener);
    }


    @Override
    protected Void doInBackground(Void... params) {
        return sendRequest(params);
    }

    protected Void sendRequest(Void... params) {

        // Without a network nothing is sent, and the callback never hears back.
        if (networkAvailable) {

            new ServiceAreaRequest(this, this).execute(namespace, soapUrl);
        }

        return null;
    }

    @Override
    public void onSuccess(ServiceAreaResponse response) {
        if (listenerRef.get() != null)
            listenerRef.get().onServiceAreasLoaded(response.getAreas());
    }

    @Override
    public void onError(String error) {
        if (listenerRef.get() != null)
            listenerRef.get().onError(error);
    }

    @Override
    public void onProgress(int progress) {
        timber.log.Timber.v("Request progress: " + progress);
    }

    public interface ServiceAreaCallback {
        void onServiceAreasLoaded(List<ServiceArea> areas);
        void onError(String error);
    }
}

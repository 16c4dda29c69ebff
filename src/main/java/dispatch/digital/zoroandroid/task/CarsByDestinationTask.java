/*
 * Background request for cars serving an address. sendRequest copies the upper-cased district,
 * province and country codes and the coordinates from a DBAddress into a CarsApiClient, then sends
 * it. The client reports back through this object's listener methods, and only a response with a
 * positive count reaches the CarsListener.
 */
package dispatch.digital.zoroandroid.task;

import android.os.AsyncTask;

import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.CarInfo;
import dispatch.digital.api.model.CarsResponse;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.CarsApiClient;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAddress;

import java.lang.ref.WeakReference;

public class CarsByDestinationTask extends AsyncTask<String, Void, Void>
                                    implements CarsApiClient.CarsResultListener, BaseRequest.ProgressListener{

    private DBAddress session;

    CarsApiClient apiClient;

    /**
     * Held weakly so the task does not keep the listener alive; if the listener has been
     * collected, the cars are dropped.
     */
    WeakReference<CarsListener> listenerRef;


    public CarsByDestinationTask(CarsListener listener, DBAddress session){

        listenerRef = new WeakReference<>(listener);
        this.session = session;
    }


    @Override
    protected Void doInBackground(String... params) {
        // The params are passed on but never read; all input comes from the session address.
        return sendRequest(params);
    }

    protected Void sendRequest(String... params) {

        try {

            apiClient = new CarsApiClient(this, this);


            // A null address field throws here, and the catch below only logs it, so nothing is
            // sent and no listener is called.
            String district = session.getDistrict().toUpperCase();
            String province = session.getProvinceCode().toUpperCase();
            String country = session.getCountryCode().toUpperCase();
            String lat = session.getLatitude() +"";
            String lon = session.getLongitude() + "";

            apiClient.setDistrict(district);
            apiClient.setProvinceCode(province);
            apiClient.setCountryCode(country);

            apiClient.setLatitude(lat);
            apiClient.setLongitude(lon);

            // This task does not extend BaseNetworkTask, so no connectivity check or progress
            // dialog comes before the send.
            apiClient.send("http://service.example/", ZoroApplication.soapUrl);

        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }


    @Override
    public void onResponse(CarsResponse response) {

        // A zero count, a failure and an error all end without calling the listener.
        if(response.getCount() > 0){

            CarInfo[] cars = response.getCars();

            timber.log.Timber.i("filling up mDestId2NumOfCarMap");
            if (listenerRef.get() != null) listenerRef.get().onCarsLoaded(cars);

        }
    }

    @Override
    public void onFailure() {
        timber.log.Timber.e("no response");
    }

    @Override
    public void onError(ApiError error) {
        timber.log.Timber.e("error response: "+error.getErrorMessage());
    }

    @Override
    public void onProgress(int progress) {

    }

    public interface CarsListener {
        void onCarsLoaded(CarInfo[] cars);
    }
}

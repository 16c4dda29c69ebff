/*
 * Sends a text message for a booking to the driver through the SOAP send-message request and
 * reports the outcome to a weakly held listener. The constructor copies the request fields from
 * the booking, and sendMessage builds and runs the request on the background thread. onSuccess,
 * onError and onFailure then notify the listener if it is still reachable. formatMessage is a
 * separate static helper that prefixes a text with a resource string and the stored user name.
 */
package dispatch.digital.zoroandroid.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import dds.zoro.taxi.cab.R;

import dispatch.digital.api.model.SendMessageResponse;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.SendMessageRequest;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBBooking;
import timber.log.Timber;

import java.lang.ref.WeakReference;

public class SendDriverMessageTask extends AsyncTask<Void, Void, Void> implements BaseRequest.ProgressListener,
        SendMessageRequest.SendMessageRequestListener {

    private WeakReference<DriverMessageListener> listener;
    private String recipientName;
    private String phone;
    private String message;
    private String jobId;

    public SendDriverMessageTask(DriverMessageListener listener, DBBooking booking, String message) {
        this.listener = new WeakReference<>(listener);
        // Values are copied from the booking when the task is built, so later changes to the
        // booking do not affect the request; the job id is the booking status written as decimal
        // text.
        this.jobId = Integer.toString(booking.getStatus());
        this.phone =  booking.getPickupCity();
        this.recipientName = booking.getBookingCode();
        this.message = message;

        Timber.i("msg: %s", this.message);
    }

    public static String formatMessage(Context context, String message) {
        ZoroApplication application = ZoroApplication.getInstance(context);
        SharedPreferences preferences = application.getAppComponent().getPreferences();
        // With no saved name, the result is the prefix followed directly by ": " and the message,
        // for example the prefix then ": On my way".
        String name = preferences.getString("SHARE_NAME", "");
        return context.getString(R.string.driver_msg_prefix) + name + ": " + message;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return sendMessage(params);
    }

    protected Void sendMessage(Void... params) {
        try {
            SendMessageRequest messageRequest = new SendMessageRequest(this, this);
            messageRequest.setPhone(phone);
            messageRequest.setRecipientName(recipientName);
            messageRequest.setAppVersion("3.0");
            messageRequest.setJobId(jobId);
            messageRequest.setChannel("9");
            messageRequest.setMessage(message);
            messageRequest.setSender("");
            messageRequest.setMode("H");

            String nameSpace = "http://soap-interface.example/";
            String serviceUrl = ZoroApplication.soapUrl;

            messageRequest.execute(nameSpace, serviceUrl);
        } catch (final Exception e) {
            Timber.e(e.toString());
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onProgress(int percentageComplete) {

    }

    @Override
    public void onSuccess(SendMessageResponse response) {
        // The listener receives the message text given to this task, not anything taken from the
        // response.
        if (listener.get() != null) {
            listener.get().onSent(message);
        }
    }

    @Override
    public void onError(String message) {
        Timber.e(message);
        if (listener.get() != null) {
            listener.get().onFailed();
        }
    }

    @Override
    public void onFailure() {
        // A failure is logged with a fixed text and reaches the listener as onFailed.
        onError("Fail to send driver message");
    }

    public interface DriverMessageListener {
        void onSent(String message);

        void onFailed();
    }
}

/*
 * Common base for AsyncTask network calls. The constructor stores the context weakly, along with
 * the SOAP namespace and URL. onPreExecute then checks connectivity on the UI thread before
 * background work starts. With no network it shows an error on an Activity and clears
 * networkAvailable.
 */
package dispatch.digital.zoroandroid.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.util.DialogUtils;

import java.lang.ref.WeakReference;

abstract class BaseNetworkTask extends AsyncTask<Void, Integer, Void> {

    boolean networkAvailable;
    /**
     * Weak so a closed Activity can be collected while the task runs; if the context is already
     * gone, onPreExecute does nothing and networkAvailable stays true.
     */
    WeakReference<Context> contextRef;
    String namespace;
    String soapUrl;


    BaseNetworkTask(Context context) {
        contextRef = new WeakReference<>(context);
        networkAvailable = true;
        namespace = "http://service.example/";
        soapUrl = ZoroApplication.soapUrl;
    }

    @Override
    protected void onPreExecute() {

        if (contextRef.get() != null) {

            if (AppUtils.isNetworkAvailable(contextRef.get())) {

                // Progress is shown only for Activity contexts, and never for a RecallJobTask.
                if (contextRef.get() instanceof Activity && !(BaseNetworkTask.this instanceof RecallJobTask))
                    DialogUtils.showProgress(contextRef.get());
            } else {

                if (contextRef.get() instanceof Activity)
                    DialogUtils.showError(contextRef.get().getString(R.string.err_no_internet),contextRef.get());
                networkAvailable = false;
            }
        }
    }
}

/*
 * Fetches promo settings and codes from the SOAP service and stores them locally. sendRequest
 * fires a PromoApiClient. onResponse writes support contacts, the promo code list, tip defaults
 * and OEHP payment fields into the default SharedPreferences, then replaces every stored
 * DBAttribute with the returned promo codes. If the context is a PaymentActivity or
 * RegisterActivity whose card fragment is visible, it then asks that fragment's card view to start
 * adding a card. Errors and failures only log and show a short toast.
 */
package dispatch.digital.zoroandroid.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.Toast;

import dds.zoro.taxi.cab.R;

import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.PromoCode;
import dispatch.digital.api.model.PromoResponse;
import dispatch.digital.api.model.PromoSettings;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.PromoApiClient;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAttribute;
import dispatch.digital.zoroandroid.greenDaoGenerated.DBAttributeDao;
import dispatch.digital.zoroandroid.ui.creditcard.PaymentActivity;
import dispatch.digital.zoroandroid.ui.register.RegisterActivity;
import dispatch.digital.zoroandroid.util.PrefsUtil;

import java.util.ArrayList;

public class PromoTask extends AsyncTask<String, Void, Void>
        implements PromoApiClient.PromoResultListener, BaseRequest.ProgressListener {

    private PromoApiClient apiClient;
    /**
     * Held strongly for the whole task; it is used for the preferences, the DAO lookup, the
     * activity checks and the toasts.
     */
    private Context context;

    public PromoTask(Context context){
         this.context = context;
    }

    @Override
    protected Void doInBackground(String... params) {
        return sendRequest(params);
    }

    protected Void sendRequest(String... params) {

        // Unlike CarsByDestinationTask, there is no catch here, so anything the client throws
        // propagates out of doInBackground.
        apiClient = new PromoApiClient(this, this);

        apiClient.send("http://service.example/", ZoroApplication.soapUrl);

        return null;
    }

    @Override
    public void onResponse(PromoResponse response) {

        // settings is read below without a null check, so the reply must carry settings; promoCode
        // must also be non-null, since saveAttributes iterates it.
        PromoSettings settings = response.getSettings();
        ArrayList<PromoCode> promoCode = response.getPromoCodes();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);

        PrefsUtil.putString(preferences, "C_MB_SUPPORT_EMAIL", settings.getSupportEmail());
        PrefsUtil.putString(preferences, "C_MB_SUPPORT_PHONE", settings.getSupportPhone());

        timber.log.Timber.i("promocode: %s", response.getPromoCodeList());

        // The list is stored upper-cased and only when present; a missing list keeps whatever
        // value was stored before.
        if(response.getPromoCodeList() != null)
            PrefsUtil.putString(preferences, "SHARE_PROMO_CODE_LIST", response.getPromoCodeList().toUpperCase());

        // Server values replace the stored tips only while those still equal 20 and 3. For
        // example, with a stored default of 20 and a server tip of 15, 15 is saved, and a later
        // reply sending 18 is then ignored.
        if(PrefsUtil.getDefaultTip(preferences) == 20)
            PrefsUtil.putInt(preferences, "SHARE_DEFAULT_TIP", settings.defaultTip);

        if(PrefsUtil.getMinTip(preferences) == 3f)
            PrefsUtil.putFloat(preferences, "SHARE_MIN_TIP", settings.minTip);

        // These four OEHP values are overwritten on every response with whatever the server sends.
        PrefsUtil.putString(preferences, "SHARE_DDS_OEHP_XWEBID", settings.oehpXWebId);
        PrefsUtil.putString(preferences, "SHARE_DDS_OEHP_AUTHKEY", settings.oehpAuthKey);
        PrefsUtil.putString(preferences, "SHARE_DDS_OEHP_TERMINALID", settings.oehpTerminalId);
        PrefsUtil.putString(preferences, "SHARE_OEHP_TOKEN", settings.oehpToken);

        timber.log.Timber.i("MIN_TIP: %s", String.valueOf(settings.minTip));

        // Runs before the card prompt below, so the promo attributes are already in the database
        // when the add-card flow starts.
        saveAttributes(promoCode);

        // Each branch requires the card fragment to exist and to report itself visible through
        // getUserVisibleHint; otherwise no card is requested.
        if((context instanceof PaymentActivity) && ((PaymentActivity)context).creditCardFragment != null) {

            if(((PaymentActivity)context).creditCardFragment.getUserVisibleHint() ) {
                ((PaymentActivity) context).creditCardFragment.creditCardInfoView.requestAddCard();
            }
        }

        if((context instanceof RegisterActivity) && ((RegisterActivity)context).creditCardFragment != null) {

            if( ((RegisterActivity)context).creditCardFragment.getUserVisibleHint() ) {
                ((RegisterActivity)context).creditCardFragment.creditCardInfoView.requestAddCard();
            }
        }
    }

    /**
     * Replaces rather than merges: the table is cleared, then one row is inserted per promo code
     * in list order, with a null id. An empty list leaves the table empty.
     */
    private void saveAttributes(ArrayList<PromoCode> promoCode) {

        DBAttributeDao dbAttributeDao = ZoroApplication.getInstance(context)
                                                       .getAppComponent().getDaoSession().getDBAttributeDao();

        dbAttributeDao.deleteAll();

        for(int i=0; i<promoCode.size(); i++) {

            PromoCode lastPromoCode = promoCode.get(i);

            dbAttributeDao.insert(new DBAttribute(null, lastPromoCode.getName(),
                                                   lastPromoCode.getValue(), lastPromoCode.getType()));
        }
    }

    /**
     * Logs the server message but shows the same no-response toast as onFailure, and leaves the
     * preferences and stored attributes unchanged.
     */
    @Override
    public void onError(ApiError error) {
        timber.log.Timber.e("error response: %s", error.getErrorMessage());
        Toast.makeText(context, context.getString(R.string.err_msg_no_response), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        timber.log.Timber.e("no response");
        Toast.makeText(context, context.getString(R.string.err_msg_no_response), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(int progress) {

    }

}

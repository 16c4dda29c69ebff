/*
 * Sends the typed code with the stored phone number in the background and turns the server's
 * answer into a screen callback. The context comes from BaseNetworkTask's contextRef and may be
 * gone by the time the answer arrives, so every handler reads it again. The context's class
 * decides which screen method runs.
 */
package dispatch.digital.zoroandroid.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dds.zoro.taxi.cab.R;

import dispatch.digital.api.model.ApiError;
import dispatch.digital.request.BaseRequest;
import dispatch.digital.request.VerifySmsRequest;
import dispatch.digital.zoroandroid.ui.profile.ProfileActivity;
import dispatch.digital.zoroandroid.ui.register.RegisterActivity;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import timber.log.Timber;

/**
 * Checks the SMS code for the stored phone number. A good code records the phone as verified
 * (SHARE_ALREADY_SMS_VERIFY) and moves the register or profile screen on; a wrong one sends it
 * back to the code boxes.
 */
public class VerifySmsTask extends BaseNetworkTask implements VerifySmsRequest.VerifySmsListener,
        BaseRequest.ProgressListener {

    private String code;

    public VerifySmsTask(Context context, String code) {
        super(context);
        this.code = code;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Without a network or a live context, no request is sent and no handler runs.
        if (networkAvailable && contextRef.get() != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(contextRef.get());
            VerifySmsRequest request = new VerifySmsRequest(this, this);
            request.setPhone(PrefsUtil.getString(preferences, "SHARE_PHONE_NUMBER"));
            request.setCode(code);
            request.execute(namespace, soapUrl);
        }
        return null;
    }

    @Override
    public void onProgress(int percentageComplete) {

    }

    @Override
    public void onSuccess(ApiError response) {
        DialogUtils.hideProgress();
        Context context = contextRef.get();
        // If the screen is gone, the verified flag is not written either, even though the code was
        // accepted.
        if (context == null) {
            return;
        }
        // The flag is written before the screen callback, so a screen that reads it there already
        // sees true.
        PrefsUtil.putBoolean(PreferenceManager.getDefaultSharedPreferences(context), "SHARE_ALREADY_SMS_VERIFY", true);
        // Any other context still gets the flag set but receives no callback.
        if (context instanceof RegisterActivity) {
            ((RegisterActivity) context).onPhoneVerified();
        } else if (context instanceof ProfileActivity) {
            ((ProfileActivity) context).onVerifySuccess();
        }
    }

    @Override
    public void onResponseError(ApiError error) {
        Timber.v("VerifySms: ResponseError - " + error.getMessage());
        DialogUtils.hideProgress();
        Context context = contextRef.get();
        // The flag stays as it was. A null or unrelated context matches neither instanceof check,
        // so only the dialog is hidden.
        if (context instanceof RegisterActivity) {
            ((RegisterActivity) context).onSmsResendRequested();
        } else if (context instanceof ProfileActivity) {
            ((ProfileActivity) context).resetVerifyFragment();
        }
    }

    @Override
    public void onFailure() {
        DialogUtils.hideProgress();
        if (contextRef.get() != null) {
            DialogUtils.showMessage(contextRef.get().getString(R.string.err_msg_no_response), contextRef.get());
        }
    }
}

/*
 * Collects a four-part SMS code in four boxes and starts its verification. A resend button repeats
 * the registration or profile update from stored details. Typing in a box moves focus to the next
 * box, backspace in an empty box moves it back, and Done in the last box clicks verify. The verify
 * button is enabled only while all four boxes hold text. submitCode joins the parts and runs
 * VerifySmsTask. showPhoneNumber fills the prompt with the stored number, and showVerifyError
 * refocuses the first box and shows a toast.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.task.VerifySmsTask;
import dispatch.digital.zoroandroid.util.ActivityUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.ui.profile.ProfileActivity;
import dispatch.digital.zoroandroid.ui.register.RegisterActivity;

public class VerifySMSFragment extends Fragment {
    /**
     * Filled by showPhoneNumber with the formatted stored number.
     */
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_sms_1)
    EditText etSMS1;
    @BindView(R.id.et_sms_2)
    EditText etSMS2;
    @BindView(R.id.et_sms_3)
    EditText etSMS3;
    @BindView(R.id.et_sms_4)
    EditText etSMS4;
    /**
     * Enabled by the merged text stream only while all four boxes are non-empty.
     */
    @BindView(R.id.btn_verify)
    public AppCompatButton btnVerify;

    public static VerifySMSFragment newInstance() {
        return new VerifySMSFragment();
    }

    @OnClick(R.id.btn_verify)
    void onVerifyClicked() {
        submitCode();
    }

    /**
     * Reads the stored name, phone, email and country, with country code "CA" when none is stored.
     * Any host that is not RegisterActivity is cast to ProfileActivity, so another host throws
     * ClassCastException.
     */
    @OnClick(R.id.btn_resend)
    void onResendClicked() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String phoneNumber = PrefsUtil.getString(preferences, "SHARE_PHONE_NUMBER");
        String name = PrefsUtil.getString(preferences, "SHARE_NAME");
        String email = PrefsUtil.getString(preferences, "SHARE_EMAIL");
        String countryCode = preferences.getString("SHARE_COUNTRY", "CA");
        if (getActivity() instanceof RegisterActivity) {
            ((RegisterActivity) getActivity()).submitRegistration(name, phoneNumber, email, countryCode, false);
        } else {
            ((ProfileActivity) getActivity()).sendProfileUpdate(name, phoneNumber, email, countryCode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_verify_sms, container, false);
        ButterKnife.bind(this, rootView);
        // A non-empty first box moves focus to the second, and the second and third boxes below do
        // the same. The fourth box has no such watcher.
        etSMS1.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    etSMS2.requestFocus();
                }
            }
        });

        etSMS2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    etSMS3.requestFocus();
                }
            }
        });

        etSMS3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    etSMS4.requestFocus();
                }
            }
        });

        // Backspace in an empty box moves focus back one box. Returning false still lets the key
        // be handled as usual.
        etSMS2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                timber.log.Timber.v(event.toString());
                if (keyCode == KeyEvent.KEYCODE_DEL && StringUtils.isEmpty(etSMS2.getText())) {
                    etSMS1.requestFocus();
                }
                return false;
            }
        });

        etSMS3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                timber.log.Timber.v(event.toString());
                if (keyCode == KeyEvent.KEYCODE_DEL && StringUtils.isEmpty(etSMS3.getText())) {
                    etSMS2.requestFocus();
                }
                return false;
            }
        });

        etSMS4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                timber.log.Timber.v(event.toString());
                if (keyCode == KeyEvent.KEYCODE_DEL && StringUtils.isEmpty(etSMS4.getText())) {
                    etSMS3.requestFocus();
                }
                return false;
            }
        });

        // callOnClick runs the click listener even while the button is disabled. submitCode
        // therefore checks the boxes again itself.
        etSMS4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnVerify.callOnClick();
                    return true;
                }
                return false;
            }
        });

        // Every change in any box recomputes the button state. The values emitted on subscribe set
        // that state at once, e.g. disabled while the boxes start empty.
        rx.Observable.merge(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(etSMS1), com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(etSMS2),
                com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(etSMS3), com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(etSMS4))
                .subscribe(new rx.functions.Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textChange) {
                        if (etSMS1.getText().length() > 0 && etSMS2.getText().length() > 0
                            && etSMS3.getText().length() > 0 && etSMS4.getText().length() > 0) {
                            btnVerify.setEnabled(true);
                        } else {
                            btnVerify.setEnabled(false);
                        }
                    }
                });

        // Focus starts on the first box so typing fills the boxes in order.
        etSMS1.requestFocus();

        return rootView;
    }

    public void showPhoneNumber() {
        // Without an attached activity, getActivity and getString cannot be used, so the call then
        // does nothing.
        if (isAdded()) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String phoneNumber = PrefsUtil.getString(preferences, "SHARE_PHONE_NUMBER");
            String countryCode = preferences.getString("SHARE_COUNTRY", "CA");
            // From API 21 the number is formatted for the stored country, and older devices use
            // the device locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, countryCode);
            } else {
                phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber);
            }
            tvPhoneNum.setText(getString(R.string.enter_code_format, phoneNumber));
        }
    }

    /**
     * Parts are joined in box order, e.g. "4", "7", "1", "9" gives "4719". The task runs on the
     * thread-pool executor rather than the default serial one. Any empty box shows verify_failed
     * and starts nothing.
     */
    public void submitCode() {
        if (!StringUtils.isEmpty(etSMS1.getText().toString()) &&
                !StringUtils.isEmpty(etSMS2.getText().toString()) &&
                !StringUtils.isEmpty(etSMS3.getText().toString()) &&
                !StringUtils.isEmpty(etSMS4.getText().toString())) {
            ActivityUtils.hideKeyboard(getActivity());
            new VerifySmsTask(getActivity(), etSMS1.getText().toString() +
                    etSMS2.getText().toString() + etSMS3.getText().toString() + etSMS4.getText().toString())
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(getActivity(), R.string.verify_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The boxes keep their text, and only focus returns to the first box.
     */
    public void showVerifyError() {
        etSMS1.requestFocus();
        Toast.makeText(getActivity(), R.string.verify_failed, Toast.LENGTH_LONG).show();
    }

}

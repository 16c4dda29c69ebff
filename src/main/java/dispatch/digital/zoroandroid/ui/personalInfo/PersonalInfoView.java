/*
 * Edits the user's name, email, phone and country, pre-filled from shared preferences, and sends
 * them to a hosting RegisterActivity or ProfileActivity. The constructor inflates the layout and
 * gets preferences injected, and onFinishInflate binds the fields and builds the phone formatter.
 * onAttachedToWindow selects the stored country, fills the fields and subscribes to edits, and
 * detaching unsubscribes. Edits after the initial values make a ProfileActivity show its save
 * item. Choosing Canada or the USA turns phone formatting on, and any other country turns it off.
 * submit validates the fields, clears the SMS-verified flag when the phone or country changed, and
 * forwards the values.
 */
package dispatch.digital.zoroandroid.ui.personalInfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.model.Country;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.Schedulers;
import dispatch.digital.zoroandroid.ui.profile.ProfileActivity;
import dispatch.digital.zoroandroid.ui.register.RegisterActivity;


import java.util.regex.Pattern;

public class PersonalInfoView extends LinearLayout {

    /**
     * Injected in the constructor and read by setupCountrySpinner, populateFields and submit, so
     * it is set before any of them runs.
     */
    SharedPreferences preferences;

    /**
     * Created once in onFinishInflate, and attached to etPhone only while Canada or the USA is
     * selected.
     */
    PhoneNumberFormattingTextWatcher phoneFormatter;
    @BindView(R.id.spinner_country)
    Spinner spinnerCountry;
    @BindView(R.id.et_name)
    TextInputEditText etName;
    @BindView(R.id.et_email)
    TextInputEditText etEmail;
    @BindView(R.id.et_phone)
    TextInputEditText etPhone;
    @BindView(R.id.ll_personal_info_detail)
    LinearLayout llDetail;
    @BindView(R.id.container_et_name)
    TextInputLayout containerEtName;
    @BindView(R.id.container_et_email)
    TextInputLayout containerEtEmail;
    @BindView(R.id.container_et_phone)
    TextInputLayout containerEtPhone;
    /**
     * The constructor casts the context, so this view must be inflated with an Activity context or
     * it throws ClassCastException.
     */
    private Activity activity;
    /**
     * Holds the subscriptions of the current attach, and onDetachedFromWindow unsubscribes them.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public PersonalInfoView(Context context, AttributeSet attr) {
        super(context, attr);

        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_personal_info, this);
        activity = (Activity) context;
        ZoroApplication.getInstance(activity).getAppComponent().inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        timber.log.Timber.d("onFinishInflate");
        ButterKnife.bind(this);
        // The constructor that takes a country exists only from API 21, so older devices format by
        // the device locale instead of by US rules.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            phoneFormatter = new PhoneNumberFormattingTextWatcher("US");
        } else {
            phoneFormatter = new PhoneNumberFormattingTextWatcher();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timber.log.Timber.d("onAttachedToWindow");
        // Done on the phone keyboard submits the form, and other actions fall through to default
        // handling.
        etPhone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });

        // The spinner must be set before populateFields, which reads the selected position to
        // decide whether to format the stored number.
        setupCountrySpinner();
        populateFields();
        // An RxJava CompositeSubscription that was unsubscribed on an earlier detach unsubscribes
        // anything added to it at once. The set therefore goes through renewIfUnsubscribed before
        // these adds.
        subscriptions = Schedulers.renewIfUnsubscribed(subscriptions);
        // RxBinding emits the current text on subscribe, so skip(1) drops it and only later edits
        // show the save item.
        subscriptions.add
                (
                        com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(etPhone).skip(1).distinctUntilChanged().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                            @Override
                            public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textChange) {
                                if (activity instanceof ProfileActivity) {
                                    ((ProfileActivity) activity).showSaveMenuItem();
                                }
                            }
                        })
                );
        // skip(1) drops the selection emitted on subscribe, and the filter drops -1, which the
        // spinner reports when nothing is selected.
        subscriptions.add
            (
                com.jakewharton.rxbinding.widget.RxAdapterView.itemSelections(this.spinnerCountry).skip(1).distinctUntilChanged().filter((Integer pos) -> pos >= 0).subscribe(new rx.functions.Action1<Integer>() {
                    @Override
                    public void call(Integer select) {
                        if (activity instanceof ProfileActivity) {
                            ((ProfileActivity) activity).showSaveMenuItem();
                        }
                        timber.log.Timber.i("select: %d", select);
                        // The formatter is removed first so it is never attached twice. Setting
                        // the same text again makes it reformat the text already there.
                        etPhone.removeTextChangedListener(phoneFormatter);
                        if (select == Country.CA.ordinal() || select == Country.USA.ordinal()) {
                            timber.log.Timber.i("ca or us");
                            etPhone.addTextChangedListener(phoneFormatter);
                            etPhone.setText(etPhone.getText().toString());
                        } else {
                            timber.log.Timber.i("not ca");
                            // Other countries get the bare number, e.g. "(416) 555-1234" becomes
                            // "4165551234".
                            etPhone.setText(PhoneNumberUtils.stripSeparators(etPhone.getText().toString()));
                        }
                    }
                })
            );
        // Each of the two streams emits its current text on subscribe, so skip(2) drops both of
        // those initial events.
        subscriptions.add
            (
                rx.Observable.merge(com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(etEmail), com.jakewharton.rxbinding.widget.RxTextView.textChangeEvents(etName)).skip(2).distinctUntilChanged().subscribe(new rx.functions.Action1<com.jakewharton.rxbinding.widget.TextViewTextChangeEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textChange) {
                        timber.log.Timber.i("etName or email: %s", textChange.text().toString());
                        if (activity instanceof ProfileActivity) {
                            ((ProfileActivity) activity).showSaveMenuItem();
                        }
                    }
                })
            );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timber.log.Timber.d("onDetachedFromWindow");
        Schedulers.unsubscribe(subscriptions);
    }

    public void submit() {
        if (validateAll()) {
            String name = etName.getText().toString();
            String email = etEmail.getText().toString();
            String phone = PhoneNumberUtils.stripSeparators(etPhone.getText().toString());
            // The position maps back to Country by ordinal, which matches the
            // setSelection(ordinal) in setupCountrySpinner.
            String countryCode = Country.values()[spinnerCountry.getSelectedItemPosition()].getCode();

            // A change of phone or country clears SHARE_ALREADY_SMS_VERIFY, so the number has to
            // be verified again.
            if (!PrefsUtil.getString(preferences, "SHARE_PHONE_NUMBER").equals(phone) ||
                    !countryCode.equals(PrefsUtil.getString(preferences, "SHARE_COUNTRY"))) {
                PrefsUtil.putBoolean(preferences, "SHARE_ALREADY_SMS_VERIFY", false);
            }

            // A host other than these two activities gets nothing.
            if (activity instanceof RegisterActivity) {
                ((RegisterActivity) activity).submitRegistration(name, phone, email, countryCode, false);
            } else if (activity instanceof ProfileActivity) {
                ((ProfileActivity) activity).sendProfileUpdate(name, phone, email, countryCode);
            }
        }
    }

    private void setupCountrySpinner() {
        CountrySpinnerAdapter adapter = new CountrySpinnerAdapter(activity);
        spinnerCountry.setAdapter(adapter);

        // After registration the saved SHARE_COUNTRY is used, and before it the stored
        // USER_COUNTRY.
        String defaultCountryCode = preferences.getBoolean("SHARE_ALREADY_REGISTER", false)
                ? preferences.getString("SHARE_COUNTRY", "")
                : preferences.getString("USER_COUNTRY", "");
        Country defaultCountry = Country.findByCode(defaultCountryCode);
        spinnerCountry.setSelection(defaultCountry.ordinal());
    }

    /**
     * Only an empty name fails. With showError false a failure leaves any earlier error in place,
     * while a pass always clears it.
     */
    public boolean validateName(boolean showError) {
        boolean ret;
        if (etName.getText().toString().length() == 0) {
            ret = false;
            if (showError) {
                containerEtName.setError(getResources().getString(R.string.empty_name));
            }
        } else {
            ret = true;
            containerEtName.setErrorEnabled(false);
        }
        return ret;
    }

    public boolean validateEmail(boolean showError) {
        boolean ret;
        if (etEmail.getText().toString().equalsIgnoreCase("")) {
            ret = false;
            if (showError) {
                containerEtEmail.setError(getResources().getString(R.string.empty_email));
            }
        } else if (Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                .matcher(etEmail.getText().toString()).matches()) {
            ret = true;
            containerEtEmail.setErrorEnabled(false);
        } else {
            ret = false;
            if (showError) {
                containerEtEmail.setError(getResources().getString(R.string.email_invalid));
            }
        }
        return ret;
    }

    private void populateFields() {
        String phoneNumber = PrefsUtil.getString(preferences, "SHARE_PHONE_NUMBER");
        String name = PrefsUtil.getString(preferences, "SHARE_NAME");
        String email = PrefsUtil.getString(preferences, "SHARE_EMAIL");
        // Only for Canada or the USA is the stored number formatted, and formatNumber(String) uses
        // the device locale's rules.
        if (spinnerCountry.getSelectedItemPosition() == Country.CA.ordinal()
                || spinnerCountry.getSelectedItemPosition() == Country.USA.ordinal()) {
            phoneNumber = PhoneNumberUtils.formatNumber(phoneNumber);
        }
        etPhone.setText(phoneNumber);
        etName.setText(name);
        etEmail.setText(email);
    }

    public boolean validateAll() {
        // The checks run in the order email, name, phone and stop at the first failure. With an
        // empty email, only the email error shows and name and phone are not checked.
        return validateEmail(true) && validateName(true) && validatePhone();
    }

    private boolean validatePhone() {
        boolean ret;
        // The error always shows, on etPhone itself. The length counts the shown text, including
        // any separators the formatter added.
        if (etPhone.getText().length() < 6) {
            ret = false;
            etPhone.setError(getResources().getString(R.string.phone_num_too_short, 6));
        } else {
            ret = true;
            containerEtPhone.setErrorEnabled(false);
        }
        return ret;
    }
}

/*
 * Runs a four-page registration wizard in a pager that cannot be swiped: personal info, SMS
 * verification, payment intro, and card with tips. The footer Next and Back buttons, the back key
 * and the toolbar home item all branch on the current page index. The fragments move the flow
 * forward by calling the public callbacks here, which change pages or open dialogs. Registration
 * ends in onRegistrationComplete, which is reached straight away when no promo codes are stored,
 * or from either button of the promo code dialog. The fragment fields are filled by the pager
 * adapter built in onCreate, so they are null before that.
 */
package dispatch.digital.zoroandroid.ui.register;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.gcm.GcmUtils;
import dispatch.digital.zoroandroid.task.RegisterDeviceTask;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.util.DialogUtils;
import dispatch.digital.zoroandroid.util.ActivityUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.util.StringUtils;
import dispatch.digital.zoroandroid.util.AppUtils;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.creditcard.CreditCardAndTipsFragment;
import dispatch.digital.zoroandroid.ui.creditcard.PaymentIntroFragment;
import dispatch.digital.zoroandroid.ui.personalInfo.PersonalInfoFragment;
import dispatch.digital.zoroandroid.ui.personalInfo.VerifySMSFragment;
import dispatch.digital.zoroandroid.widget.NonSwipeableViewPager;

import java.util.Arrays;
import java.util.HashSet;

public class RegisterActivity extends BaseActivity {

    /**
     * These view fields are filled by the binding in onCreate and set back to null by the
     * unbinder.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.pager) NonSwipeableViewPager viewPager;
    @BindView(R.id.btn_next) LinearLayout btnNext;
    @BindView(R.id.tv_next) TextView tvNext;
    @BindView(R.id.tv_back) TextView tvBack;
    @BindView(R.id.btn_back) LinearLayout btnBack;
    @BindView(R.id.iv_next) ImageView ivNext;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.dot_1) ImageView ivDot1;
    @BindView(R.id.dot_2) ImageView ivDot2;
    @BindView(R.id.rl_bot) RelativeLayout rlBot;
    /**
     * Kept so a later showPromoCodeDialog call can dismiss the earlier dialog before building a
     * new one.
     */
    private AlertDialog promoCodeDialog;

    /**
     * Assigned in the RegisterPagerAdapter constructor, or taken from the fragments the manager
     * restored.
     */
    PersonalInfoFragment personalInfoFragment;
    VerifySMSFragment verifySmsFragment;
    /**
     * onActivityResult reaches this fragment's presenter through this field.
     */
    public CreditCardAndTipsFragment creditCardFragment;
    PaymentIntroFragment paymentIntroFragment;
    PagerAdapter pagerAdapter;

    /**
     * Read once in onCreate. It decides whether a verified phone leads to the payment intro page
     * or to the promo code dialog.
     */
    boolean shouldShowZoroPay;

    /**
     * On pages 0 and 1 this submits that page's form, and the fragment then calls back here. On
     * pages 2 and 3 it opens the promo dialog, which can finish registration. Any other index does
     * nothing.
     */
    @OnClick(R.id.btn_next)
    void onNextClicked() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                // The fragment's inner view may not exist yet, so the submit is skipped rather
                // than throwing.
                if (personalInfoFragment != null &&
                        personalInfoFragment.personalInfoView != null) {
                    personalInfoFragment.personalInfoView.submit();
                }
                break;
            case 1:
                if (verifySmsFragment != null) {
                    verifySmsFragment.submitCode();
                }
                break;
            case 2:
                showPromoCodeDialog();
                break;
            case 3:
                showPromoCodeDialog();
                break;
        }
    }

    /**
     * Back never steps one page at a time. Page 0 asks whether to abandon, and every later page
     * jumps to page 0; for example, back on page 3 lands on page 0.
     */
    @OnClick(R.id.btn_back)
    void onBackClicked() {
        switch (viewPager.getCurrentItem()) {
            case 0:
                showAbandonDialog();
                break;
            case 1:
                viewPager.setCurrentItem(0, true);
                break;
            case 2:
                viewPager.setCurrentItem(0, true);
                break;
            case 3:
                viewPager.setCurrentItem(0, true);
                break;
        }
    }

    /**
     * The system back key takes the same path, so it never closes the activity without the abandon
     * prompt.
     */
    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    /**
     * Stores the registered flag, shows the success message, then finishes the activity 3000 ms
     * later.
     */
    private void onRegistrationComplete() {
        PrefsUtil.putBoolean(sharedPreferences, "SHARE_ALREADY_REGISTER", true);

        DialogUtils.showMessage(RegisterActivity.this,
                getString(R.string.register_success_dialog), true);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Read before the pager exists, so the flag is ready before any page callback can use it.
        shouldShowZoroPay = PrefsUtil.getBoolean(PreferenceManager.getDefaultSharedPreferences(
                getApplicationContext()), "SHARE_SHOULD_SHOW_ZORO_PAY", false);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_clear_24dp);
        // Building the adapter fills the four fragment fields, so the callbacks that use them
        // depend on this having run.
        pagerAdapter = new RegisterPagerAdapter(getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        // Only onPageSelected does work here. It resets the whole footer for each page, so no
        // state carries over from the page before.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 hides Back, page 1 hides the bottom bar, page 2 labels Next as skip, and
                // page 3 labels it done in the accent colour and moves the blue highlight to the
                // second dot. Pages 0 to 2 keep the first dot blue.
                switch (position) {
                    case 0:
                        rlBot.setVisibility(View.VISIBLE);
                        btnBack.setVisibility(View.GONE);
                        ivBack.setVisibility(View.GONE);
                        btnNext.setVisibility(View.VISIBLE);
                        ivNext.setVisibility(View.VISIBLE);
                        tvNext.setText(R.string.next);
                        tvNext.setTextColor(getResources().getColor(R.color.gray_text));
                        ivDot1.setImageResource(R.drawable.ic_dot_blue_12dp);
                        ivDot2.setImageResource(R.drawable.ic_dot_gray_12dp);
                        break;
                    case 1:
                        rlBot.setVisibility(View.GONE);
                        btnBack.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);
                        btnNext.setVisibility(View.VISIBLE);
                        ivNext.setVisibility(View.VISIBLE);
                        tvNext.setText(R.string.next);
                        tvNext.setTextColor(getResources().getColor(R.color.gray_text));
                        ivDot1.setImageResource(R.drawable.ic_dot_blue_12dp);
                        ivDot2.setImageResource(R.drawable.ic_dot_gray_12dp);
                        // Refreshes the number shown each time the verification page is entered.
                        verifySmsFragment.showPhoneNumber();
                        break;
                    case 2:
                        rlBot.setVisibility(View.VISIBLE);
                        btnBack.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);
                        btnNext.setVisibility(View.VISIBLE);
                        ivNext.setVisibility(View.VISIBLE);
                        tvNext.setText(R.string.skip);
                        tvNext.setTextColor(getResources().getColor(R.color.gray_text));
                        ivDot1.setImageResource(R.drawable.ic_dot_blue_12dp);
                        ivDot2.setImageResource(R.drawable.ic_dot_gray_12dp);
                        break;
                    case 3:
                        rlBot.setVisibility(View.VISIBLE);
                        btnBack.setVisibility(View.VISIBLE);
                        ivBack.setVisibility(View.VISIBLE);
                        btnNext.setVisibility(View.VISIBLE);
                        ivNext.setVisibility(View.VISIBLE);
                        tvNext.setText(R.string.done);
                        tvNext.setTextColor(getResources().getColor(R.color.colorZoroAccent));
                        ivDot1.setImageResource(R.drawable.ic_dot_gray_12dp);
                        ivDot2.setImageResource(R.drawable.ic_dot_blue_12dp);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Asks for READ_PHONE_STATE at runtime and calls getHardwareId only when the permission is
        // granted.
        new com.tbruyelle.rxpermissions.RxPermissions(this)
                .request(new String[]{
                        Manifest.permission.READ_PHONE_STATE})
                .subscribe(new rx.functions.Action1() {
                       @Override
                       public void call(Object o) {
                           // The raw Action1 receives an Object, which is cast to the Boolean
                           // grant result.
                           onPermissionResult((Boolean) o);
                       }

                       public void onPermissionResult(Boolean isGranted) {
                           if (isGranted) {
                               AppUtils.getHardwareId(getApplicationContext());
                           }
                       }
                   }
                );
    }

    /**
     * The home arrow opens the abandon prompt on pages 0 and 1 and the promo dialog on pages 2 and
     * 3. It is consumed on any other page, while every other menu item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        showAbandonDialog();
                        return true;
                    case 1:
                        showAbandonDialog();
                        return true;
                    case 2:
                        showPromoCodeDialog();
                        return true;
                    case 3:
                        showPromoCodeDialog();
                        return true;
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply for request code 55 is handled; any other result leaves the
        // current page as it is.
        if (requestCode == 55) {
            if (resultCode == Activity.RESULT_OK) {
                String ccError = data.getStringExtra("CC_ERROR_MESSAGE");

                // A card error message shows a toast and returns to page 2. Without an error, the
                // returned card is voided, then added, and the pager moves to page 3.
                if (!StringUtils.isEmpty(ccError)) {
                    Toast.makeText(this, ccError, Toast.LENGTH_LONG).show();
                    viewPager.setCurrentItem(2, true);
                } else {
                    // no error, so the edited cc object was returned
                    PaymentCard returnedCc = (PaymentCard) data.getSerializableExtra(
                            "EXTRA_CC");
                    // The card is voided on the presenter before it is saved, so the shown card and
                    // the stored card are the same object.
                    creditCardFragment.creditCardInfoView.presenter.voidCreditCard(returnedCc);
                    creditCardFragment.creditCardInfoView.presenter.addCreditCard(returnedCc);
                    viewPager.setCurrentItem(3, true);
                }
            }

        }
    }

    /**
     * Yes finishes the activity and No only closes the prompt; nothing is stored here in either
     * case.
     */
    private void showAbandonDialog() {
        new AlertDialog.Builder(RegisterActivity.this).setMessage(R.string.abandon_registration)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        timber.log.Timber.d("onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * An empty id from GcmUtils stops registration with a toast. isNewUser stays true until the
     * SMS-verified flag is stored. The task takes name, email and phoneNumber in that order, which
     * differs from this method's parameter order.
     */
    public void submitRegistration(String name, String phoneNumber, String email, String country, boolean fromPromoCode) {
        String gcmId = GcmUtils.getRegistrationId(this);
        if (gcmId.isEmpty()) {
            Toast.makeText(this, R.string.no_gcm, Toast.LENGTH_LONG).show();
        } else {
            boolean isNewUser = !PrefsUtil.getBoolean(sharedPreferences,
                    "SHARE_ALREADY_SMS_VERIFY", false);
            final RegisterDeviceTask registerTask = new RegisterDeviceTask(this, gcmId, isNewUser,
                    fromPromoCode, country);
            // Runs on the thread pool executor, so the task is not queued behind other AsyncTasks
            // on the default serial executor. The arguments arrive as varargs in the order name,
            // email, phone.
            registerTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    name, email, phoneNumber);
        }
    }

    /**
     * Shows the verified message, then moves to page 2 when the pay flag is set. Otherwise it
     * opens the promo dialog after 3000 ms, which may finish registration at once if no codes are
     * stored.
     */
    public void onPhoneVerified() {
        DialogUtils.showMessage(this, getString(R.string.verified), false);
        if (shouldShowZoroPay) {
            viewPager.setCurrentItem(2, true);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showPromoCodeDialog();
                }
            }, 3000);
        }
        verifySmsFragment.showPhoneNumber();
    }

    /**
     * Only shows the verification error on the SMS page; no resend is started from this method.
     */
    public void onSmsResendRequested() {
        verifySmsFragment.showVerifyError();
    }

    /**
     * Both OK and cancelling the dialog show the keyboard and move to page 1, so dismissing it
     * does not stop the flow.
     */
    public void showVerifyDialog(final String phoneNumber) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.verify_dialog_text,
                phoneNumber));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityUtils.showKeyboard(getApplicationContext());
                viewPager.setCurrentItem(1, true);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ActivityUtils.showKeyboard(getApplicationContext());
                viewPager.setCurrentItem(1, true);
            }
        });
        builder.create().show();
    }

    /**
     * A successful profile update leads to the same page 2 that showPaymentIntro opens.
     */
    public void onProfileUpdated() {
        Toast.makeText(this, R.string.profile_update_success, Toast.LENGTH_LONG).show();
        viewPager.setCurrentItem(2, true);
    }

    public void showPaymentIntro() {
        viewPager.setCurrentItem(2, true);
    }

    /**
     * Builds the set of valid codes from a comma-separated preference, upper-cased, so the
     * comparison ignores case. For example, "abc,Def" gives {ABC, DEF}, which an input of "def"
     * matches. An empty list skips the dialog and completes registration.
     */
    private void showPromoCodeDialog() {
        if (promoCodeDialog != null) {
            promoCodeDialog.dismiss();
        }
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        String promoCodeListString = sharedPrefs.getString("SHARE_PROMO_CODE_LIST", "");
        final HashSet<String> promoCodes = new HashSet<>();
        if (!promoCodeListString.isEmpty()) {
            promoCodes.addAll(
                    Arrays.asList(promoCodeListString.toUpperCase()
                            .split(",")));
        } else {
            onRegistrationComplete();
            return;
        }
        final SharedPreferences prefs = sharedPrefs;
        // Inflated with no parent; the dialog is given the view through setView.
        View promoCodeView = getLayoutInflater().inflate(R.layout.dialog_promo_code, null);
        final EditText promoCodeInput = (EditText) promoCodeView.findViewById(R.id.et_promo_code);
        promoCodeDialog = new AlertDialog.Builder(this)
                .setView(promoCodeView)
                .setTitle(R.string.promo_code)
                .setPositiveButton(R.string.confirm, null)
                .setNegativeButton(R.string.no_code, null)
                .setCancelable(true)
                .create();
        promoCodeDialog.setCanceledOnTouchOutside(true);
        // Button listeners are set after showing so an invalid code keeps the dialog open
        promoCodeDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // A matching code is stored upper-cased, and the saved country, name, email and
                // phone are read back from preferences. Registration is then submitted with
                // fromPromoCode true, the dialog is closed and registration completes. A
                // non-matching code puts an error on the input and leaves the dialog open.
                promoCodeDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (promoCodes.contains(promoCodeInput
                                        .getText()
                                        .toString()
                                        .toUpperCase())) {
                                    PrefsUtil.putString(prefs, "SHARE_PROMO_CODE",
                                            promoCodeInput.getText().toString().toUpperCase());
                                    String country = prefs.getString(
                                            "SHARE_COUNTRY", "");
                                    String name = prefs.getString(
                                            "SHARE_NAME", "");
                                    String email = prefs.getString(
                                            "SHARE_EMAIL", "");
                                    String phoneNumber = prefs.getString(
                                            "SHARE_PHONE_NUMBER", "");
                                    submitRegistration(name, phoneNumber, email, country, true);
                                    promoCodeDialog.dismiss();
                                    // This runs whatever submitRegistration did, including when it
                                    // stopped on an empty GCM id.
                                    onRegistrationComplete();
                                } else {
                                    promoCodeInput.setError(getString(R.string.err_promo_code_not_valid));
                                }
                            }
                        });

                // No code closes the dialog and completes registration without submitting
                // anything.
                promoCodeDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                promoCodeDialog.dismiss();
                                onRegistrationComplete();
                            }
                        });
            }
        });
        promoCodeDialog.show();
        // Posted to the input's queue, so the keyboard call runs after show() has returned.
        promoCodeInput.post(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.showKeyboard(getApplicationContext());
            }
        });
    }

    /**
     * Creates the four fragments once, in the constructor, and stores them in the activity's
     * fields, or there takes those that the manager restored. getItem hands back those same
     * instances. Any position of 3 or above returns the card fragment.
     */
    private class RegisterPagerAdapter extends FragmentPagerAdapter {
        public RegisterPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            personalInfoFragment = PersonalInfoFragment.newInstance(true);
            verifySmsFragment = VerifySMSFragment.newInstance();
            creditCardFragment = CreditCardAndTipsFragment.newInstance();
            paymentIntroFragment = PaymentIntroFragment.newInstance();
            // After recreation the manager already holds the pages, and the pager shows those.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment instanceof PersonalInfoFragment) personalInfoFragment = (PersonalInfoFragment) fragment;
                if (fragment instanceof VerifySMSFragment) verifySmsFragment = (VerifySMSFragment) fragment;
                if (fragment instanceof CreditCardAndTipsFragment) creditCardFragment = (CreditCardAndTipsFragment) fragment;
                if (fragment instanceof PaymentIntroFragment) paymentIntroFragment = (PaymentIntroFragment) fragment;
            }
        }

        @Override
        public Fragment getItem(int position) {

            // This order fixes the page indices the switches above rely on: 0 is info, 1 is SMS, 2
            // is payment intro and 3 is the card page.
            if (position == 0) {
                return personalInfoFragment;
            } else if (position == 1) {
                return verifySmsFragment;
            } else if (position == 2) {
                return paymentIntroFragment;
            } else {
                return creditCardFragment;
            }
        }

        @Override
        public int getCount() {
            // The switches handle exactly the indices 0 to 3, so the count has to stay in step
            // with them.
            return 4;
        }
    }


}

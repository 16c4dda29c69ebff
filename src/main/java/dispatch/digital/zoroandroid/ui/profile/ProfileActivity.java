/*
 * Shows a two-page profile flow in a pager. Page 0 edits personal info and page 1 takes the SMS
 * code; the only page change made here is the move to page 1 from the verify dialog. The adapter
 * creates or recovers both fragments and keeps them in fields that the menu, the recovery step and
 * resetVerifyFragment use directly. Saving submits through the page-0 view, sendProfileUpdate
 * starts a RegisterDeviceTask, and the public success methods either toast and hide the save item
 * or close the activity. The shared preference SHARE_ALREADY_SMS_VERIFY decides whether an update
 * registers a new account.
 */
package dispatch.digital.zoroandroid.ui.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import dds.zoro.taxi.cab.R;

import dispatch.digital.zoroandroid.gcm.GcmUtils;
import dispatch.digital.zoroandroid.task.RegisterDeviceTask;
import dispatch.digital.zoroandroid.ui.mvp.BaseActivity;
import dispatch.digital.zoroandroid.ui.personalInfo.PersonalInfoFragment;
import dispatch.digital.zoroandroid.ui.personalInfo.VerifySMSFragment;
import dispatch.digital.zoroandroid.util.ActivityUtils;
import dispatch.digital.zoroandroid.util.PrefsUtil;
import dispatch.digital.zoroandroid.widget.NonSwipeableViewPager;

public class ProfileActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pager)
    NonSwipeableViewPager viewPager;

    PagerAdapter pagerAdapter;
    /**
     * Filled by the ProfilePagerAdapter constructor, so both fields are set once onCreate has
     * built the adapter. They hold either new instances or the ones the fragment manager restored.
     */
    PersonalInfoFragment personalInfoFragment;
    VerifySMSFragment verifySMSFragment;

    /**
     * Null until onCreateOptionsMenu runs, which is why showSaveMenuItem tests it.
     */
    private Menu menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        pagerAdapter = new ProfilePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Recovery mode clears the SMS-verified flag, so a later sendProfileUpdate registers as a
        // new account, and then asks page 0 to refresh its view.
        boolean isRecoverMode = getIntent().getBooleanExtra("EXTRA_AUTO_RECOVERY", false);

        if (isRecoverMode) {
            PrefsUtil.putBoolean(super.sharedPreferences, "SHARE_ALREADY_SMS_VERIFY", false);
            personalInfoFragment.notifyViewUpdate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timber.log.Timber.d("onDestroy");
        ActivityUtils.cleanUp(ProfileActivity.this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.profile, menu);
        this.menu = menu;
        // Item 0 starts hidden. showSaveMenuItem reveals it, and a successful profile update hides
        // it again.
        menu.getItem(0).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_save) {
            personalInfoFragment.personalInfoView.submit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public void showSaveMenuItem() {
        if (null != menu && menu.getItem(0) != null) {
            menu.getItem(0).setVisible(true);
        }
    }

    private void hideSaveMenuItem() {
        menu.getItem(0).setVisible(false);
    }

    public void onVerifySuccess() {
        Toast.makeText(this, R.string.verify_success_confirm, Toast.LENGTH_LONG).show();
        finish();
    }

    public void resetVerifyFragment() {
        verifySMSFragment.showVerifyError();
    }

    /**
     * cleanPhone fills the message text. Pressing OK and cancelling the dialog both move to page 1
     * with animation, so the user reaches the SMS page either way.
     */
    public void showVerifyDialog(String cleanPhone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
        builder.setMessage(getResources().getString(R.string.verify_dialog_text, cleanPhone));
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                viewPager.setCurrentItem(1, true);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                viewPager.setCurrentItem(1, true);
            }
        });
        builder.create().show();
    }

    public void onProfileUpdateSuccess() {
        Toast.makeText(this, R.string.profile_update_success, Toast.LENGTH_LONG).show();
        hideSaveMenuItem();
    }

    /**
     * Without a GCM registration id nothing is sent and only a toast is shown. Otherwise
     * newAccount is the inverse of the SMS-verified flag, so an absent or false flag gives true.
     * The task runs on the thread-pool executor rather than AsyncTask's serial default, so it does
     * not queue behind other tasks. Note that the varargs order is name, email, phone, which
     * differs from this method's parameter order.
     */
    public void sendProfileUpdate(String name, String phone, String email, String cleanCountryCode) {
        String regId = GcmUtils.getRegistrationId(this);
        if (regId.isEmpty()) {
            Toast.makeText(this, R.string.no_gcm, Toast.LENGTH_LONG).show();
        } else {
            boolean newAccount = !PrefsUtil.getBoolean(sharedPreferences, "SHARE_ALREADY_SMS_VERIFY", false);
            RegisterDeviceTask task = new RegisterDeviceTask(this, regId, newAccount, false, cleanCountryCode);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, name, email, phone);
        }
    }

    /**
     * Hands out the same two fragment instances on every getItem call, so the activity's fields
     * and the pages are the same objects.
     */
    private class ProfilePagerAdapter extends FragmentPagerAdapter {
        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
            personalInfoFragment = PersonalInfoFragment.newInstance(false);
            verifySMSFragment = VerifySMSFragment.newInstance();
            // After recreation the manager already holds the pages, and the pager shows those.
            for (Fragment fragment : fm.getFragments()) {
                if (fragment instanceof PersonalInfoFragment) personalInfoFragment = (PersonalInfoFragment) fragment;
                if (fragment instanceof VerifySMSFragment) verifySMSFragment = (VerifySMSFragment) fragment;
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the SMS page; getCount limits positions to 0 and 1.
            return position == 0 ? personalInfoFragment : verifySMSFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}

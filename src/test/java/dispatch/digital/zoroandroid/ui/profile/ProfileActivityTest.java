/*
 * Tests the profile editor for a user who has already registered and verified by SMS. Before each
 * test a fresh DispatchStandIn server is started and its SOAP endpoint is set on ZoroApplication.
 * The registration and SMS verification tasks then run against it, so the server and the stored
 * preferences hold the same profile. Tests edit fields, tap save and check the preferences, the
 * toast and the codes the server issued. A change of country or phone clears the verified flag
 * until the SMS dialog and code entry complete.
 */
package dispatch.digital.zoroandroid.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.widget.EditText;

import dds.zoro.taxi.cab.R;
import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.gcm.GcmUtils;
import dispatch.digital.zoroandroid.model.Country;
import dispatch.digital.zoroandroid.task.RegisterDeviceTask;
import dispatch.digital.zoroandroid.task.VerifySmsTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The profile editor of a registered, verified user against the dispatch stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private DispatchStandIn standIn;
    private StandInServer server;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        standIn = new DispatchStandIn();
        server = standIn.register(new StandInServer()).start();
        // Set before the tasks below run, since they reach the server at this address.
        ZoroApplication.soapUrl = server.url() + "Service.asmx";
        // The stored registration id is the same token passed to RegisterDeviceTask below.
        GcmUtils.storeRegistrationId("gcm-token", RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // The user registered earlier: the dispatch system knows the phone, the app stores it.
        new RegisterDeviceTask(RuntimeEnvironment.getApplication(), "gcm-token", true, true, "CA")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "Bo Chan", "bo@mail.example", "6045550100");
        // Registration must finish before the server holds an SMS code for the phone, so the wait
        // comes before smsCode is read.
        settle();
        new VerifySmsTask(RuntimeEnvironment.getApplication(), standIn.smsCode("6045550100"))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        settle();
        // Committed last, so the flag is set whatever the tasks wrote to the preferences.
        prefs.edit().putBoolean("SHARE_ALREADY_REGISTER", true).commit();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Forty rounds of a 25 ms sleep followed by draining the main looper, about one second for the
     * tasks' worker threads to finish and post back; sleeping first gives the work a head start
     * before each drain.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void savesProfileAndChecksANewCountryBySms() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle();
        EditText name = (EditText) activity.findViewById(R.id.et_name);
        // The name comes from what registration stored, which confirms the set-up reached the
        // preferences.
        assertEquals("Bo Chan", name.getText().toString());

        name.setText("Bo Chang");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        settle();
        assertEquals(activity.getString(R.string.profile_update_success), ShadowToast.getTextOfLatestToast());
        assertEquals("Bo Chang", prefs.getString("SHARE_NAME", ""));

        ((android.widget.Spinner) activity.findViewById(R.id.spinner_country)).setSelection(Country.USA.ordinal());
        // Spinner positions are taken to follow the Country enum order, so selecting USA.ordinal()
        // picks that country.
        shadowOf(activity).clickMenuItem(R.id.action_save);
        settle();
        // A new country clears the verified flag; the default of true makes the check fail if the
        // key were removed instead of set to false.
        assertFalse(prefs.getBoolean("SHARE_ALREADY_SMS_VERIFY", true));
        assertEquals(Country.USA.getCode(), prefs.getString("SHARE_COUNTRY", ""));
        // The phone is unchanged, so the code the server issued for it completes the check of the
        // new country.
        verify(activity, standIn.smsCode("6045550100"));
        assertTrue(prefs.getBoolean("SHARE_ALREADY_SMS_VERIFY", false));
        assertTrue(activity.isFinishing());
    }

    /** Confirms the SMS dialog and enters the code. */
    private static void verify(ProfileActivity activity, String code) throws InterruptedException {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int[] boxes = {R.id.et_sms_1, R.id.et_sms_2, R.id.et_sms_3, R.id.et_sms_4};
        // One character of the code goes into each box, so the code needs at least four
        // characters; "1234" fills the boxes with 1, 2, 3 and 4.
        for (int i = 0; i < 4; i++) ((EditText) activity.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        activity.findViewById(R.id.btn_verify).performClick();
        settle();
    }

    /** A new phone with the same email moves the user there, checked by SMS; another device can't take that email. */
    @Test
    public void newPhoneIsCheckedBySmsAndKeepsTheEmail() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle();
        ((EditText) activity.findViewById(R.id.et_phone)).setText("6045550199");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        settle();
        verify(activity, standIn.smsCode("6045550199"));
        assertTrue(prefs.getBoolean("SHARE_ALREADY_SMS_VERIFY", false));
        assertEquals("6045550199", prefs.getString("SHARE_PHONE_NUMBER", ""));

        // A different hardware_id makes the next registration come from another device.
        prefs.edit().putString("hardware_id", "another-device").commit();
        new RegisterDeviceTask(RuntimeEnvironment.getApplication(), "gcm-2", true, true, "CA")
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "Al Roy", "bo@mail.example", "6045550111");
        settle();
        // No code issued for the second phone shows that the server refused the registration that
        // reused the email.
        assertEquals(null, standIn.smsCode("6045550111"));
    }

    /** After the system recreates the screen, a save still sends the edited profile. */
    @Test
    public void saveAfterRecreationSendsTheProfile() throws Exception {
        org.robolectric.android.controller.ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).setup();
        settle();
        // recreate destroys the activity and builds a new one from saved state; controller.get()
        // then returns the new instance, which the edits must target.
        controller.recreate();
        settle();
        ((EditText) controller.get().findViewById(R.id.et_name)).setText("Bo Chang");
        shadowOf(controller.get()).clickMenuItem(R.id.action_save);
        settle();
        assertEquals("Bo Chang", prefs.getString("SHARE_NAME", ""));
    }

    @Test
    public void recoveryResendsTheStoredProfile() throws Exception {
        // EXTRA_AUTO_RECOVERY starts the screen in the mode that resends the stored profile with
        // no tap.
        Intent intent = new Intent().putExtra("EXTRA_AUTO_RECOVERY", true);
        Robolectric.buildActivity(ProfileActivity.class, intent).setup();
        settle();
        assertNotNull(standIn.smsCode("6045550100"));
        // The default is true again, so only an explicit false written by the resend passes.
        assertFalse(prefs.getBoolean("SHARE_ALREADY_SMS_VERIFY", true));
    }
}

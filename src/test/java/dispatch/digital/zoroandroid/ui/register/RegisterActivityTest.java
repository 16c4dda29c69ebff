/*
 * Tests the registration wizard against a fresh DispatchStandIn server for each test, reached
 * through both the SOAP URL and the NetworkModule system property. Helpers type into the wizard's
 * fields, press next and enter the four-digit SMS code, and each ends with settle so the server's
 * answers reach the screen. The tests follow the wizard by viewPager position, from the details to
 * the code page at 1 and the card page at 3. The SHARE_ALREADY_SMS_VERIFY and
 * SHARE_ALREADY_REGISTER preferences mark progress through it.
 */
package dispatch.digital.zoroandroid.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import dds.zoro.taxi.cab.R;
import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.gcm.GcmUtils;
import dispatch.digital.zoroandroid.greenDaoGenerated.PaymentCard;
import dispatch.digital.zoroandroid.injection.NetworkModule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The registration wizard against the dispatch stand-in, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private DispatchStandIn standIn;
    private StandInServer server;
    private SharedPreferences prefs;
    private RegisterActivity activity;

    @Before
    public void start() throws Exception {
        standIn = new DispatchStandIn();
        server = standIn.register(new StandInServer()).start();
        ZoroApplication.soapUrl = server.url() + "Service.asmx";
        // Both the SOAP tasks and the injected network setup need the server address, so it is
        // given both ways before the activity is built.
        System.setProperty(NetworkModule.SERVER_SETTING, server.url());
        GcmUtils.storeRegistrationId("gcm-token", RuntimeEnvironment.getApplication());
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // Built last so that the settings above are already in place when the wizard starts.
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty(NetworkModule.SERVER_SETTING);
        server.stop();
    }

    /** Lets the SOAP tasks' worker threads finish and runs what they post back. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills the three fields and presses next, then settles so that a validation error or the
     * server's answer has arrived.
     */
    private void submit(String name, String email, String phone) throws InterruptedException {
        type(R.id.et_name, name);
        type(R.id.et_email, email);
        type(R.id.et_phone, phone);
        activity.findViewById(R.id.btn_next).performClick();
        settle();
    }

    private void enterCode(String code) throws InterruptedException {
        int[] boxes = {R.id.et_sms_1, R.id.et_sms_2, R.id.et_sms_3, R.id.et_sms_4};
        // Each box gets one character, so "1234" fills the boxes with 1, 2, 3 and 4; a code
        // shorter than four characters would throw in substring.
        for (int i = 0; i < 4; i++) type(boxes[i], code.substring(i, i + 1));
        activity.findViewById(R.id.btn_verify).performClick();
        settle();
    }

    @Test
    public void registersWithSmsCheck() throws Exception {
        submit("Ann Lee", "ann@mail.example", "5551234567");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The confirmation dialog must be accepted before the pager moves to the code page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertEquals("Ann Lee", prefs.getString("SHARE_NAME", ""));

        enterCode(standIn.smsCode("5551234567"));
        assertTrue(prefs.getBoolean("SHARE_ALREADY_SMS_VERIFY", false));
        // No promo codes stored: the promo step completes registration at once.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(prefs.getBoolean("SHARE_ALREADY_REGISTER", false));
        // A second three-second advance runs the later delayed step that finishes the activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongSmsCodeKeepsTheCodePage() throws Exception {
        submit("Ann Lee", "ann@mail.example", "5551234567");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String code = standIn.smsCode("5551234567");
        // Picks a code certain to differ from the real one: "0000", or "1111" when the server
        // issued exactly "0000".
        enterCode(code.equals("0000") ? "1111" : "0000");
        assertFalse(prefs.getBoolean("SHARE_ALREADY_SMS_VERIFY", false));
        // The wrong code leaves the pager on page 1, the code page.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    @Test
    public void invalidFieldsSendNothing() throws Exception {
        // "ann@mail" has no domain suffix and fails the email check on the TextInputLayout; the
        // second call corrects the email but uses the three-digit phone "555", which fails on the
        // EditText.
        submit("Ann Lee", "ann@mail", "5551234567");
        assertNotNull(((TextInputLayout) activity.findViewById(R.id.container_et_email)).getError());
        submit("Ann Lee", "ann@mail.example", "555");
        assertNotNull(((EditText) activity.findViewById(R.id.et_phone)).getError());
        // No code for "555" shows the invalid submission never reached the server, and no name was
        // stored.
        assertNull(standIn.smsCode("555"));
        assertEquals("", prefs.getString("SHARE_NAME", ""));
    }

    @Test
    public void promoCodeMustBeInTheStoredList() throws Exception {
        // The allowed codes are stored as one comma-separated string.
        prefs.edit().putString("SHARE_PROMO_CODE_LIST", "AB1,CD2").commit();
        // Calling onPhoneVerified directly skips the SMS exchange; the promo dialog appears after
        // a delay, hence the three-second advance.
        activity.onPhoneVerified();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) dialog.findViewById(R.id.et_promo_code);
        input.setText("XY9");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An unlisted code sets an error on the input and leaves registration incomplete.
        assertNotNull(input.getError());
        assertFalse(prefs.getBoolean("SHARE_ALREADY_REGISTER", false));

        input.setText("cd2");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // "cd2" is accepted and stored as "CD2", so the match ignores case and the stored code is
        // upper case.
        assertEquals("CD2", prefs.getString("SHARE_PROMO_CODE", ""));
        assertTrue(prefs.getBoolean("SHARE_ALREADY_REGISTER", false));
    }

    /** The system recreates the wizard on the card page; the card page's result then adds the card. */
    @Test
    public void cardResultAfterRecreationIsAdded() throws Exception {
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        // Jumps to the card page at index 3 without animation, so the position is already set when
        // the activity is recreated.
        controller.get().viewPager.setCurrentItem(3, false);
        controller.recreate();
        PaymentCard card = new PaymentCard();
        card.setPayerIdentifier("payer-1");
        card.setSpan("1111");
        card.setCardBrand("VISA");
        card.setStatus("E");
        // The result goes to the new instance that recreate produced, which must handle it without
        // the instance that was on screen before.
        controller.get().onActivityResult(55, Activity.RESULT_OK, new Intent().putExtra("EXTRA_CC", card));
        settle();
        // After the card is added the wizard is still on the card page.
        assertEquals(3, controller.get().viewPager.getCurrentItem());
        assertEquals("payer-1", ZoroApplication.getInstance(activity).getAppComponent().environment().getPaymentCard().getPayerIdentifier());
    }
}

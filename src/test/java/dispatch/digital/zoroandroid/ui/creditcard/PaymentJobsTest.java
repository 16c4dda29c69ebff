package dispatch.digital.zoroandroid.ui.creditcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import dds.zoro.taxi.cab.R;
import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.GoogleWebServices;
import dispatch.digital.standin.PaymentGateway;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.ZoroApplication;
import dispatch.digital.zoroandroid.injection.AppComponent;
import dispatch.digital.zoroandroid.injection.NetworkModule;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The payment screen adds a card through the payment page (billing stand-in), then deletes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class PaymentJobsTest {
    private static StandInServer server;
    /**
     * This reference is held apart from the server so approveNext can be called on the same
     * gateway the server uses.
     */
    private static PaymentGateway gateway;

    @BeforeClass
    public static void startServer() throws Exception {
        gateway = new PaymentGateway();
        server = gateway.register(new GoogleWebServices().register(new DispatchStandIn().register(new StandInServer())));
        System.setProperty(NetworkModule.SERVER_SETTING, server.start().url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetworkModule.SERVER_SETTING);
        server.stop();
    }

    static void settle() throws InterruptedException {
        // 40 rounds of 100 ms, about 4 s, which leaves the payment page and the gateway more time
        // than the booking tests allow.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
    }

    private static int page(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem();
    }

    // Runs the payment page the screen asked for and hands its result back to the screen.
    private static void payThroughPage(PaymentActivity pay) throws InterruptedException {
        // The intent consumed here is the one the screen passed to startActivityForResult, so the
        // page receives the screen's own extras.
        Intent asked = Shadows.shadowOf(pay).getNextStartedActivityForResult().intent;
        OpenEdgeCCRegisterActivity page = Robolectric.buildActivity(OpenEdgeCCRegisterActivity.class, asked).setup().get();
        settle();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        // Robolectric's WebView loads nothing, so onPageFinished is called directly with the last
        // URL the page requested; this is what drives the page to its result.
        Shadows.shadowOf(web).getWebViewClient().onPageFinished(web, Shadows.shadowOf(web).getLastLoadedUrl());
        settle();
        // receiveResult delivers the page's result code and intent to the payment screen as if the
        // page had just finished.
        Shadows.shadowOf(pay).receiveResult(asked, Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());
        settle();
    }

    @Test
    public void declinedCardStaysOffApprovedCardIsRegisteredThenDeleted() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putBoolean("SHARE_ALREADY_REGISTER", true).commit();
        AppComponent app = ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent();
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        settle();
        assertEquals(0, page(pay));

        // Without a token the first press fetches the promo settings (token, tips); the next opens the page.
        pay.findViewById(R.id.btn_add_card).performClick();
        settle();
        // A token being present at all shows that the first press fetched the settings instead of
        // opening the page.
        assertNotNull(prefs.getString("SHARE_OEHP_TOKEN", null));
        assertEquals(15, prefs.getInt("SHARE_DEFAULT_TIP", -1));
        pay.findViewById(R.id.btn_add_card).performClick();
        settle();
        // No approval has been queued yet, so this first attempt is declined.
        payThroughPage(pay);
        assertEquals("The card was declined. Please check the card details.", ShadowToast.getTextOfLatestToast());
        assertNull(app.environment().getPaymentCard());
        // After the decline the pager stays on index 0.
        assertEquals(0, page(pay));

        // The approval is queued before the press, so the next card submitted through the page is
        // approved.
        gateway.approveNext("4111111111111111", "12", "2030");
        pay.findViewById(R.id.btn_add_card).performClick();
        settle();
        payThroughPage(pay);
        assertNotNull(app.environment().getPaymentCard());
        // Index 1 shows the screen moved to its card-on-file page.
        assertEquals(1, page(pay));

        pay.findViewById(R.id.btn_remove_icon).performClick();
        settle();
        // The card is deleted only after the confirmation dialog's positive button; the remove
        // press alone opens the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertNull(app.environment().getPaymentCard());
        assertEquals(0, page(pay));
    }
}

package dispatch.digital.zoroandroid;

import static org.junit.Assert.assertEquals;

import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.GoogleWebServices;
import dispatch.digital.standin.PaymentGateway;
import dispatch.digital.standin.StandInServer;
import dispatch.digital.zoroandroid.injection.AppComponent;
import dispatch.digital.zoroandroid.injection.NetworkModule;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;

import retrofit2.adapter.rxjava.HttpException;

/** The server setting, set before the app starts, sends every API of the app's graph to the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ZoroApplication.class)
public class ServerSettingTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new PaymentGateway().register(new GoogleWebServices().register(new DispatchStandIn().register(new StandInServer())));
        System.setProperty(NetworkModule.SERVER_SETTING, server.start().url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetworkModule.SERVER_SETTING);
        server.stop();
    }

    @Test
    public void everyApiOfTheGraphReachesTheStandIns() throws IOException {
        // The SOAP URL derived from the setting is the same Service.asmx path that the SOAP tests
        // call, with the WSDL query added.
        assertEquals(server.url() + "Service.asmx?wsdl", ZoroApplication.soapUrl);
        AppComponent app = ZoroApplication.getInstance(RuntimeEnvironment.getApplication()).getAppComponent();
        assertEquals("ChIJtor0001cntower",
                app.placesApi().autocomplete("CN Tower", "43.64,-79.38").toBlocking().first().getPredictions().get(0).getPlaceId());
        assertEquals("response_code=2&response_code_text=Declined&original_response_code=2&order_id=7",
                app.paymentApi().voidTransaction("token", "13", "CREDIT_CARD", "VOID", "7").toBlocking().first().string());
        // materialize turns the error into a notification, so the test can read the throwable
        // instead of having toBlocking throw it. A 404 HTTP answer still shows that the call
        // reached the local server.
        Throwable tripError = app.zoroApi().getTripDetail("Acme device", "1", 70001).materialize().toBlocking().first().getThrowable();
        assertEquals(404, ((HttpException) tripError).code());
    }
}

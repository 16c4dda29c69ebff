package dispatch.digital.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dispatch.digital.api.model.ApiError;
import dispatch.digital.api.model.CarInfo;
import dispatch.digital.api.model.CarsResponse;
import dispatch.digital.api.model.PromoResponse;
import dispatch.digital.api.model.RecallJobItem;
import dispatch.digital.api.model.RecallResponse;
import dispatch.digital.api.model.RegisterResponse;
import dispatch.digital.api.model.SendMessageResponse;
import dispatch.digital.api.model.SubmitBookingResponse;
import dispatch.digital.network.response.ApiResponse;
import dispatch.digital.soap.request.CompanyDataRequest;
import dispatch.digital.soap.request.GetPriceEstimateRequest;
import dispatch.digital.soap.response.CompanyItem;
import dispatch.digital.soap.response.CompanyResponse;
import dispatch.digital.soap.response.PriceEstimateResponse;
import dispatch.digital.standin.DispatchStandIn;
import dispatch.digital.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** The SOAP client's requests against the dispatch stand-in; the test is every listener. */
@RunWith(RobolectricTestRunner.class)
public class SoapClientTest implements ServiceAreaRequest.ServiceAreaListener,
        CompanyDataRequest.CompanyDataListener, GetPriceEstimateRequest.PriceEstimateListener,
        CarsApiClient.CarsResultListener, PromoApiClient.PromoResultListener,
        RegisterRequest.RegisterRequestListener, RecallRequest.RecallRequestListener,
        ApiRequest.ApiRequestListener, SendMessageRequest.SendMessageRequestListener,
        SubmitBookingRequest.SubmitBookingListener, VerifySmsRequest.VerifySmsListener,
        BaseRequest.ProgressListener {

    /**
     * Namespace passed as the first argument of every execute or send call. The first registration
     * uses a different namespace and is still accepted.
     */
    private static final String NS = "http://service.example/";

    /**
     * Holds the latest listener outcome. AtomicReference makes a value set from whichever thread
     * runs a callback visible to the polling loop in call.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();
    private DispatchStandIn standIn;
    private StandInServer server;
    private String url;
    /**
     * Set by onProgress on step 100. It is volatile for the same cross-thread reason as result.
     */
    private volatile boolean progressStopped;

    @Before
    public void start() throws Exception {
        standIn = new DispatchStandIn();
        // register hands back the server it was given, so start can be chained on it.
        server = standIn.register(new StandInServer()).start();
        url = server.url() + "Service.asmx";
    }

    @After
    public void stop() {
        server.stop();
    }

    @SuppressWarnings("unchecked")
    private <T> T call(Runnable send) throws InterruptedException {
        // Cleared first so that an answer left by the previous request is never taken as this
        // one's.
        result.set(null);
        send.run();
        // Up to 1000 passes with a 10 ms sleep each, about 10 seconds in all. Each pass runs
        // pending main-looper tasks so that callbacks posted there are delivered. On timeout, call
        // returns null.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // The cast is unchecked. If an outcome of another type arrives, such as an error string
        // where a response was expected, the caller's assignment fails with ClassCastException.
        return (T) result.get();
    }

    @Test
    public void serviceAreasCompaniesAndCars() throws Exception {
        ServiceAreaRequest.ServiceAreaResponse areas =
                call(() -> new ServiceAreaRequest(this, this).execute(NS, url));
        assertEquals("Toronto", areas.getAreas().get(0).region);
        assertEquals(2, areas.getAreas().size());

        // Company id "0" with endpoint key "2" returns the full list: three companies with names,
        // country and fares.
        CompanyDataRequest full = new CompanyDataRequest(this, this);
        full.setCompanyId("0");
        full.setEndpointKey("2");
        CompanyItem[] companies = this.<CompanyResponse>call(() -> full.execute(NS, url)).getCompanies();
        assertEquals(3, companies.length);
        assertEquals("Lakeshore Taxi", companies[0].companyName);
        assertEquals(4101, companies[0].country);
        assertEquals(Integer.valueOf(500), companies[0].minFare);
        assertTrue(companies[0].dispatchEstimate);

        // Key "3" with comma-separated ids returns entries that have destId and version set but
        // leave companyName null.
        CompanyDataRequest sync = new CompanyDataRequest(this, this);
        sync.setCompanyId("102,201");
        sync.setEndpointKey("3");
        companies = this.<CompanyResponse>call(() -> sync.execute(NS, url)).getCompanies();
        assertEquals("102", companies[0].destId);
        assertEquals("1", companies[1].version);
        assertNull(companies[1].companyName);

        // CarsApiClient is started with send rather than execute, and its answer comes through
        // onResponse.
        CarsApiClient cars = new CarsApiClient(this, this);
        cars.setDistrict("NORTH YORK");
        cars.setProvinceCode("ON");
        cars.setCountryCode("CA");
        cars.setLatitude("43.7615");
        cars.setLongitude("-79.4111");
        CarInfo[] found = this.<CarsResponse>call(() -> cars.send(NS, url)).getCars();
        assertEquals(2, found.length);
        assertEquals("102", found[0].category);
        assertEquals("Blue", found[1].color);
    }

    @Test
    public void serviceAreaAnswerStopsTheProgress() throws Exception {
        // The flag is read as soon as the response is stored, so progress step 100 must be
        // reported no later than the success callback.
        assertEquals(2, this.<ServiceAreaRequest.ServiceAreaResponse>call(
                () -> new ServiceAreaRequest(this, this).execute(NS, url)).getAreas().size());
        assertTrue(progressStopped);
    }

    @Test
    public void priceEstimateComesFromDistanceAndFares() throws Exception {
        GetPriceEstimateRequest request = new GetPriceEstimateRequest(this, this);
        request.setTaxiCompanyId("102");
        request.setPickupLat("43.6452");
        request.setPickupLon("-79.3806");
        request.setDropoffLat("43.7615");
        request.setDropoffLon("-79.4111");
        request.setAttribute("30");
        request.setVehicleType("");
        // 1.60 x 13.1 = 20.96, plus 3.50 is 24.46, times 1.2 is 29.352. The 0.2 tolerance covers
        // about 0.1 km of distance either way, since each km adds 1.92.
        PriceEstimateResponse estimate = call(() -> request.execute(NS, url));
        // 13.1 km: (3.50 + 1.60 x 13.1) x surge 1.2
        assertEquals(29.35, Double.parseDouble(estimate.price), 0.2);
        assertEquals("CAD", estimate.currency);
        assertEquals("1.2", estimate.surge);

        // Only company and vehicle type are set here. The refusal arrives through onError(String),
        // so the result is the prefixed text.
        GetPriceEstimateRequest van = new GetPriceEstimateRequest(this, this);
        van.setTaxiCompanyId("102");
        van.setVehicleType("2");
        assertEquals("error: Don Valley Cabs does not offer 2", call(() -> van.execute(NS, url)));
    }

    @Test
    public void registerSettingsAndErrors() throws Exception {
        RegisterResponse registered = call(() -> register("4165550101", "ann@mail.example").execute(
                "http://soap-interface.example/", url));
        assertEquals(0, registered.getCode());

        // The same email from another phone is refused with code 2, which the listener gets as ApiError.
        ApiError refused = call(() -> register("4165550102", "ANN@mail.example").execute(NS, url));
        assertEquals(2, refused.getCode());

        // getPromoCodeList is one comma-separated string, while getPromoCodes holds items that
        // each carry a value.
        PromoResponse promo = call(() -> new PromoApiClient(this, this).send(NS, url));
        assertEquals(15, promo.getSettings().defaultTip);
        assertEquals(2.5f, promo.getSettings().minTip, 0);
        assertEquals("welcome5,ride10", promo.getPromoCodeList());
        assertEquals("37", promo.getPromoCodes().get(0).getValue());

        // No SOAP service at that address: a transport failure.
        assertEquals("failure", call(() -> new PromoApiClient(this, this).send(NS, server.url() + "none")));
    }

    @Test
    public void smsCheckAcceptsTheRegistrationsCode() throws Exception {
        call(() -> register("4165550103", "bo@mail.example").execute(NS, url));
        String code = standIn.smsCode("4165550103");
        // The wrong code is the real one plus one, wrapped to four digits. For example, 0420 gives
        // 0421 and 9999 gives 0000, so it never equals a four-digit code.
        String wrong = String.format("%04d", (Integer.parseInt(code) + 1) % 10000);
        // Both the mismatch and the match come back as ApiError objects, with code 1 for a
        // mismatch and code 0 for a match.
        assertEquals(1, this.<ApiError>call(() -> verify("4165550103", wrong).execute(NS, url)).getCode());
        assertEquals(0, this.<ApiError>call(() -> verify("4165550103", code).execute(NS, url)).getCode());
    }

    private VerifySmsRequest verify(String phone, String code) {
        VerifySmsRequest request = new VerifySmsRequest(this, this);
        request.setPhone(phone);
        request.setCode(code);
        return request;
    }

    private RegisterRequest register(String phone, String email) {
        RegisterRequest request = new RegisterRequest(this, this);
        request.setPhone(phone);
        request.setName("Ann");
        request.setEmail(email);
        request.setNewUser("Y");
        return request;
    }

    @Test
    public void bookedJobIsRecalledMessagedAndCancelled() throws Exception {
        // The job id returned here is threaded through recall, message and cancel below, so every
        // step acts on the same job.
        SubmitBookingRequest booking = new SubmitBookingRequest(this, this);
        booking.setDestId("101");
        booking.setPickupLat("43.6452");
        booking.setPickupLon("-79.3806");
        booking.setDropoffAddress("1 Bay St");
        String jobId = this.<SubmitBookingResponse>call(() -> booking.execute(NS, url)).getJobId();

        RecallJobItem job = recall(jobId);
        assertEquals(jobId, job.jobId);
        assertEquals("1", job.status);
        assertEquals("1 Bay St", job.dropoffAddress);

        assertTrue(call(() -> message(jobId).execute(NS, url)) instanceof SendMessageResponse);

        // The cancel uses the same 4101 token and 101 user name that recall sends. Type "2"
        // selects the cancel action, and recall afterwards shows the job's new status.
        ApiRequest cancel = new ApiRequest(this, this);
        cancel.setToken("4101");
        cancel.setUserName("101");
        cancel.setJobId(jobId);
        cancel.setType("2");
        assertTrue(call(() -> cancel.execute(NS, url)) instanceof ApiResponse);
        job = recall(jobId);
        assertEquals("5", job.status);
        assertEquals("3", job.subStatus);

        // Once the job is cancelled, messaging is refused through onError(String), with a text
        // naming the job.
        assertEquals("error: Job " + jobId + " is closed", call(() -> message(jobId).execute(NS, url)));
    }

    private RecallJobItem recall(String jobId) throws InterruptedException {
        RecallRequest request = new RecallRequest(this, this);
        request.setUserName("101");
        request.setAuthToken("4101");
        // Asks for the booked job plus id 99, which was never booked. Only one item comes back, so
        // the unknown id is left out rather than returned empty.
        request.setJobIds(jobId + ",99");
        RecallJobItem[] items = this.<RecallResponse>call(() -> request.execute(NS, url)).getItems();
        assertEquals(1, items.length);
        return items[0];
    }

    private SendMessageRequest message(String jobId) {
        SendMessageRequest request = new SendMessageRequest(this, this);
        request.setPhone("4101");
        request.setRecipientName("101");
        request.setJobId(jobId);
        request.setMessage("At the side door");
        return request;
    }

    /**
     * Every listener interface gets its own overload, and each one stores what it receives in
     * result, which ends call's polling loop.
     */
    @Override public void onSuccess(ServiceAreaRequest.ServiceAreaResponse response) { result.set(response); }
    @Override public void onSuccess(CompanyResponse response) { result.set(response); }
    @Override public void onSuccess(PriceEstimateResponse response) { result.set(response); }
    @Override public void onSuccess(RegisterResponse response) { result.set(response); }
    @Override public void onSuccess(SendMessageResponse response) { result.set(response); }
    @Override public void onSuccess(SubmitBookingResponse response) { result.set(response); }
    @Override public void onSuccess(ApiError response) { result.set(response); }
    @Override public void onResponse(CarsResponse response) { result.set(response); }
    @Override public void onResponse(PromoResponse response) { result.set(response); }
    @Override public void onResponse(RecallResponse response) { result.set(response); }
    @Override public void onResponse(ApiResponse response) { result.set(response); }
    /**
     * String errors carry a prefix so that tests can tell them from response objects and compare
     * the text.
     */
    @Override public void onError(String message) { result.set("error: " + message); }
    @Override public void onError(ApiError error) { result.set(error); }
    @Override public void onResponseError(ApiError error) { result.set(error); }
    /**
     * Transport failure and cancellation carry no payload, so they store marker strings instead.
     */
    @Override public void onFailure() { result.set("failure"); }
    @Override public void onCancel() { result.set("cancelled"); }
    @Override public void onCancelled() { result.set("cancelled"); }
    /**
     * Progress steps other than 100 are ignored.
     */
    @Override public void onProgress(int step) { if (step == 100) progressStopped = true; }
}

package dispatch.digital.zoroandroid.injection;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dispatch.digital.zoroandroid.model.BuildType;
import dispatch.digital.zoroandroid.rest.PaymentApi;
import dispatch.digital.zoroandroid.rest.ZoroApi;
import dispatch.digital.zoroandroid.rest.creditcard.DeleteCCApi;
import dispatch.digital.zoroandroid.config.DefaultThemeProvider;
import dispatch.digital.zoroandroid.config.ThemeProvider;

public class NetworkModule {

    /**
     * Fixed endpoints grouped as SOAP, REST and payment hosts. The clients built below take their
     * base URLs from ThemeProvider, not from these fields.
     */
    public static final g.r devProxyServiceUrl = g.r.e("http://soap-dev.example:80/Service.asmx");
    public static final g.r mgSoapUrl =  g.r.e("https://gateway.example:444/Service.asmx?wsdl");
    public static final g.r localSoapUrl = g.r.e("http://192.168.50.144:90/Service.asmx?wsdl");
    public static final g.r qaProxySoapUrl = g.r.e("http://soap-qa.example/Service.asmx");
    public static final g.r prodSoapUrl = g.r.e("https://soap.example/Service.asmx?wsdl");
    public static final g.r localhostSoapUrl = g.r.e("http://192.168.100.199:89/Service.asmx?wsdl");

    public static final g.r devRestUrl = g.r.e("http://rest-dev.example/");
    public static final g.r mgRestUrl = g.r.e("https://gateway.example:448/");

    public static final g.r localRestUrl = g.r.e("http://192.168.50.144:84/");

    public static final g.r qaRestUrl = g.r.e("http://rest-qa.example/");
    public static final g.r prodRestUrl = g.r.e("https://rest.example:443/");
    public static final g.r localDevRestUrl = g.r.e("http://192.168.100.199:90/");

    public static final g.r paymentTestUrl = g.r.e("https://ws.test.paygateway.com/");
    public static final g.r paymentProdUrl = g.r.e("https://ws.paygateway.com/");

    public static final g.r t3SecureTestUrl = g.r.e("https://test.t3secure.net/");

    /**
     * Reads the BuildType stored under the key "useless" in the default shared preferences,
     * passing BuildType.RELEASE as the default for that key.
     */
    public com.b.a.a.d_2<BuildType> createSettingsStore(Context app){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
        return com.b.a.a.e_2.a(settings).a("useless", BuildType.RELEASE, BuildType.class);
    }

    // The stored build type is not consulted; the default provider is always used.
    public ThemeProvider createThemeProvider(com.b.a.a.d_2<BuildType> buildType){
        return new DefaultThemeProvider();
    }

    // The logging interceptor is not attached to the client.
    public g.v createHttpClient(g.b.a_2 loggingInterceptor){
        return new g.v.a_2()
                .a();
    }

    protected g.b.a_2 createLoggingInterceptor() {
        g.b.a_2 loggingInterceptor = new g.b.a_2();
        loggingInterceptor.a(g.b.a_2.a_3.NONE);
        return loggingInterceptor;
    }


    i.b.a.a_2 createConnectionPool() {
        return i.b.a.a_2.a();
    }


    i.a.a.e_2 createScheduler(){
        return i.a.a.e_2.a();
    }


    /**
     * Reads dataSource.baseUrl(). The other two builders differ in the URL they read and, for the
     * payment one, in where the converter comes from.
     */
    i.l createRetrofit(i.b.a.a_2 connectionPool, i.a.a.e_2 converter, g.v httpClient, ThemeProvider dataSource){
        return new i.l.a_2()
                .a(httpClient)
                .a(dataSource.baseUrl())
                .a(connectionPool).a(converter).a();
    }


    i.l createRetrofitWithAdapter(i.b.a.a_2 connectionPool, i.a.a.e_2 converter, g.v httpClient, ThemeProvider dataSource){
        return new i.l.a_2()
                .a(httpClient)
                .a(dataSource.secondaryBaseUrl())
                .a(connectionPool).a(converter).a();
    }


    /**
     * Creates its own converter with i.a.a.e_2.a() rather than taking one as a parameter like the
     * other two builders.
     */
    i.l createPaymentRetrofit(i.b.a.a_2 connectionPool, g.v httpClient, ThemeProvider dataSource){
        return new i.l.a_2()
                .a(httpClient)
                .a(dataSource.paymentBaseUrl())
                .a(connectionPool).a(i.a.a.e_2.a()).a();
    }

    /**
     * The api is bound to whatever base URL the passed i.l was built with. Which builder supplies
     * it is decided by the factory wiring.
     */
    PaymentApi providePaymentApi(i.l retrofit){
        return retrofit.a(PaymentApi.class);
    }


    ZoroApi provideZoroApi(i.l retrofit){
        return retrofit.a(ZoroApi.class);
    }


    DeleteCCApi provideDeleteCCApi(i.l retrofit) {
        return retrofit.a(DeleteCCApi.class);
    }
}

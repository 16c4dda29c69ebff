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
    public static final okhttp3.HttpUrl devProxyServiceUrl = okhttp3.HttpUrl.parse("http://soap-dev.example:80/Service.asmx");
    public static final okhttp3.HttpUrl mgSoapUrl =  okhttp3.HttpUrl.parse("https://gateway.example:444/Service.asmx?wsdl");
    public static final okhttp3.HttpUrl localSoapUrl = okhttp3.HttpUrl.parse("http://192.168.50.144:90/Service.asmx?wsdl");
    public static final okhttp3.HttpUrl qaProxySoapUrl = okhttp3.HttpUrl.parse("http://soap-qa.example/Service.asmx");
    public static final okhttp3.HttpUrl prodSoapUrl = okhttp3.HttpUrl.parse("https://soap.example/Service.asmx?wsdl");
    public static final okhttp3.HttpUrl localhostSoapUrl = okhttp3.HttpUrl.parse("http://192.168.100.199:89/Service.asmx?wsdl");

    public static final okhttp3.HttpUrl devRestUrl = okhttp3.HttpUrl.parse("http://rest-dev.example/");
    public static final okhttp3.HttpUrl mgRestUrl = okhttp3.HttpUrl.parse("https://gateway.example:448/");

    public static final okhttp3.HttpUrl localRestUrl = okhttp3.HttpUrl.parse("http://192.168.50.144:84/");

    public static final okhttp3.HttpUrl qaRestUrl = okhttp3.HttpUrl.parse("http://rest-qa.example/");
    public static final okhttp3.HttpUrl prodRestUrl = okhttp3.HttpUrl.parse("https://rest.example:443/");
    public static final okhttp3.HttpUrl localDevRestUrl = okhttp3.HttpUrl.parse("http://192.168.100.199:90/");

    public static final okhttp3.HttpUrl paymentTestUrl = okhttp3.HttpUrl.parse("https://ws.test.paygateway.com/");
    public static final okhttp3.HttpUrl paymentProdUrl = okhttp3.HttpUrl.parse("https://ws.paygateway.com/");

    public static final okhttp3.HttpUrl t3SecureTestUrl = okhttp3.HttpUrl.parse("https://test.t3secure.net/");

    /** The server setting (README): a base URL that takes the place of every server the app calls. */
    public static final String SERVER_SETTING = "zoro.server.url";

    /** url itself, or, while the server setting is set, the same path and query on that server. */
    public static okhttp3.HttpUrl server(okhttp3.HttpUrl url) {
        okhttp3.HttpUrl server = okhttp3.HttpUrl.parse(System.getProperty(SERVER_SETTING, url.toString()));
        return url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
    }

    /**
     * Reads the BuildType stored under the key "useless" in the default shared preferences,
     * passing BuildType.RELEASE as the default for that key.
     */
    public com.f2prateek.rx.preferences.Preference<BuildType> createSettingsStore(Context app){
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
        return com.f2prateek.rx.preferences.RxSharedPreferences.create(settings).getEnum("useless", BuildType.RELEASE, BuildType.class);
    }

    // The stored build type is not consulted; the default provider is always used.
    public ThemeProvider createThemeProvider(com.f2prateek.rx.preferences.Preference<BuildType> buildType){
        return new DefaultThemeProvider();
    }

    // The logging interceptor is not attached to the client.
    public okhttp3.OkHttpClient createHttpClient(okhttp3.logging.HttpLoggingInterceptor loggingInterceptor){
        return new okhttp3.OkHttpClient.Builder()
                .build();
    }

    protected okhttp3.logging.HttpLoggingInterceptor createLoggingInterceptor() {
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }


    retrofit2.converter.gson.GsonConverterFactory createGsonConverterFactory() {
        return retrofit2.converter.gson.GsonConverterFactory.create();
    }


    retrofit2.adapter.rxjava.RxJavaCallAdapterFactory createCallAdapterFactory(){
        return retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create();
    }


    /**
     * Reads endpoints.baseUrl(). The other two builders differ in the URL they read and, for the
     * payment one, in where the call adapter comes from.
     */
    retrofit2.Retrofit createRetrofit(retrofit2.converter.gson.GsonConverterFactory gson, retrofit2.adapter.rxjava.RxJavaCallAdapterFactory callAdapterFactory, okhttp3.OkHttpClient httpClient, ThemeProvider endpoints){
        return new retrofit2.Retrofit.Builder()
                .client(httpClient)
                .baseUrl(endpoints.baseUrl())
                .addConverterFactory(gson).addCallAdapterFactory(callAdapterFactory).build();
    }


    retrofit2.Retrofit createRetrofitWithAdapter(retrofit2.converter.gson.GsonConverterFactory gson, retrofit2.adapter.rxjava.RxJavaCallAdapterFactory callAdapterFactory, okhttp3.OkHttpClient httpClient, ThemeProvider endpoints){
        return new retrofit2.Retrofit.Builder()
                .client(httpClient)
                .baseUrl(endpoints.secondaryBaseUrl())
                .addConverterFactory(gson).addCallAdapterFactory(callAdapterFactory).build();
    }


    /**
     * Creates its own call adapter with RxJavaCallAdapterFactory.create() rather than taking one as a parameter like the
     * other two builders.
     */
    retrofit2.Retrofit createPaymentRetrofit(retrofit2.converter.gson.GsonConverterFactory gson, okhttp3.OkHttpClient httpClient, ThemeProvider endpoints){
        return new retrofit2.Retrofit.Builder()
                .client(httpClient)
                .baseUrl(endpoints.paymentBaseUrl())
                .addConverterFactory(gson).addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create()).build();
    }

    /**
     * The api is bound to whatever base URL the passed Retrofit was built with. Which builder supplies
     * it is decided by the factory wiring.
     */
    PaymentApi providePaymentApi(retrofit2.Retrofit retrofit){
        return retrofit.create(PaymentApi.class);
    }


    ZoroApi provideZoroApi(retrofit2.Retrofit retrofit){
        return retrofit.create(ZoroApi.class);
    }


    DeleteCCApi provideDeleteCCApi(retrofit2.Retrofit retrofit) {
        return retrofit.create(DeleteCCApi.class);
    }
}

package dispatch.digital.zoroandroid.config;

import dispatch.digital.zoroandroid.injection.NetworkModule;

import okhttp3.HttpUrl;

/**
 * The production servers, each moved to the server setting's host while that is set.
 */
public class DefaultThemeProvider implements ThemeProvider {
    /**
     * Each getter reads a NetworkModule static field on every call rather than caching it here.
     */
    @Override
    public HttpUrl soapUrl() {
        return NetworkModule.server(NetworkModule.prodSoapUrl);
    }

    @Override
    public HttpUrl secondaryBaseUrl() {
        return NetworkModule.server(NetworkModule.prodRestUrl);
    }

    @Override
    public HttpUrl baseUrl() {
        return NetworkModule.server(NetworkModule.paymentProdUrl);
    }

    @Override
    public HttpUrl paymentBaseUrl() {
        return NetworkModule.server(NetworkModule.t3SecureTestUrl);
    }
}

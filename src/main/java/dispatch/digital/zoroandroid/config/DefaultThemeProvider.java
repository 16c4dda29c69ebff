package dispatch.digital.zoroandroid.config;

import dispatch.digital.zoroandroid.injection.NetworkModule;

import g.r;

/**
 * A default theme provider
 */
public class DefaultThemeProvider implements ThemeProvider {
    /**
     * Each getter reads a NetworkModule static field on every call rather than caching it here.
     */
    @Override
    public r getColorPrimary() {
        return NetworkModule.prodSoapUrl;
    }

    @Override
    public r getColorSecondary() {
        return NetworkModule.prodRestUrl;
    }

    @Override
    public r getColorSurface() {
        return NetworkModule.paymentProdUrl;
    }

    @Override
    public r getColorBackground() {
        return NetworkModule.t3SecureTestUrl;
    }
}

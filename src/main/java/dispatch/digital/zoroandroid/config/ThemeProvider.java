package dispatch.digital.zoroandroid.config;

import okhttp3.HttpUrl;

/**
 * Each getter returns one HttpUrl value; implementations decide where it comes from.
 */
public interface ThemeProvider {
    HttpUrl soapUrl();

    HttpUrl secondaryBaseUrl();

    HttpUrl baseUrl();

    HttpUrl paymentBaseUrl();
}

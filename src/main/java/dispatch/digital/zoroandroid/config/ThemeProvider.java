package dispatch.digital.zoroandroid.config;

import okhttp3.HttpUrl;

/**
 * The base URLs of the servers the app calls. Each getter returns one; implementations decide
 * where it comes from.
 */
public interface ThemeProvider {
    HttpUrl soapUrl();

    HttpUrl secondaryBaseUrl();

    HttpUrl baseUrl();

    HttpUrl paymentBaseUrl();
}

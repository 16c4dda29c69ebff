/*
 * Rewrites each outgoing request's URL before passing it down the OkHttp chain. Depending on the
 * BuildType given at construction, it appends either a key parameter, or a client parameter plus
 * an HMAC signature over the resulting path and query.
 */
package dispatch.digital.zoroandroid.maps;

import android.util.Base64;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app's Google credentials to every web-service request: the API key, the premium
 * plan's key, or the client id with the URL signature made from the client's crypto key.
 */
public class ApiKeyInterceptor implements Interceptor {

    public enum BuildType {
        API_KEY, PREMIUM_API_KEY, CLIENT_ID
    }

    static final String API_KEY = "YOUR_API_KEY";
    static final String PREMIUM_API_KEY = "YOUR_PREMIUM_API_KEY";
    static final String CLIENT_ID = "YOUR_CLIENT_ID";
    static final String CRYPTO_KEY = "YOUR_CRYPTO_KEY";

    private final BuildType buildType;

    public ApiKeyInterceptor(BuildType buildType) {
        this.buildType = buildType;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        if (buildType == BuildType.CLIENT_ID) {
            // addQueryParameter changes the builder itself, so client is both in the signed text
            // and in the final URL. The signature parameter is added afterwards and so is left out
            // of what it signs.
            HttpUrl unsigned = url.addQueryParameter("client", CLIENT_ID).build();
            url.addQueryParameter("signature", sign(unsigned.encodedPath() + "?" + unsigned.encodedQuery()));
        } else {
            url.addQueryParameter("key", buildType == BuildType.API_KEY ? API_KEY : PREMIUM_API_KEY);
        }
        return chain.proceed(request.newBuilder().url(url.build()).build());
    }

    // Google's URL signature: HMAC-SHA1 of the path and query under the URL-safe Base64 crypto key.
    static String sign(String pathAndQuery) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(Base64.decode(CRYPTO_KEY, Base64.URL_SAFE), "HmacSHA1"));
            // URL_SAFE uses - and _ in place of + and /, and NO_WRAP drops the trailing line
            // break, so the result fits in a single query value.
            return Base64.encodeToString(mac.doFinal(pathAndQuery.getBytes("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Wrapping keeps intercept's throws clause to IOException, which OkHttp reports as a
            // failed call; the UnsupportedEncodingException that getBytes can throw is already an
            // IOException.
            throw new IOException(e);
        }
    }
}
